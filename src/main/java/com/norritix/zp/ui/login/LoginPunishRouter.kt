/*
 * Opens the appeal flow for a login blocked by a punishment, as a no-argument function that can be
 * stored and called later.
 */
package com.norritix.zp.ui.login

import com.didi.drouter.router.Request
import com.norritix.zp.data.model.LoginPunish

class LoginPunishRouter(private val punish: LoginPunish) : () -> Unit {
    override fun invoke() {
        // Status 1 opens a new appeal form with the punishment details; any other status opens the
        // existing appeal by its id.
        if (punish.punishStatus == 1) {
            val request = Request.build("norritix://app/app/appeal")
                .putExtra("type", punish.punishType)
                .putExtra("type_name", punish.punishTypeName)
            request.extras.putLong("punish_start", punish.punishStart)
            val next = request
            next.extras.putLong("punish_end", punish.punishEnd)
            next
                .putExtra("user_id", punish.userId)
                .putExtra("punish_reason", punish.punishReason)
                .start(null, null)
        } else {
            Request.build("norritix://app/app/appeal_detail")
                .putExtra("appeal_id", punish.appealId)
                .putExtra("user_id", punish.userId)
                .start(null, null)
        }
    }
}
