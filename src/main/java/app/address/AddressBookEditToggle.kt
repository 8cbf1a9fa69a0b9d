/*
 * Toggles the activity between choosing and normal mode when invoked: flips choosing, sets every
 * item's type to the opposite of it, changes the menu text only if items exist, then redraws the
 * whole list.
 */
package app.address

import com.norritix.zp.R
import com.norritix.zp.ui.settings.address.AddressBookActivity

class AddressBookEditToggle(val activity: AddressBookActivity): () -> Unit {

    override fun invoke() {
        if (activity.choosing) {
            //切换为非编辑模式
            activity.choosing = false
            if (activity.adapter.items.size > 0) activity.setMenuText(R.string.address_edit)
            activity.adapter.items.forEach { it.type = true }
        } else {
            //切换为编辑模式
            activity.choosing = true
            if (activity.adapter.items.size > 0) activity.setMenuText(R.string.address_complete)
            activity.adapter.items.forEach { it.type = false }
        }
        activity.adapter.notifyDataSetChanged()
    }
}
