/*
 * Shows post pictures in either one large slot or up to three small slots, with a text count of
 * any pictures beyond three. The constructor inflates the layout once and looks up five required
 * children by id, throwing if any is absent, before wrapping them in a binding. setData hides all
 * five children, makes the view visible, and then fills the large slot or the small slots in list
 * order. The images list reads the binding, so it is lazy and is first read only from setData,
 * after init has assigned the binding.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ui.binding.MessageItemBinding
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.Image

class CommonListPostPicturesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MessageItemBinding
    /**
     * Small slots in display order; picture index 0, 1 and 2 go to valueText, badgeView and
     * iconView in that order.
     */
    private val images by lazy {
        listOf(
            binding.valueText as ImageView,
            binding.badgeView as ImageView,
            binding.iconView as ImageView
        )
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_message_list, this, false)
        addView(view)
        // Each lookup runs only if the previous one found its view, so id always holds the id of
        // the first missing child when control falls through to the throw.
        binding = run {
            // id of the first child view that could not be found
            var id = 2131296806
            val image = ViewBindings.findChildViewById(view, 2131296806) as ImageView?
            if (image != null) {
                id = 2131296807
                val image1 = ViewBindings.findChildViewById(view, 2131296807) as ImageView?
                if (image1 != null) {
                    id = 2131296808
                    val image2 = ViewBindings.findChildViewById(view, 2131296808) as ImageView?
                    if (image2 != null) {
                        id = 2131296809
                        val image3 = ViewBindings.findChildViewById(view, 2131296809) as ImageView?
                        if (image3 != null) {
                            id = 2131297087
                            val number = ViewBindings.findChildViewById(view, 2131297087) as TextView?
                            if (number != null) {
                                return@run MessageItemBinding(view as ConstraintLayout, image, image1, image2, image3, number, 5)
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into a readable name, so the exception message
            // names the missing view.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun setData(list: List<Image>) {
        // An empty list returns before any visibility changes, so the view keeps whatever pictures
        // and state it showed before.
        if (list.isEmpty()) return
        (binding.labelText as ImageView).isGone = true
        (binding.valueText as ImageView).isGone = true
        (binding.badgeView as ImageView).isGone = true
        (binding.iconView as ImageView).isGone = true
        (binding.stateText as TextView).isGone = true
        isVisible = true
        // A single picture goes only into labelText; the three small slots and the counter stay
        // gone.
        if (list.size == 1) {
            (binding.labelText as ImageView).visibility = View.VISIBLE
            (binding.labelText as ImageView).load(list.first().fileUrl) {
                // Placeholder and error use the same drawable, so a failed load looks the same as
                // one still pending.
                placeholder(2131231232)
                error(2131231232)
            }
        } else {
            // With exactly two pictures the third slot is made invisible rather than gone, so it
            // keeps its layout space while the loop fills only slots 0 and 1.
            if (list.size == 2) (binding.iconView as ImageView).isInvisible = true
            // Example with five pictures: indices 0 to 2 load into the slots, and index 3 shows
            // the counter with 5 − 3 = 2 and returns, so index 4 is never visited.
            list.forEachIndexed { index, picture ->
                if (index < 3) {
                    val view = images[index]
                    view.isVisible = true
                    view.load(picture.fileUrl) {
                        placeholder(2131231232)
                        error(2131231232)
                    }
                } else {
                    (binding.stateText as TextView).isVisible = true
                    val surplus = list.size - 3
                    (binding.stateText as TextView).text = context.getString(R.string.pictures_surplus, surplus)
                    return
                }
            }
        }
    }

}
