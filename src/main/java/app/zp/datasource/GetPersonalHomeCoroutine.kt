package app.zp.datasource

import com.norritix.zp.data.model.UserId

/**
 * 查看个人主页
 */
suspend fun ZpDataSource.getPersonalHome(userId: String) =
    service.getPersonalHome(util.getZpRequest(UserId(userId), false))
