package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 物品新增获取的配置信息
 *
 * @property qualityLevelList 成色等级列表
 * @property qualityLevelIndex 默认成色等级索引
 * @property priceLevelList 价格等级列表
 * @property priceLevelIndex 默认价格等级索引
 * @property randomLevelList 随机等级列表
 * @property randomLevelIndex 默认随机等级索引
 * @property goodsTypeList 物品类型列表
 * @property goodsTypeIndex 默认物品类型索引
 * @property planList 方案列表
 * @property planIndex 默认方案索引
 */
@Keep
@JsonClass(generateAdapter = true)
data class GoodsConfigInfo(
    @Json(name = "newDegree")
    val qualityLevelList: List<String>,
    @Json(name = "newDegreeDefault")
    val qualityLevelIndex: Int,
    @Json(name = "gradeLevel")
    val priceLevelList: List<GoodsPriceLevel>,
    @Json(name = "gradeLevelDefault")
    val priceLevelIndex: Int,
    @Json(name = "lotteryType")
    val randomLevelList: List<GoodsRandomLevel>,
    @Json(name = "lotteryDefault")
    val randomLevelIndex: Int,
    val planList: List<GoodsPlan>,
    @Json(name = "planDefault")
    val planIndex: Int,
    @Json(name = "goodsType")
    val goodsTypeList: List<GoodsType>,
    @Json(name = "goodsTypeDefault")
    val goodsTypeIndex: Int
)
