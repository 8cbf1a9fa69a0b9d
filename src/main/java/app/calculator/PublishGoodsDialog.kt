package app.calculator

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.j_2
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.ActionItemBinding
import com.norritix.zp.R
import com.norritix.zp.ui.goods.PublishGoodsActivity
import base.BaseDialog

class PublishGoodsDialog(activity: PublishGoodsActivity) : BaseDialog(activity, R.style.BottomDialog) {

    /**
     * Defaults to a no-op, so tapping extend before a caller assigns this does nothing.
     */
    var callback: () -> Unit = {}

    init {
        // Must stay in an init block above the binding property: initializers run in declaration
        // order, and window features must be requested before setContentView.
        supportRequestWindowFeature(1)
    }

    private val binding = inflateContent()

    private fun inflateContent(): ActionItemBinding {
        val root = layoutInflater.inflate(R.layout.dialog_publish_goods, null, false)
        // Only album, extend, negative and volunteer are kept; the other lookups only check that
        // those views exist.
        val albumView = j_2.m(R.id.album, root) as TextView? ?: throw missingView(root, R.id.album)
        j_2.m(R.id.camera, root) as TextView? ?: throw missingView(root, R.id.camera)
        j_2.m(R.id.divider, root) ?: throw missingView(root, R.id.divider)
        j_2.m(R.id.prev, root) as TextView? ?: throw missingView(root, R.id.prev)
        val extendView = j_2.m(R.id.extend, root) as Button? ?: throw missingView(root, R.id.extend)
        val negativeView = j_2.m(R.id.negative, root) as Button? ?: throw missingView(root, R.id.negative)
        j_2.m(R.id.video, root) as TextView? ?: throw missingView(root, R.id.video)
        val volunteerView = j_2.m(R.id.volunteer, root) as TextView? ?: throw missingView(root, R.id.volunteer)
        j_2.m(R.id.order, root) as TextView? ?: throw missingView(root, R.id.order)

        val binding = ActionItemBinding(
            rootView = root as ConstraintLayout,
            albumView = albumView,
            extendView = extendView,
            negativeView = negativeView,
            volunteerView = volunteerView
        )
        setContentView(binding.rootView)
        // The callback is read when clicked, so a later assignment is picked up.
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
