/*
 * Holds the friend screen's UI state: a progress flag plus nullable one-shot Event slots, with
 * success and error kept separate for each request.
 */
package app.ui.personal

import event.Event
import com.norritix.zp.data.model.RelationUserList
import com.norritix.zp.data.model.UserRelationsData

data class FriendUiModel(
    val showProgress: Boolean,
    val doFocusSuccess: Event<Pair<String, UserRelationsData>>?,
    val doFocusError: Event<String>?,
    val checkFocusSuccess: Event<UserRelationsData>?,
    val checkFocusError: Event<String>?,
    val getRecommendUserSuccess: Event<RelationUserList>?,
    val getRecommendUserError: Event<String>?,
)
