package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 用户 id
 */
@JsonClass(generateAdapter = true)
@Keep
data class UserId(
    // 用户id
    val userId: String
)
