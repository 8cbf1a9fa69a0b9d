/*
 * Invoking it calls the service's updateselfNew with a request built from an empty Any().
 */
package app.zp.datasource

class UpdateSelfLambda(
    private val dataSource: ServiceBundle,
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(Any(), false)
            it.service.updateselfNew(zpRequest)
        }
}
