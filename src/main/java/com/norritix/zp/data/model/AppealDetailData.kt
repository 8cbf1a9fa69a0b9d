package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Only appealId is nullable, so a missing or null value in any other field fails deserialization.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AppealDetailData(
    // 申诉id
    val appealId: String?,
    // 申诉内容
    val appealReason: String,
    // 申诉时间
    val createTime: Long,
    // 申诉状态
    val status: Int,
    // 申诉状态描述
    val statusName: String,
    // 处理时间
    val updateTime: Long,
    // 处理内容
    val handleDetail: String,
    // 处罚类型
    val punishType: String,
    // 处罚类型描述
    val punishTypeName: String,
    // 处罚原因
    val punishReason: String,
    // 处罚开始时间
    val punishStart: Long,
    // 处罚结束时间
    val punishEnd: Long,
    // 当前处罚状态
    val punishStatus: Int
)
