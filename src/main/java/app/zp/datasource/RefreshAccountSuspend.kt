/*
 * Calls refreshAccount with an empty Any() payload, and it is the only call shown that passes true
 * to getZpRequest.
 */
package app.zp.datasource

suspend fun RefreshAccountSuspend(dataSource: ZpDataSource) =
    dataSource.service.refreshAccount(
        dataSource.util.getZpRequest(Any(), true)
    )
