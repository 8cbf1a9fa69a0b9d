/*
 * Builds a GetSendGoodsListParam from page, status, pageSize and keyword in that order, then calls
 * zpService.getSendGoodsList.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetSendGoodsListParam

internal suspend fun ServiceBundle.sendGoodsListSuspend(
    page: Int,
    status: String,
    pageSize: Int,
    keyword: String
) = zpService.getSendGoodsList(
    util.getZpRequest(GetSendGoodsListParam(page, status, pageSize, keyword), false)
)
