/*
 * Holds a page number and an optional type string, serialized by a generated Moshi adapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetHomeListParam(val page: Int, val type: String?)
