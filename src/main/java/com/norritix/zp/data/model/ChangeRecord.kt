/*
 * Holds one change record as an immutable Moshi-serialized value whose six properties are all
 * non-null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChangeRecord(
    val id: String,
    val userId: String,
    val changeType: Int,
    val content: String,
    val change: Change,
    val createTime: Long,
)
