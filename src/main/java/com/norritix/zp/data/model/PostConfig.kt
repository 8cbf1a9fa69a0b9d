package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 帖子配置信息
 * @property publishPostMinLvl 发帖最小等级
 */
@JsonClass(generateAdapter = true)
@Keep
data class PostConfig(
    @Json(name = "canPostUserLevel")
    val publishPostMinLvl: Int
)
