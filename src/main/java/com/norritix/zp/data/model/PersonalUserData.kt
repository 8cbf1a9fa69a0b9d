/*
 * Groups a User, an integer relation and an optional RankInfo for JSON mapping.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PersonalUserData(
    val user: User,
    val relation: Int,
    val rankInfo: RankInfo?
)
