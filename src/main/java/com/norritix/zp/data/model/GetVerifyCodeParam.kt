package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * 获取验证码的请求参数
 */
@Keep
data class GetVerifyCodeParam(
    val phone: String,
    val type: Int,
    val cid: String
)
