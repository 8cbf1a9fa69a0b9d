package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * @Describe 设备参数
 */
@JsonClass(generateAdapter = true)
@Keep
data class Device(
    val deviceId: String,               // 设备号
    val channel: String,                // 应用市场
    val platform: String,               // 平台
    val osVersion: String,              // 系统版本
    val osVersionInt: String,           // 系统版本号
    val hsman: String,                  // 生产商
    val hstype: String,                 // 机型
    val imeiMd5: String? = null,        // 设备号
    val oaid: String? = null,           // 广告标识
    val androidId: String? = null,      // android id
    val width: String,                  // 屏幕宽
    val height: String,                 // 屏幕高
    val versionName: String,            // 版本名
    val versionCode: String,            // 版本号
    val umengDeviceToken: String?,      // 友盟DeviceToken
    val chipId: String?
)
