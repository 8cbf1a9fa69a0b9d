/*
 * Holds a request envelope of app id, timestamp, device, secret, optional login sign, typed params
 * and optional command map.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
open class ZpRequest<T>(
    val appid: String,
    val ts: Long,
    val device: Device,
    val secret: String,
    val loginSign: String?,
    val params: T,
    val command: Map<String, Any>?
)
