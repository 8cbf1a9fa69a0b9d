package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 更新用户信息参数
 */
@JsonClass(generateAdapter = true)
@Keep
data class UpdateUserInfoParam(
    val changeFields: List<String>,
    val nickname: String?,
    val avatar: String?,
    val sign: String?,
    val isPrivate: Int?,
    val goodsBarrage: Int?
)
