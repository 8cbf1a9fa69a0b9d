/*
 * Opens the customer-service contact page through a DRouter request, passing null for both start
 * arguments.
 */
package com.norritix.zp.ui.settings.service

import com.didi.drouter.router.Request

/**
 * 联系客服
 */
object ContactServiceAction : () -> Unit {
    override fun invoke() {
        Request
            .build("norritix://app/app/contact_customer_service")
            .start(null, null)
    }
}
