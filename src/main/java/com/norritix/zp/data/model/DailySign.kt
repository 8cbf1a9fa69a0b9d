/*
 * Holds one daily sign entry of image, like status, sign id and share URL, parcelable and
 * JSON-mapped.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class DailySign(
    val img: String,
    val likeStatus: Int,
    val signId: String,
    val shareUrl: String,
) : Parcelable
