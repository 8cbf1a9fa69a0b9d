package app.zp.datasource

import com.norritix.zp.data.model.GetPostListParam

/**
 * 帖子筛选查询
 */
suspend fun ZpDataSource.getPostList(postListParam: GetPostListParam) =
    service.getPostList(util.getZpRequest(postListParam, false))
