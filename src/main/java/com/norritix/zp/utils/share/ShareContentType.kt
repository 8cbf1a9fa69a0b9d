/*
 * Share kinds, each carrying an integer code: website 1, image 2.
 */
package com.norritix.zp.utils.share

import androidx.annotation.Keep

@Keep
enum class ShareContentType(
    val value: Int
) {
    /**
     * 网页分享
     */
    WEBSITE(1),

    /**
     * 图片分享
     */
    IMAGE(2)
}
