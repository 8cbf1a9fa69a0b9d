/*
 * Invoking it builds a request around an empty Any() and returns the service's daily-sign result.
 */
package app.zp.datasource

class DailySignLambda(
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(Any(), false)
            it.service.getDailySign(zpRequest)
        }
}
