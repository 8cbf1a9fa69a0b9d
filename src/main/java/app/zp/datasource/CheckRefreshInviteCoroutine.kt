/*
 * Wraps the integer invite ID in a request for service.checkRefreshInvite.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CheckRefreshInviteParam

suspend fun ZpDataSource.checkRefreshInvite(inviteId: Int) =
    service.checkRefreshInvite(util.getZpRequest(CheckRefreshInviteParam(inviteId), false))
