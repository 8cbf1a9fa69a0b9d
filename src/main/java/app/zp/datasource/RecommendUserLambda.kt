/*
 * Invoking it requests recommended users, passing an empty Any() as the request parameter.
 */
package app.zp.datasource

class RecommendUserLambda(
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(Any(), false)
            it.service.getRecommendUser(zpRequest)
        }
}
