/*
 * Builds the request from a bare Any(), as this call takes no arguments.
 */
package app.zp.datasource

suspend fun ZpDataSource.getAlipayAuthParams() =
    service.getAlipayAuthParams(util.getZpRequest(Any(), false))
