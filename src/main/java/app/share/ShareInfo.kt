/*
 * Carries the content of one share. Every field has a default, so callers can set only what they
 * need, and all fields but appName can be changed afterwards.
 */
package app.share

import android.graphics.Bitmap

import com.norritix.zp.utils.share.ShareContentType

data class ShareInfo(
    var title: String = "",
    var description: String = "",
    var icon: Bitmap? = null,
    var url: String = "",
    val appName: String = "",
    var imageUrl: String? = null,
    var imageLocalUrl: String? = null,
    var shareContentType: ShareContentType = ShareContentType.WEBSITE,
    var shareObjId: Int? = null,
    var shareReportType: Int? = null,
)
