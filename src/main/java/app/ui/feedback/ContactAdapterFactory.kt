/*
 * Acts as a no-argument factory that builds a new ContactCustomerServicePagingSource on every
 * call, from the view model's repository and the given callback.
 */
package app.ui.feedback

import app.paging2.ContactCustomerServicePagingSource
import com.norritix.zp.ui.settings.service.ContactCustomerServiceViewModel

class ContactAdapterFactory(
    private val model: ContactCustomerServiceViewModel,
    private val callback: (Boolean, Int) -> Unit
) : () -> Any {

    override fun invoke(): Any {
        return ContactCustomerServicePagingSource(model.zpRepository, callback)
    }
}
