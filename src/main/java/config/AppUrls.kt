package config

import app.auth.task.AppConstants

/** H5 pages the goods screens open. */
object AppUrls {
    /** The rules a user agrees to before publishing goods. */
    @JvmField
    val PUBLISH_CONVENTION_URL = AppConstants.WEB_PAGE_URL + "publish_convention"
}
