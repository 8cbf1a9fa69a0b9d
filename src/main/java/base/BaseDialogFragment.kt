package base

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
}
