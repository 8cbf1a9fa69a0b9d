package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 申请关闭信息或延长期限信息数据类
 */
@Keep
@JsonClass(generateAdapter = true)
data class GoodsApplyCloseOrExtensionInfo(
    /**
     * 申请关闭原因
     */
    @Json(name = "closeRecordReason")
    val applyCloseReason: String?,

    /**
     * 上次延长期限请求时间
     */
    @Json(name = "lastExpireExpressTs")
    val lastApplyExtensionTime: Long?,

    /**
     * 延长期限后的期限
     */
    @Json(name = "canExpireExpressDeadLineTs")
    val applyExtensionEndTime: Long?,
)
