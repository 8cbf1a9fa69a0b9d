package media

import app.util3.ViewScreenUtils

/** A cover image's URL sized for the list (as ViewScreenUtils.resizeImageUrlForScreen). */
fun vertical(type: Int, url: String?): String? = ViewScreenUtils.resizeImageUrlForScreen(type, url)
