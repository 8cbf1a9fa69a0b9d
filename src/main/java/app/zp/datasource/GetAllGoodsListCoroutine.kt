package app.zp.datasource

import com.norritix.zp.data.model.GetAllListParam

/**
 * 获取相关物品分页列表
 */
suspend fun ZpDataSource.getAllGoodsList(categoryId: String, keyword: String,
                                          sortBy: String, pageNumber: Int,
                                          region: String) =
    service.getAllGoodsList(util.getZpRequest(GetAllListParam(categoryId, keyword, sortBy, pageNumber, region), false))
