/*
 * Sets up a message dialog with the unfollow title and message for the default search results. It
 * attaches a cancel action that sends doFocus with type 2 for the chosen user.
 */
package search

import com.norritix.zp.R
import com.norritix.zp.data.model.RelationUser
import app.dialog.MessageDialog

class RelationConfirmDialog(
    private val owner: DefaultSearchResultFragment,
    private val relationUser: RelationUser
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.unfollowed)
        dialog.setMessageResId(R.string.if_not_follow_any_more)
        // The user id and relation are read from the relation user captured at construction.
        dialog.cancelAction = {
            owner.friendViewModel.doFocus(
                userId = relationUser.user.userId,
                type = 2,
                relationState = relationUser.relation
            )
        }
    }
}
