package app.zp.datasource

import com.norritix.zp.data.model.SearchUserParam

/**
 * 根据关键词搜索用户
 */
suspend fun ZpDataSource.searchUser(keyword: String, pageIndex: Int, filter: String) =
    service.searchUser(util.getZpRequest(SearchUserParam(keyword, pageIndex, filter), false))
