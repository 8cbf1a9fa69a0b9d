/*
 * Holds required pageNo and pageSize integers plus an optional tsKey string, for JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetHotPostListParam(val pageNo: Int, val pageSize: Int, val tsKey: String?)
