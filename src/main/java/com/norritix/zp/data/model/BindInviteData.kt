/*
 * Moshi model pairing a userId string with an integer inviteOpen value.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BindInviteData(
    val userId: String,
    val inviteOpen: Int
)
