package app.picker

import address.AddressCity
import address.AddressProvince

/**
 * Receives the address chosen in the address picker: province, city and county.
 *
 * Screens implement it under one of two names; the picker calls [onAddressSelected], which hands
 * on to [onAddressPicked] unless it is overridden.
 */
interface AddressPickListener {

    fun onAddressSelected(province: AddressProvince, city: AddressCity, county: String) =
        onAddressPicked(province, city, county)

    fun onAddressPicked(province: AddressProvince, city: AddressCity, county: String) {}
}
