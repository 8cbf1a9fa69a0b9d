package app.paging

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    /**
     * Does nothing when the host is not a BaseActivity, and throws if the fragment is detached.
     */
    fun showLoading() {
        (requireActivity() as? BaseActivity)?.showLoading()
    }

    /** A page drawn under a transparent status bar; light: dark icons. */
    fun setStatusBarTransparent(light: Boolean) = common.setStatusBarLightMode(this, light)

    fun dismissLoading() {
        (requireActivity() as? BaseActivity)?.dismissLoading()
    }

}
