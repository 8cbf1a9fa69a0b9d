/*
 * JSON model with a required likeNum integer and an optional TaskFinishData.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DoLikeData(
    val likeNum: Int,
    val taskFinish: TaskFinishData?,
)
