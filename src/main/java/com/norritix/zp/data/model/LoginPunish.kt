/*
 * Holds one punishment record of ten non-null fields, which LoginPunishJsonAdapter reads and
 * writes as a flat JSON object.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoginPunish(
    val userId: String,
    val nickname: String,
    val phone: String,
    val appealId: String,
    val punishType: String,
    val punishTypeName: String,
    val punishReason: String,
    val punishStart: Long,
    val punishEnd: Long,
    val punishStatus: Int,
)
