/*
 * Bundles tag, pageIndex and lastId into GetMessageListParam, builds a request and calls
 * getMessageList.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetMessageListParam

/**
 * The three values are passed positionally, so their order must match the GetMessageListParam
 * constructor.
 */
suspend fun GetMessageListSuspend(tag: String, pageIndex: Int, lastId: String, dataSource: ZpDataSource) =
    dataSource.service.getMessageList(
        dataSource.util.getZpRequest(
            GetMessageListParam(
                tag, pageIndex, lastId
            ), false
        )
    )
