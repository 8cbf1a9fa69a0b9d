/*
 * Requests one page of home goods, optionally narrowed to a category; the category may be null.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetHomeListParam

suspend fun getHomeGoodsList(dataSource: ServiceBundle, pageNum: Int, category: String?
) = dataSource.service.getHomeGoodsList(dataSource.util.getZpRequest(
    GetHomeListParam(pageNum, category), false
))
