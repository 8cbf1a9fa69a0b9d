/*
 * Wraps a list of Punish records under the JSON key list.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PunishListData(val list: List<Punish>)
