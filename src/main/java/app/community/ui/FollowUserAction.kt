/*
 * Sends a follow request for friendId only while the activity's commentMode is 0; in any other
 * mode the call does nothing.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostDetailActivity

class FollowUserAction(private val activity: PostDetailActivity, private val friendId: String) : () -> Unit {
    override fun invoke() {
        if (activity.commentMode == 0) {
            activity.friendViewModel.doFocus(friendId, 1, activity.commentMode)
        }
    }
}
