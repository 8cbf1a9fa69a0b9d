package config

import app.auth.task.AppConstants

/** H5 pages opened from the goods screens. */
object AppUrls {
    /** 赠物发布公约 */
    @JvmField val PUBLISH_CONVENTION_URL = AppConstants.WEB_PAGE_URL + "publish_convention"
}
