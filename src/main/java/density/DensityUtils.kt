package density

import app.util3.ViewScreenUtils

/** dp to px with the system display metrics. */
object DensityUtils {
    @JvmStatic
    fun dp2px(dp: Int): Int = ViewScreenUtils.dpToPx(dp)
}
