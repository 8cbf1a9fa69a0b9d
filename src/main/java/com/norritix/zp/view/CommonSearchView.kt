/*
 * A search hint bar that cycles strings through a view flipper and keeps the most recently bound
 * string. Init binds the icon and the flipper, throwing with the name of the first one missing.
 * startFlipping sets the flipper's in and out animations and its interval. setData hands the list
 * to the flipper and puts a click listener on the root.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.R
import ui.binding.HintBinding
import app.ui.personal.PersonalClickListener

class CommonSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HintBinding
    /**
     * Empty until the bind callback first fills a TextView; after that it holds the item from the
     * most recent callback.
     */
    var currentSearchKey: String = ""
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_hint, this, false)
        addView(view)
        binding = run {
            // id of the first child view that could not be found
            var id = 2131297336
            val icon = ViewBindings.findChildViewById(view, 2131297336) as ImageView?
            if (icon != null) {
                id = 2131297652
                val flipper = ViewBindings.findChildViewById(view, 2131297652) as ReuseViewFlipper<String>?
                if (flipper != null) {
                    return@run HintBinding(view as ConstraintLayout, icon, flipper, 3)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Sets the in and out animations and a 3000 ms flip interval on the flipper; nothing else is
     * changed here.
     */
    fun startFlipping() {
        val flipper = binding.flipper as ReuseViewFlipper<String>
        flipper.setInAnimation(flipper.context, 2130771997)
        flipper.setOutAnimation(flipper.context, 2130771998)
        flipper.setFlipInterval(3000)
    }

    /**
     * The callback skips any item view that is not a TextView, and such items leave
     * currentSearchKey unchanged.
     */
    fun setData(list: List<String>) {
        (binding.flipper as ReuseViewFlipper<String>).bind(list) { itemView, item ->
            if (itemView is TextView && item is String) {
                itemView.text = item
                currentSearchKey = item
            }
        }
        // Each setData call sets a new listener on the root, replacing the previous one, and
        // passes this view to it.
        binding.root.setOnClickListener(PersonalClickListener(5, this))
    }

    companion object {
        /**
         * Public constant that nothing in this class reads.
         */
        const val DEFAULT_STYLE = 0
    }
}
