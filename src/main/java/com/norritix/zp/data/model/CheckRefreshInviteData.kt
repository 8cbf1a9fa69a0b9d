/*
 * Holds an invite code with its expiry and current timestamps and a share URL, all required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckRefreshInviteData(
    val inviteCode: String,
    val expireTs: Long,
    val nowTime: Long,
    val shareUrl: String
)
