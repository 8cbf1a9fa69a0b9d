/*
 * City node of an address tree, carrying its district names.
 */
package address

class AddressCity : AddressEntity() {
    @JvmField
    var districts: List<String>? = null
}
