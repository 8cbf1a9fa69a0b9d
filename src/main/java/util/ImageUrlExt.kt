package util

import app.util3.ViewScreenUtils.resizeImageUrl
import app.util3.ViewScreenUtils.toSmallImageUrl

/** The 100-pixel thumbnail URL of this image (as toSmallImageUrl). */
fun String.toSmallImageUrl2(): String = toSmallImageUrl()

/** The URL of [url] resized to [width] x [height] pixels; the height defaults to the width. */
fun toSmallImageUrl2(width: Int, height: Int?, url: String): String = url.resizeImageUrl(width, height)

/** The screen's width in pixels, read once (ViewScreenUtils). */
fun screenWidth(): Int = app.util3.ViewScreenUtils.getScreenWidth()
