package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Complaint data
 *
 * @param complaintId id of complaint
 * @param content Content of complaint
 * @param status Complaint status
 * @param statusName Name of complaint status
 * @param createTime Creation time of complaint
 */
@Keep
@JsonClass(generateAdapter = true)
data class ComplaintData(
    val complaintId: String,
    val content: String,
    val status: Int,
    val statusName: String,
    val createTime: Long
)
