/*
 * Invoking it places a book order by wrapping the book and address ids in one request for the
 * service.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CreateBookOrderParam

class CreateBookOrderLambda(
    private val bookId: String,
    private val addressId: String,
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(
                CreateBookOrderParam(bookId, addressId),
                false
            )
            // The service's result is returned as is.
            it.service.createBookOrder(zpRequest)
        }
}
