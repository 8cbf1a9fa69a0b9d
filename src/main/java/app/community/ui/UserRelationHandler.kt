/*
 * Reacts to follow results on the post detail screen. A successful follow sets the activity's
 * commentMode from the returned relation, shows a toast and refreshes the comment adapter, while
 * an error closes the loading indicator and shows its message. commentMode is the value
 * FollowUserAction checks, so only mode 0 allows another follow request.
 */
package app.community.ui

import app.ext.showToast
import app.util2.showToastRes
import app.ui.personal.FriendUiModel
import com.norritix.zp.R
import com.norritix.zp.ui.community.PostDetailActivity

class UserRelationHandler(private val activity: PostDetailActivity) : (FriendUiModel?) -> Unit {
    override fun invoke(model: FriendUiModel?) {
        if (model == null) return
        if (model.showProgress) {
            activity.showLoading()
        }
        model.doFocusSuccess?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { (_, relation) ->
                    activity.dismissLoading()
                    // Relations 0 and 2 give mode 0 with the follow_receipt toast, relation 1
                    // gives mode 1 and relation 3 gives mode 2, both with the follow_each toast;
                    // any other value keeps the current mode but still refreshes the adapter.
                    when (relation.relation) {
                        0 -> {
                            activity.commentMode = 0
                            showToastRes(R.string.follow_receipt, activity)
                        }
                        1 -> {
                            activity.commentMode = 1
                            showToastRes(R.string.follow_each, activity)
                        }
                        2 -> {
                            activity.commentMode = 0
                            showToastRes(R.string.follow_receipt, activity)
                        }
                        3 -> {
                            activity.commentMode = 2
                            showToastRes(R.string.follow_each, activity)
                        }
                    }
                    activity.refreshCommentAdapter()
                }
            }
        }
        model.doFocusError?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { msg ->
                    activity.dismissLoading()
                    activity.showToast(msg)
                }
            }
        }
    }
}
