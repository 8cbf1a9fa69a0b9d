/*
 * Converts between address models: an ExpressAddress narrows to an AddressInfo with only province,
 * city and district, and an Address becomes an ExpressAddress whose username comes from nickname.
 */
package com.norritix.zp.ui.flow

import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.AddressInfo
import com.norritix.zp.data.model.ExpressAddress

fun ExpressAddress.toAddressInfo(): AddressInfo {
    return AddressInfo(
        province = province,
        city = city,
        district = district,
    )
}

fun Address.toExpressAddress(): ExpressAddress {
    return ExpressAddress(
        province = province,
        city = city,
        district = district,
        phone = phone,
        username = nickname,
        address = address
    )
}
