/*
 * Phone login request: required phone and code, optional secondToken defaulting to null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LoginByPhoneParam(
    val phone: String,
    val code: String,
    val secondToken: String? = null
)
