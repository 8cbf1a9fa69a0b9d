/*
 * Holds a login type and an access token, both required strings.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ThirdParam(
    val loginType: String,
    val accessToken: String
)
