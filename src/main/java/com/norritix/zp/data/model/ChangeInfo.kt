/*
 * Data holder for seven integers that include all three of Change's fields; ChangeInfoJsonAdapter
 * maps it to JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ChangeInfo(
    val balance: Int,
    val pool: Int,
    val honour: Int,
    val freeze: Int,
    val rmb: Int,
    val level: Int,
    val triple: Int
)
