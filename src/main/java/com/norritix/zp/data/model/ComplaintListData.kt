/*
 * Wraps a list of ComplaintData under the JSON key list.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintListData(
    val list: List<ComplaintData>
)
