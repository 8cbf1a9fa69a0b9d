package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * 临时凭证
 * @param accessKeyId 密钥Id
 * @param secretAccessKey 密钥
 * @param sessionToken 令牌
 * @param expiredTime 过期时间
 */
@Keep
@JsonClass(generateAdapter = true)
data class Credentials(
    val currentTime: Date,
    val expiredTime: Date,
    val accessKeyId: String,
    val secretAccessKey: String,
    val sessionToken: String
)
