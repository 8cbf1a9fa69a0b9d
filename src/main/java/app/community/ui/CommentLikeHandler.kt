/*
 * Handles a comment like tap: without a logged-in account id the user is sent to login; otherwise
 * a value derived from the comment's like status is passed to LikeCommentCoroutine, launched in
 * the comment view model's scope.
 */
package app.community.ui

import androidx.lifecycle.viewModelScope
import app.comment.LikeCommentCoroutine
import com.norritix.zp.data.model.Comment
import com.norritix.zp.ui.community.PostDetailActivity
import kotlinx.coroutines.launch

class CommentLikeHandler(
    private val activity: PostDetailActivity
) : (Comment) -> Unit {

    override fun invoke(comment: Comment) {
        val accountUtils = activity.mRequestUtils
        if (accountUtils.account?.userId == null) {
            activity.gotoLogin()
        } else {
            activity.commentViewModel.let { viewModel ->
                comment.likeStatus.let { likeStatus ->
                    when (likeStatus) {
                        // Status 1 gives 2; any other status gives 1.
                        1 -> likeStatus.plus(1)
                        else -> 1
                    }
                }.let { likeApi ->
                    viewModel.viewModelScope.launch { LikeCommentCoroutine(viewModel, comment, likeApi)() }
                }
            }
        }
    }
}
