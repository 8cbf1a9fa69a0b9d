/*
 * Five non-null string fields form one record, converted to and from JSON by
 * FootprintItemJsonAdapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FootprintItem(
    val opcodeName: String,
    val opcode: String,
    val acceptTime: String,
    val remark: String,
    val acceptAddress: String
)
