/*
 * Fills a MessageDialog prompting to unfollow one relation user, with the cancel label on the
 * primary button and the confirm label on the secondary.
 */
package com.norritix.zp.ui.personal

import app.dialog.MessageDialog
import com.norritix.zp.R
import com.norritix.zp.data.model.RelationUser

class FriendListDialog(
    private val activity: FriendListActivity,
    private val user: RelationUser
): (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.all_unfollow)
        dialog.setMessageResId(R.string.personal_home_unfollow_hint)
        dialog.setPrimaryButtonText(R.string.all_cancel)
        dialog.setSecondaryButtonText(R.string.all_confirm)
        // Stores the unfollow request for this user without running it.
        dialog.cancelAction = FriendRequestAction(activity, user)
    }
}
