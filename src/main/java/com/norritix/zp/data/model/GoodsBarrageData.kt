package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 弹幕数据
 *
 * @param list 弹幕列表
 * @param key key
 */
@Keep
@JsonClass(generateAdapter = true)
data class GoodsBarrageData(
    val list: List<GoodsBarrage>,
    val key: String,
)
