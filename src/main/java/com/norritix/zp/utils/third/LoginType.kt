/*
 * Login methods as parcelable constants. Each @Json name matches its value, so JSON strings such
 * as wechat or redpacked map to their constant.
 */
package com.norritix.zp.utils.third

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
@Keep
enum class LoginType(val value: String) : Parcelable {
    @Json(name = "phone") PHONE("phone"),
    @Json(name = "wechat") WECHAT("wechat"),
    @Json(name = "qq") QQ("qq"),
    @Json(name = "alipay") ALIPAY("alipay"),
    @Json(name = "shanyan") SHANYAN("shanyan"),
    @Json(name = "redpacked") ALIPAY_RED("redpacked")
}
