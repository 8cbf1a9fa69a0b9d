package base

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norritix.zp.ui.base.BaseActivity

/**
 * Bottom sheet dialogs of the app (the dialog is a BottomSheetDialog). The loading indicator is
 * the host activity's.
 */
open class BaseDialogFragment : BottomSheetDialogFragment() {

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /** The sheet's height in pixels; WRAP_CONTENT (the default) lets its content decide. */
    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /** A sheet of a fixed height opens fully at that height. */
    override fun onStart() {
        super.onStart()
        val height = getDialogHeight()
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) return
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            peekHeight = height
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
