package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 志愿者说
 *
 * @property user 志愿者
 * @property volunteerNum 参加人数
 */
@Keep
@JsonClass(generateAdapter = true)
data class VolunteerSay(
    val user: SimpleUser?,
    val content: String,
    val recommendId: String,
    val volunteerNum: Int,
    val url: String?
)
