/*
 * Handles a tap on a follow control in the search results: with no cached account it routes to
 * login; otherwise it confirms first or follows directly, depending on relation.
 */
package search

import com.didi.drouter.router.Request
import com.norritix.zp.data.model.RelationUser
import app.dialog.MessageDialog

class RelationClickHandler(
    private val fragment: DefaultSearchResultFragment
) : (RelationUser) -> Unit {
    override fun invoke(relationUser: RelationUser) {
        val userId = fragment.requestUtils.cachedAccount?.userId
        // Both a missing account and an account without a user id send the user to login and stop
        // here.
        if (userId == null) {
            Request.build("norritix://app/app/login").start(null, null)
            return
        }
        // Relations 1 and 3 ask for confirmation before unfollowing
        if (relationUser.relation == 1 || relationUser.relation == 3) {
            MessageDialog(fragment.requireContext()).apply {
                RelationConfirmDialog(fragment, relationUser)(this)
                show()
            }
        } else {
            // Any other relation value sends doFocus with type 1 at once, with no dialog.
            fragment.friendViewModel.doFocus(
                userId = relationUser.user.userId,
                type = 1,
                relationState = relationUser.relation
            )
        }
    }
}
