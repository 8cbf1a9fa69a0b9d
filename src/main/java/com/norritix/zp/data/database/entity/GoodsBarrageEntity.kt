/*
 * Pairs a goodsId with a key; id stays null unless one is given.
 */
package com.norritix.zp.data.database.entity

import androidx.annotation.Keep

@Keep
data class GoodsBarrageEntity(
    val id: Long? = null,
    val goodsId: String,
    val key: String
)
