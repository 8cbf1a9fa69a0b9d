/*
 * Puts page and keyword into GetListParam, builds a request and sends it to getAddressList.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetListParam

suspend fun GetAddressListSuspend(page: Int, keyword: String, dataSource: ZpDataSource) =
    dataSource.service.getAddressList(
        dataSource.util.getZpRequest(
            GetListParam(page, keyword),
            false
        )
    )
