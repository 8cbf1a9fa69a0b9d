/*
 * Wraps the Credentials object returned under a credentials key.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetTokenResponse(
    val credentials: Credentials
)
