/*
 * Pairs two required integer counts, mapped to and from JSON by FriendsJsonAdapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Friends(
    val focusMeNum: Int,
    val focusNum: Int
)
