/*
 * Province node of an address tree, holding its list of cities.
 */
package address

class AddressProvince : AddressEntity() {
    @JvmField
    var cities: List<AddressCity>? = null
}
