/*
 * Holds the appeal id that its generated Moshi adapter reads and writes.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DoAppealData(
    val appealId: String
)
