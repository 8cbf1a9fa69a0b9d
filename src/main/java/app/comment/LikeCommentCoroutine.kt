/*
 * Sends a like or unlike for one comment and posts the result as a pair of the comment and a
 * DoLikeData. Error code 300103 is still posted as a success, with the like count worked out on
 * the client. All other errors post their message.
 */
package app.comment

import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.DoLikeData
import com.norritix.zp.dialog.comment.CommentViewModel
import event.Event
import result.Result

/**
 * 点赞评论
 * @param comment 评论
 * @param likeState 1 点赞，否则取消点赞
 */
class LikeCommentCoroutine(
    private val viewModel: CommentViewModel,
    private val comment: Comment,
    private val likeState: Int
) {

    suspend operator fun invoke() {
        // resourceType is always 1 in this call.
        when (val result = viewModel.zpRepository.likeComment(
            resourceType = 1,
            resourceId = comment.commentId,
            likeState = likeState
        )) {
            is Result.Success -> {
                val data = result.data.data
                // A success with null data is posted as an error with a fixed message.
                if (data != null) {
                    viewModel.postUiState(
                        doLikeSuccess = Event(comment to data)
                    )
                } else {
                    viewModel.postUiState(doLikeError = Event("网络开小差了~"))
                }
            }
            is Result.Error -> {
                // Any likeState other than 1 counts as an unlike. For example, likeNum 4 with
                // likeState 1 gives 5, and likeNum 0 with likeState 0 gives -1, which is clamped
                // to 0.
                if (result.code == 300103) {
                    // 本地计算点赞数，不小于 0
                    var likeNum = if (likeState == 1) {
                        comment.likeNum + 1
                    } else {
                        comment.likeNum - 1
                    }
                    if (likeNum < 0) likeNum = 0
                    // The second field of DoLikeData is always null on this path.
                    viewModel.postUiState(
                        doLikeSuccess = Event(comment to DoLikeData(likeNum, null))
                    )
                } else {
                    viewModel.postUiState(doLikeError = Event(result.errorMessage))
                }
            }
        }
    }

}
