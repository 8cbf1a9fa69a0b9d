/*
 * Wraps the caller's ExpressPriceParam, unchanged, in a request and sends it to expressPrice.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ExpressPriceParam

suspend fun ExpressPriceSuspend(dataSource: ZpDataSource, param: ExpressPriceParam) =
    dataSource.service.expressPrice(
        dataSource.util.getZpRequest(param, false)
    )
