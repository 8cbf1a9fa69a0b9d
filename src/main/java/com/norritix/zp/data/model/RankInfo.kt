/*
 * Holds a list of strings that is read from and written under the JSON key statements.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class RankInfo(@Json(name = "statements")
                    val list: List<String>)
