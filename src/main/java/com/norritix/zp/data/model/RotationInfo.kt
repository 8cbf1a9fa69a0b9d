/*
 * JSON model pairing a Long rotationTime with integer counts, statuses and a RotationUser list;
 * only joinNum is nullable.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RotationInfo(
    val rotationTime: Long,
    val rotationNum: Int,
    val rotationList: List<RotationUser>,
    val rotationStatus: Int,
    val selfStatus: Int,
    val joinNum: Int?
)
