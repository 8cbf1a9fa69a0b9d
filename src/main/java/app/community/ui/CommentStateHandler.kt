/*
 * Applies a CommentViewModel.CommentUiModel to the post detail screen by checking each optional
 * one-shot event in turn: comment list loads, comment posting, deletion and likes, each with a
 * success and an error branch. Events whose hasBeenHandled flag is already set are skipped, so a
 * model delivered again does not repeat toasts or list changes. List content goes to the adapter
 * held in loadingDialog, while empty and failed first loads go to the hint adapter in
 * contentAdapter. The shown total is kept in commentNum and pushed through updateCommentNum. Most
 * branches close the loading indicator that showProgress opens.
 */
package app.community.ui

import androidx.paging.LoadState
import app.ext.showToast
import app.feed.adapters.HintAdapter
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.CommentListData
import com.norritix.zp.dialog.comment.CommentViewModel
import com.norritix.zp.ui.community.PostDetailActivity

class CommentStateHandler(private val activity: PostDetailActivity) : (CommentViewModel.CommentUiModel?) -> Unit {
    override fun invoke(model: CommentViewModel.CommentUiModel?) {
        // A null model carries nothing to show, so no state is touched.
        if (model == null) return
        if (model.showProgress) {
            activity.showLoading()
        }

        model.commentListSuccess?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { (listData, isRefresh) ->
                    if (isRefresh) {
                        // A refresh scrolls the list only when the screen was opened with
                        // commentEntry 1, and it does so before any data is applied.
                        if (activity.commentEntry == 1) {
                            activity.scrollToPosition()
                        }
                        // An empty first page sets the hint adapter to view type 1 instead of
                        // submitting a list; view type 2 marks a failed first load further down.
                        if (listData.list.isEmpty()) {
                            val hintAdapter = activity.contentAdapter
                            hintAdapter.viewType = 1
                            hintAdapter.notifyDataSetChanged()
                        } else {
                            activity.commentViewModel.setCurrentPage(listData.count)
                            val commentAdapter = activity.loadingDialog
                            // hasMore becomes the end-of-pagination flag: hasMore 1 gives
                            // NotLoading(false), so more pages can load, and any other value, such
                            // as 0, gives NotLoading(true).
                            commentAdapter.updateLoadState(LoadState.NotLoading(listData.hasMore != 1))
                            commentAdapter.differ.submitList(listData.list, null)
                            // Drop the trailing hint once real comments are shown
                            if (activity.concatAdapter.adapters.isNotEmpty() &&
                                activity.concatAdapter.adapters.last() is HintAdapter
                            ) {
                                activity.concatAdapter.removeAdapter(activity.concatAdapter.adapters.last())
                            }
                            val num = listData.count
                            activity.updateCommentNum(num)
                        }
                    } else {
                        // A later page appends its items under the same end-of-pagination rule,
                        // and the count from the response replaces the shown total.
                        activity.commentViewModel.setCurrentPage(listData.count)
                        activity.loadingDialog.addItems(listData.list, listData.hasMore != 1)
                        val num = listData.count
                        activity.updateCommentNum(num)
                    }
                }
            }
        }

        // A failed refresh switches the hint adapter to view type 2, while a failed later page
        // becomes an error load state in the comment adapter.
        model.commentListError?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { isRefresh ->
                    if (isRefresh) {
                        val hintAdapter = activity.contentAdapter
                        hintAdapter.viewType = 2
                        hintAdapter.notifyDataSetChanged()
                    } else {
                        activity.loadingDialog.updateLoadState(LoadState.Error(Error()))
                    }
                }
            }
        }

        // ensureCurrentPage is called on the view model before the list is changed.
        model.doCommentSuccess?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { (mode, data, superComment) ->
                    activity.dismissLoading()
                    // The reward toast is shown only when the response has both a taskFinish and
                    // its rewardList; otherwise the plain success toast is shown.
                    val finish = data.taskFinish
                    val rewardList = finish?.rewardList
                    if (finish != null && rewardList != null) {
                        ToastUtils.showRewardToast(activity.getString(R.string.task_comment_reward), rewardList)
                    } else {
                        ToastUtils.showToastRes(R.string.comment_success)
                    }
                    activity.commentViewModel.ensureCurrentPage()

                    // Mode 1 with a parent comment is a reply, so the parent is rebuilt with the
                    // reply added to its sub-comments instead of inserting a top-level item.
                    if (mode == 1 && superComment != null) {
                        val old = superComment.subComments ?: CommentListData(ArrayList(), 0, 0, 0)
                        // Example: a parent with 3 sub-comments becomes one with the new reply
                        // appended and count 4, and a parent with no sub-comments starts from an
                        // empty list with count 0 and ends at count 1.
                        val subComments = old.copy(list = old.list + data, count = old.count + 1)
                        val superCopy = superComment.copy(subComments = subComments)
                        activity.loadingDialog.replaceComment(superCopy, CommentIdComparator)
                    } else {
                        // Only top-level comments change commentNum; replies leave the shown total
                        // as it is.
                        activity.commentNum += 1
                        activity.updateCommentNum(activity.commentNum)

                        activity.loadingDialog.insertComment(
                            { activity.scrollToPosition() },
                            data
                        )
                        activity.scrollToPosition()
                    }

                    // Draft, reply target and resource are cleared only after a successful post,
                    // so a failed post leaves them in place for another try.
                    activity.commentViewModel.draftContent = null
                    activity.commentViewModel.replyTarget = null
                    activity.commentViewModel.resource = null
                }
            }
        }

        model.doCommentError?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { error ->
                    activity.dismissLoading()
                    activity.showToast(error)
                }
            }
        }

        model.deleteCommentSuccess?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { comment ->
                    activity.dismissLoading()
                    // Each deletion lowers the shown total by exactly one before the comment
                    // leaves the list.
                    activity.commentNum -= 1
                    activity.updateCommentNum(activity.commentNum)
                    activity.loadingDialog.removeComment(comment)
                }
            }
        }

        model.deleteCommentError?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { error ->
                    activity.dismissLoading()
                    activity.showToast(error)
                }
            }
        }

        model.doLikeSuccess?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { (comment, likeData) ->
                    likeData.taskFinish?.let { taskFinish ->
                        taskFinish.rewardList?.let {
                            ToastUtils.showRewardToast(activity.getString(R.string.task_praise_reward), it)
                        }
                    }
                    // The like status is flipped locally, with 0 becoming 1 and any other value
                    // becoming 0, while likeNum is taken from the server response.
                    val update = comment.copy(
                        likeNum = likeData.likeNum,
                        likeStatus = if (comment.likeStatus == 0) 1 else 0
                    )
                    activity.loadingDialog.replaceComment(update, CommentIdSortComparator)
                }
            }
        }

        model.doLikeError?.let { event ->
            if (!event.hasBeenHandled) {
                event.contentIfNotHandled?.let { error ->
                    activity.showToast(error)
                }
            }
        }
    }
}
