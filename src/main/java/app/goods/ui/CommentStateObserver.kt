/*
 * Applies each CommentViewModel.CommentUiModel to GoodsDetailFragment2's comment UI. Every result
 * in the model is a one-shot event read through getContentIfNotHandled, so delivering the same
 * model again does not repeat consumed work. List, like, comment and delete results go to
 * barrageController, refresh states go to moreAdapter, and the shown count goes through
 * updateCommentCount. Loading is shown on showProgress and dismissed by the comment and delete
 * outcomes.
 */
package app.goods.ui

import app.ui.adapter.HintAdapter
import app.ext.showMessage
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.CommentListData
import com.norritix.zp.data.model.Comment
import com.norritix.zp.dialog.comment.CommentViewModel
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import androidx.paging.LoadState

class CommentStateObserver(private val detailFragment: GoodsDetailFragment2) :
    (CommentViewModel.CommentUiModel?) -> Unit {
    override fun invoke(data: CommentViewModel.CommentUiModel?) {
        if (data == null) return
        with(detailFragment) {
            if (data.showProgress)
                showLoading()
            // The pair is the page data and a refresh flag: a refresh replaces the list, otherwise
            // the page is appended.
            data.commentListSuccess?.getContentIfNotHandled()?.let { (commentList, isRefresh) ->
                if (isRefresh) {
                    if (pendingScrollRestore)
                        restoreScroll()

                    // An empty refresh submits nothing and leaves the count as is; the hint
                    // adapter is set to state 1 and redrawn instead.
                    if (commentList.list.isEmpty()) {
                        val hintAdapter = moreAdapter
                        hintAdapter.state = 1
                        hintAdapter.notifyDataSetChanged()
                    } else {
                        commentViewModel.setCurrentPage(commentList.count)
                        // Paging ends whenever hasMore is not 1; for example hasMore 0 gives
                        // NotLoading(true).
                        barrageController.updateLoadState(LoadState.NotLoading(commentList.hasMore != 1))
                        barrageController.differ.submitList(commentList.list, null)
                        // Only the last adapter is checked, so a hint adapter at the tail is
                        // dropped once real items exist.
                        if (concatAdapter.adapters.isNotEmpty()) {
                            val lastAdapter = concatAdapter.adapters.last()
                            if (lastAdapter is HintAdapter)
                                concatAdapter.removeAdapter(lastAdapter)
                        }
                        updateCommentCount(commentList.count)
                    }

                } else {
                    commentViewModel.setCurrentPage(commentList.count)
                    barrageController.addItems(commentList.list, commentList.hasMore != 1)
                    updateCommentCount(commentList.count)
                }
            }
            // The error content is the refresh flag: a failed refresh sets the hint adapter to
            // state 2, while a failed page load becomes an Error load state.
            data.commentListError?.getContentIfNotHandled()?.let { refresh ->
                if (refresh) {
                    val hintAdapter = moreAdapter
                    hintAdapter.state = 2
                    hintAdapter.notifyDataSetChanged()
                } else {
                    barrageController.updateLoadState(LoadState.Error(Error()))
                }
            }
            // Matched by commentId; likeStatus 0 becomes 1 and any other value becomes 0.
            data.doLikeSuccess?.getContentIfNotHandled()?.let { (comment, likeData) ->
                // The like state toggles and the count comes from the response, so the next tap
                // undoes the like.
                barrageController.replaceComment(
                    comment.copy(likeNum = likeData.likeNum, likeStatus = if (comment.likeStatus == 0) 1 else 0),
                    CommentIdComparator
                )
            }
            // A reward toast is shown when the finished task has a reward list, otherwise the
            // plain success toast.
            data.doCommentSuccess?.getContentIfNotHandled()?.let { (type, comment, topComment) ->
                dismissLoading()
                comment.taskFinish?.rewardList?.let {
                    val message = getString(R.string.doing_task_success_reward)
                    ToastUtils.showRewardToast(message, it)
                } ?: ToastUtils.showToast(R.string.doing_task_success)

                commentViewModel.ensureCurrentPage()
                // For type 1 with a top comment, the comment goes into a copy of the sub-comment
                // list, so the shown top comment is not changed in place; a count of 3 becomes 4
                // on the copy.
                if (type == 1 && topComment != null) {
                    val subComments =
                        topComment.subComments?.let { it.copy(list = it.list.toMutableList()) } ?: CommentListData(mutableListOf(), 0, 0, 0)
                    (subComments.list as MutableList<Comment>).add(comment)
                    subComments.count++
                    val newTopComment = topComment.copy(subComments = subComments)
                    barrageController.replaceComment(newTopComment, CommentIdComparator)
                } else {
                    // Otherwise the count grows by one from the adapter's count, and insertion is
                    // told whether the item animator is running (false without one).
                    val commentCount = commentAdapter.count + 1
                    updateCommentCount(commentCount)
                    barrageController.insertComment({
                        binding.recyclerView.itemAnimator?.isRunning ?: false
                    }, comment)
                    restoreScroll()
                }
                // These are cleared only on success, so a failed send keeps them.
                commentViewModel.draftContent = null
                commentViewModel.replyTarget = null
                commentViewModel.resource = null
            }
            data.doCommentError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showMessage(it)
            }
            data.deleteCommentSuccess?.getContentIfNotHandled()?.let {
                dismissLoading()
                val commentCount = commentAdapter.count - 1
                updateCommentCount(commentCount)
                barrageController.removeComment(it)
            }
            data.deleteCommentError?.getContentIfNotHandled()?.let {
                dismissLoading()
                showMessage(it)
            }
        }
    }
}
