/*
 * Forwards the seven query arguments by position into GoodsListParam, so their order here must
 * match its constructor; onlyAvailable stays nullable and is passed unchanged.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsListParam

suspend fun getGoodsList(
    page: Int,
    keyword: String,
    sortBy: String,
    pageSize: Int,
    category: String,
    region: String,
    onlyAvailable: Boolean?,
    dataSource: ServiceBundle
) = dataSource.service.getGoodsList(
    dataSource.util.getZpRequest(
        GoodsListParam(page, keyword, sortBy, pageSize, category, region, onlyAvailable),
        false
    )
)
