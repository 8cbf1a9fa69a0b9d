/*
 * Holds an id, a FavoriteGoods value, an integer userStatus and a Long nowTime.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Favorite(
    val id: String,
    val goods: FavoriteGoods,
    val userStatus: Int,
    val nowTime: Long
)
