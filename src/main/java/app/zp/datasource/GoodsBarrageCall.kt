/*
 * Requests goods barrage data with a bare Any() as the payload, since this call takes no
 * parameters.
 */
package app.zp.datasource

suspend fun getGoodsBarrage(
    dataSource: ServiceBundle
) = dataSource.service.getGoodsBarrage(
    dataSource.util.getZpRequest(Any(), false)
)
