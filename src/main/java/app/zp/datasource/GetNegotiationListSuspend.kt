/*
 * Bundles tag, pageIndex and lastId into GetNegotiationListParam, builds a request and calls
 * getNegotiationList.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetNegotiationListParam

/**
 * The three values are passed positionally, so their order must match the GetNegotiationListParam
 * constructor.
 */
suspend fun GetNegotiationListSuspend(
    tag: String,
    pageIndex: Int,
    lastId: String,
    dataSource: ZpDataSource
) = dataSource.service.getNegotiationList(
    dataSource.util.getZpRequest(
        GetNegotiationListParam(tag, pageIndex, lastId),
        false
    )
)
