package com.norritix.zp.ui.login

import com.didi.drouter.router.h_2
import com.norritix.zp.data.model.LoginPunish

/**
 * A () -> Unit, so it fits wherever a plain callback is taken.
 */
class LoginPunishRouter(private val punish: LoginPunish) : () -> Unit {
    override fun invoke() {
        // Status 1 targets the appeal route with the punishment details. Any other status targets
        // appeal_detail for the existing appealId.
        if (punish.punishStatus == 1) {
            val request = h_2.h("norritix://app/app/appeal")
                .f("type", punish.punishType)
                .f("type_name", punish.punishTypeName)
            request.extras.putLong("punish_start", punish.punishStart)
            val next = request.self
            next.extras.putLong("punish_end", punish.punishEnd)
            next.self
                .f("user_id", punish.userId)
                .f("punish_reason", punish.punishReason)
                .i(null, null)
        } else {
            h_2.h("norritix://app/app/appeal_detail")
                .f("appeal_id", punish.appealId)
                .f("user_id", punish.userId)
                .i(null, null)
        }
    }
}
