/*
 * Wraps a PersonalUserData that is required under the JSON key data.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PersonalDataOuter(
    val data: PersonalUserData
)
