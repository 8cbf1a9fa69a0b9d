/*
 * Login result whose fields may all be null except feedbackStatus, a required String.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoginData(
    val account: Account?,
    val secondToken: String?,
    val punish: LoginPunish?,
    val command: Map<String, Any>?,
    val feedbackStatus: String,
    val rankInfo: RankInfo?
)
