package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 用户关系
 */
@Keep
@JsonClass(generateAdapter = true)
data class UserRelationsData(
    val relation: Int
)
