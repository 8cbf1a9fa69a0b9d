/*
 * Calls service.getStartup with an empty Any() payload wrapped by getZpRequest.
 */
package app.zp.datasource

suspend fun getStartup(
    dataSource: ServiceBundle
) = dataSource.service.getStartup(
    dataSource.util.getZpRequest(Any(), false)
)
