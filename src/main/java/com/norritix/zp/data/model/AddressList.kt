package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * 地址列表
 */
@Keep
data class AddressList(
    val list: List<Address>
)
