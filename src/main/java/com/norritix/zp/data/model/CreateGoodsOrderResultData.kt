/*
 * Moshi model in which two JSON keys differ from the property names: leftJoinsBeforeStart fills
 * minJoinNum and goodOrderEndTime fills endTime, while the rest match.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreateGoodsOrderResultData(
    val change: ChangeInfo,
    val buyInfo:  List<BuyInfo>,
    /** 开始前还需参与的人数 */
    @Json(name = "leftJoinsBeforeStart") val minJoinNum: Int,
    @Json(name = "goodOrderEndTime") val endTime: Long,
    val limitLevel: Int,
)
