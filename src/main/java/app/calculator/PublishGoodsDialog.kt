/*
 * A bottom-styled dialog for PublishGoodsActivity that inflates and sets its own content while
 * being constructed, then exposes the views through binding. The extend button calls the
 * replaceable callback, and the negative button dismisses the dialog.
 */
package app.calculator

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ActionItemBinding
import com.norritix.zp.R
import com.norritix.zp.ui.goods.PublishGoodsActivity
import base.BaseDialog

class PublishGoodsDialog(activity: PublishGoodsActivity) : BaseDialog(activity, R.style.BottomDialog) {

    /**
     * This does nothing until a caller assigns it. It is read at click time, so it can be set
     * after construction.
     */
    var callback: () -> Unit = {}

    init {
        supportRequestWindowFeature(1)
    }

    /**
     * It is declared after the init block because Kotlin runs initializers in declaration order,
     * and Android requires window features to be requested before setContentView runs inside
     * inflateContent.
     */
    val binding = inflateContent()

    private fun inflateContent(): ActionItemBinding {
        val root = layoutInflater.inflate(R.layout.dialog_publish_goods, null, false)
        val albumView = ViewBindings.findChildViewById(root, R.id.album) as TextView? ?: throw missingView(root, R.id.album)
        ViewBindings.findChildViewById(root, R.id.camera) as TextView? ?: throw missingView(root, R.id.camera)
        ViewBindings.findChildViewById<View>(root, R.id.divider) ?: throw missingView(root, R.id.divider)
        ViewBindings.findChildViewById(root, R.id.prev) as TextView? ?: throw missingView(root, R.id.prev)
        val extendView = ViewBindings.findChildViewById(root, R.id.extend) as Button? ?: throw missingView(root, R.id.extend)
        val negativeView = ViewBindings.findChildViewById(root, R.id.negative) as Button? ?: throw missingView(root, R.id.negative)
        ViewBindings.findChildViewById(root, R.id.video) as TextView? ?: throw missingView(root, R.id.video)
        val volunteerView = ViewBindings.findChildViewById(root, R.id.volunteer) as TextView? ?: throw missingView(root, R.id.volunteer)
        // All nine views must exist or construction throws, but only the album, extend, negative
        // and volunteer views are kept in the binding.
        ViewBindings.findChildViewById(root, R.id.order) as TextView? ?: throw missingView(root, R.id.order)

        val binding = ActionItemBinding(
            root as ConstraintLayout,
            albumView,
            extendView,
            negativeView,
            volunteerView
        )
        // The content is set before the listeners are attached, and both listeners capture the
        // views directly rather than going through binding.
        setContentView(binding.rootView)
        extendView.setOnClickListener {
            callback.invoke()
        }
        negativeView.setOnClickListener {
            dismiss()
        }
        return binding
    }
}

private fun missingView(root: View, id: Int) =
    NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
