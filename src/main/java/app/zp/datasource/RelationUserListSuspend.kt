/*
 * Passes userId, token, pageIndex and keyword by position into a RelationUserListParam, then
 * requests zpService.getRelationUserList through util.getZpRequest.
 */
package app.zp.datasource

import com.norritix.zp.data.model.RelationUserListParam

internal suspend fun ServiceBundle.relationUserListSuspend(
    userId: Int,
    token: String,
    pageIndex: Int,
    keyword: String
) = zpService.getRelationUserList(
    util.getZpRequest(RelationUserListParam(userId, token, pageIndex, keyword), false)
)
