/*
 * Builds a request around a bare Any() payload and awaits service.logout.
 */
package app.zp.datasource

class LogoutCoroutine(
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.logout(
        dataSource.util.getZpRequest(Any(), false))
}
