/*
 * Wraps the id in AddressId, builds a request with getZpRequest and returns the result of
 * service.deleteAddress.
 */
package app.zp.datasource

import com.norritix.zp.data.model.AddressId

suspend fun deleteAddress(
    addressId: String,
    dataSource: ServiceBundle
) = dataSource.service.deleteAddress(
    dataSource.util.getZpRequest(AddressId(addressId), false)
)
