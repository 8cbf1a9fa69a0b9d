/*
 * Sends the relation user's focus request through the activity's view model.
 */
package com.norritix.zp.ui.personal

import com.norritix.zp.data.model.RelationUser

class FriendRequestAction(
    val activity: FriendListActivity,
    val user: RelationUser
): () -> Unit {
    override fun invoke() {
        with(activity) {
            // The qualified receiver keeps activity members from shadowing the action's own user.
            viewModel.doFocus(this@FriendRequestAction.user.user.userId, 2, relationState = this@FriendRequestAction.user.relation)
        }
    }
}
