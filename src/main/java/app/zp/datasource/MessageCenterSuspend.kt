/*
 * Calls getMessageCenter with a request built around an empty Any() payload.
 */
package app.zp.datasource

suspend fun MessageCenterSuspend(dataSource: ZpDataSource) =
    dataSource.service.getMessageCenter(
        dataSource.util.getZpRequest(Any(), false)
    )
