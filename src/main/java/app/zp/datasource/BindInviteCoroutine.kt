/*
 * Wraps the invite code in BindInviteParam, builds a request through the bundle's util with false
 * as its second argument, and awaits service.bindInvite.
 */
package app.zp.datasource

import com.norritix.zp.data.model.BindInviteParam

class BindInviteCoroutine(
    private val inviteCode:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.bindInvite(
        dataSource.util.getZpRequest(BindInviteParam(inviteCode), false))
}
