package imageurl

import app.util3.ViewScreenUtils

/** Image URLs with the size suffix of a list's cover (ViewScreenUtils.resizeImageUrlForScreen). */
object ImageUrlUtils {
    /** type 1: half the screen's width; any other type: half wide and two thirds high. */
    @JvmStatic
    fun formatUrl(type: Int, url: String?): String? = ViewScreenUtils.resizeImageUrlForScreen(type, url)
}
