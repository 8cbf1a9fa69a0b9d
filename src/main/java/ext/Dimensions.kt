package ext

import android.content.res.Resources

/** This many dp in pixels, by the system display density (rounded to the nearest pixel). */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The image url with the resize query for a width by height picture (see ViewScreenUtils.resizeImageUrl). */
fun getResizedImageUrl(width: Int, height: Int, url: String): String =
    with(app.util3.ViewScreenUtils) { url.resizeImageUrl(width, height) }
