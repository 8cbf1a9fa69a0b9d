package com.norritix.zp.ui.settings.service

import com.didi.drouter.router.h_2

/**
 * 联系客服
 */
object ContactServiceAction : () -> Unit {
    /**
     * A single stateless instance, set as the toolbar menu action.
     */
    override fun invoke() {
        h_2
            .h("norritix://app/app/contact_customer_service")
            .i(null, null)
    }
}
