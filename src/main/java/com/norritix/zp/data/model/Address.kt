package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 收货地址: an address-book item and the saveaddress request body. status 1 marks the default
 * address, 2 a normal one; a null id means a new address. type is local list state only (true
 * hides the item's default marker) and is not part of the JSON.
 */
@Parcelize
@Keep
data class Address(
    val province: String,
    val city: String,
    val district: String,
    val address: String,
    val phone: String,
    val nickname: String,
    val status: Int,
    var id: String?,
    @Transient
    var type: Boolean = true
) : Parcelable
