/*
 * Applies each PostUiState to a PostDetailActivity by writing directly into its views, adapters
 * and fields. Every one-shot field of the state is taken through takeIfNotHandled, so a state
 * delivered again does not repeat an action that has already run. A loaded post rebuilds the
 * activity's concatAdapter in a fixed order, counts the items in front of the comment section and
 * wires the comment callbacks before comments load. Error, like and delete results show toasts,
 * update the like views, or set result 1002 and close the screen. The private helper at the end
 * builds the back and retry click listeners used here.
 */
package app.community.ui

import app.ext.showToast
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.feed.adapters.GoodsAdapter
import app.feed.adapters.ImageAdapter
import app.feed.adapters.LabelAdapter
import app.feed.adapters.PostTextAdapter
import app.feed.adapters.PostUserAdapter
import app.paging.FooterLoadStateAdapter
import app.util2.ToastUtils
import app.util3.ViewUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.DoLikeData
import com.norritix.zp.data.model.PostDetailData
import com.norritix.zp.ui.community.PostDetailActivity
import dialog.ShareDialogFragment
import sharing.toShareWebsite

/**
 * As a Function1, an instance is called like a function with the current state.
 */
class PostDetailStateHandler(
    private val activity: PostDetailActivity
) : Function1<PostUiState?, Unit> {

    /**
     * A null state is ignored. showProgress only turns loading on and nothing here turns it off
     * when the flag is false.
     */
    override fun invoke(state: PostUiState?) {
        state?.let { uiState ->
            // 显示加载状态
            if (uiState.showProgress) {
                activity.showLoading()
            }

            // 处理帖子详情成功
            uiState.postDetail?.takeIfNotHandled()?.let { postDetailData ->
                updatePostInfo(postDetailData)
                // Runs after updatePostInfo and before the delayed barrage, so the content and the
                // comment wiring exist before comments load.
                updatePostContent(postDetailData)
                initializeFriendList()
            }

            // 处理错误状态
            uiState.postDetailError?.takeIfNotHandled()?.let { error ->
                handleError(error)
            }

            // 处理点赞成功
            uiState.doLikeSuccess?.takeIfNotHandled()?.let {
                // Only the second value of the pair, the DoLikeData, is used.
                handleLikeSuccess(it.second)
            }

            // 处理点赞错误
            uiState.doLikeError?.takeIfNotHandled()?.let { error ->
                handleLikeError(error)
            }

            // 处理删除帖子成功
            uiState.deletePostSuccess?.takeIfNotHandled()?.let {
                handleDeletePostSuccess()
            }

            // 处理删除帖子错误
            uiState.deletePostError?.takeIfNotHandled()?.let { error ->
                handleDeletePostError(error)
            }
        }
    }

    private fun updatePostInfo(postDetailData: PostDetailData) {
        // 设置作者ID
        activity.authorId = postDetailData.post.user?.userId
        // A null focusStatus falls back to comment mode 0.
        activity.commentMode = postDetailData.focusStatus ?: 0

        // 设置返回按钮
        activity.mBinding.backButton.setOnClickListener(
            CommunityCirclePostDetailMine(
                activity,
                1
            )
        )
        // 设置分享按钮
        activity.mBinding.shareButton.setOnClickListener(
            View.OnClickListener {
                // With no shareUrl, tapping share does nothing.
                postDetailData.shareUrl?.let {
                    ShareDialogFragment.newInstance(postDetailData.post.toShareWebsite(it), 1)
                        .show(activity.supportFragmentManager, "ShareDialogFragment")
                }
            }
        )
    }

    private fun updatePostContent(postDetailData: PostDetailData) {
        activity.mBinding.loadLayout.visibility = View.GONE
        // Every earlier section is removed first, so loading the post again does not stack a
        // second copy of each section.
        activity.concatAdapter.adapters.forEach { adapter ->
            activity.concatAdapter.removeAdapter(adapter)
        }
        // scrollPosition counts the items placed before the comment count section. For example, a
        // post with text, no labels, three images and goods gives 1 + 1 + 3 + 1 = 6.
        activity.scrollPosition = 0
        activity.concatAdapter.addAdapter(PostUserAdapter(postDetailData.post))
        activity.scrollPosition++
        if (postDetailData.post.content.isNotEmpty()) {
            activity.concatAdapter.addAdapter(PostTextAdapter(postDetailData.post))
            activity.scrollPosition++
        }
        if (!postDetailData.post.postLabels.isNullOrEmpty()) {
            activity.concatAdapter.addAdapter(LabelAdapter(postDetailData.post))
            activity.scrollPosition++
        }
        postDetailData.post.imageList?.let {
            if (it.isNotEmpty()) {
                activity.concatAdapter.addAdapter(ImageAdapter(ArrayList(it)).apply {
                    onItemClickListener = PostImageClickHandler(
                        activity,
                        it
                    )
                })
                // Images add their count rather than 1, since the adapter is built with one entry
                // per image.
                activity.scrollPosition += it.size
            }
        }
        postDetailData.post.goods?.let {
            activity.concatAdapter.addAdapter(GoodsAdapter(it))
            activity.scrollPosition++
        }
        activity.concatAdapter.addAdapter(activity.commentCountAdapter)

        // 设置评论输入框的FragmentResultListener
        activity.supportFragmentManager.setFragmentResultListener(
            "comment_input_request_key",
            activity,
            DialogResultListener(
                0,
                activity
            )
        )

        // 设置评论列表点击回调
        // A tap on a comment opens its replies when it has some, or answers it.
        activity.loadingDialog.onReplyClick = { comment, _ ->
            CommentReplyHandler(activity, postDetailData.post)(comment, (comment.subComments?.count ?: 0) > 0)
        }
        // Comment taps, likes, image previews and retries are all routed to the activity through
        // these handlers on the shared comment adapter.
        activity.loadingDialog.onContentClick = CommentActionHandler(
            activity,
            postDetailData.post
        )
        activity.loadingDialog.onLikeClick = CommentLikeHandler(
            activity
        )
        activity.loadingDialog.onImageClick = CommentImagePreviewHandler(activity)
        activity.loadingDialog.retryAction = PostDetailRetryAction(
            activity
        )
        // 添加底部加载状态适配器
        activity.concatAdapter.addAdapter(activity.loadingDialog.withLoadState(
            FooterLoadStateAdapter(
                retry = PostDetailRetryAction(
                    activity
                )
            )))

        // 设置评论请求的FragmentResultListener
        activity.supportFragmentManager.setFragmentResultListener(
            "comment_request_key",
            activity,
            FragmentResultHandler(
                0,
                activity
            )
        )

        // 添加评论为空的适配器
        activity.concatAdapter.addAdapter(activity.contentAdapter)
        // viewType 0 and notifyDataSetChanged reset the empty-comments section each time the post
        // loads.
        activity.contentAdapter.onEmptyClick = PostDetailReloadCommentsAction(
            activity
        )
        activity.contentAdapter.viewType = 0
        activity.contentAdapter.notifyDataSetChanged()

        // 加载评论列表
        activity.commentViewModel.loadComments()
            // The post counts as liked only when isLike is 1, and a null like or comment count
            // becomes 0 before the counters are drawn.
            activity.initialLiked = (postDetailData.isLike == 1)
            activity.initialLikeNum = postDetailData.post.heat.likeNum ?: 0
            activity.initialCommentNum = postDetailData.post.heat.commentNum ?: 0
            activity.updateCommentNum(activity.initialCommentNum)
            activity.updateLikeState(activity.initialLikeNum,activity.initialLiked)
            activity.refreshCommentAdapter()
    }

    private fun initializeFriendList() {
        // 两秒后加载弹幕
        activity.lifecycleScope.launchWhenCreated {
            DelayedBarrageStart(activity)()
        }
    }

    private fun handleError(error: Pair<Int?, String?>) {
        // This one error code is treated like a deleted post: a toast, result 1002 and the screen
        // closes. Any other error shows a hint whose click loads the post again through action 2.
        if (error.first == 16795395) {
            activity.showToast(error.second)
            activity.skipResult = true
            activity.setResult(1002, Intent())
            activity.finish()
        } else {
            activity.mBinding.progressBar.visibility = View.GONE
            activity.mBinding.hintView.showHintText(
                error.second.orEmpty(),
                R.drawable.ic_post_delete,
                CommunityCirclePostDetailMine(activity, 2)
            )
        }
    }

    private fun handleLikeSuccess(doLikeData: DoLikeData) {
        // 处理点赞成功
        doLikeData.taskFinish?.rewardList?.let {
            // The reward toast is shown only when the response carries a task reward list.
            ToastUtils.showRewardToast(activity.getString(R.string.post_detail_toast_like_success), it)
        }
        // Flips the like state the activity already holds, so after this call activity.liked is
        // the new state.
        activity.updateLikeState(doLikeData.likeNum, isLiked = !activity.liked)
        // The animation runs only when the post becomes liked and likeAnim's background is an
        // AnimationDrawable. For example, with activity.likeNum 10, the text shows 9 in grey, the
        // button is disabled, and 600 ms later LikeUpdateRunnable receives 10.
        if (activity.liked) {
            val likeNum = activity.likeNum - 1
            val background = activity.mBinding.likeAnim.background
            if (background is AnimationDrawable) {
                background.start()
                activity.mBinding.likeText.text = text.StringUtils.formatCount(likeNum)
                ViewUtils.setTextColorRes(
                    activity.mBinding.likeText,
                    R.color.grayColor
                )
                activity.mBinding.likeButton.isEnabled = false
                activity.mBinding.likeAnim.visibility = View.VISIBLE
                activity.mBinding.likeAnim.postDelayed(LikeUpdateRunnable(activity, likeNum + 1), 600L)
            }
        }
    }

    private fun handleLikeError(error: String) {
        // 处理点赞失败
        activity.showToast(error)
    }

    private fun handleDeletePostSuccess() {
        // 处理删除帖子成功
        activity.dismissLoading()
        ToastUtils.showToastRes(R.string.post_detail_toast_delete_success)
        // The delete path ends like the deleted-post error path: result 1002 with skipResult set,
        // then finish.
        activity.skipResult = true
        activity.setResult(1002, Intent())
        activity.finish()
    }

    private fun handleDeletePostError(error: String) {
        // 处理删除帖子失败
        activity.dismissLoading()
        activity.showToast(error)
    }
}

/** The detail's own click actions: 1 leaves the screen (back), 2 loads the post again (retry). */
private fun CommunityCirclePostDetailMine(activity: PostDetailActivity, action: Int): View.OnClickListener =
    if (action == 1) View.OnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    else PostDetailActionListener(activity, action)
