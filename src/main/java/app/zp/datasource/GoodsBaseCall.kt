/*
 * Works like the barrage call: an empty Any() payload, wrapped by getZpRequest and sent to
 * service.getGoodsBase.
 */
package app.zp.datasource

suspend fun getGoodsBase(
    dataSource: ServiceBundle
) = dataSource.service.getGoodsBase(
    dataSource.util.getZpRequest(Any(), false)
)
