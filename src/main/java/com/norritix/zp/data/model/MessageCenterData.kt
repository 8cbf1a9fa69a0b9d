/*
 * Pairs a list of MessageItem entries with a feedbackStatus string, both required in JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MessageCenterData(
    val list: List<MessageItem>,
    val feedbackStatus: String
)
