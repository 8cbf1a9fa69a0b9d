/*
 * Fills a MessageDialog with the unfollow title and hint, sets no button texts, and attaches the
 * personal-home request as its cancelAction.
 */
package com.norritix.zp.ui.personal

import app.dialog.MessageDialog
import com.norritix.zp.R

class PersonalHomeDialog(
    val activity: PersonalHomeActivity
): (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.all_unfollow)
        dialog.setMessageResId(R.string.personal_home_unfollow_hint)
        dialog.cancelAction = PersonalHomeRequestAction(activity)
    }
}
