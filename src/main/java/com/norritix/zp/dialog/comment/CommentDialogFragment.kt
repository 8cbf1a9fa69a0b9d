/*
 * Shows one top-level comment with its paged replies in a dialog-sized fragment, where the user
 * can reply, like, delete, report and preview images. The Comment and display flags come from
 * arguments set by newInstance. onViewCreated stacks a detail adapter for the root comment over a
 * reply list adapter with a load-state footer, then starts the first load. Results from
 * CommentViewModel arrive through one uiState observer that updates the list, the count text and
 * the hint view. A like or delete on the root comment is passed back to the parent fragment under
 * "comment_request_key".
 */
package com.norritix.zp.dialog.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import app.comment.CommentInputDialogFragment
import app.comment.FragmentResultHandler as FragmentResultListener
import app.comment.InjectableFragment
import app.comments.CommentDetailAdapter
import app.comments.CommentListAdapter
import app.di.AppViewModel
import app.dialog.MenuDialog
import app.ext.toast
import app.util3.ViewScreenUtils.toSmallImageUrl
import app.listener.MenuItemResultListener
import app.paging.FooterLoadStateAdapter
import app.util2.PreviewHelper
import app.util2.ToastUtils
import coil.load
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.Comment
import javax.inject.Inject
import com.norritix.zp.databinding.ChooseAtUserDialogBinding

class CommentDialogFragment : InjectableFragment() {

    /**
     * viewModels scopes the view model to this fragment, so the draft content, reply target and
     * paging cursor survive a configuration change for as long as the fragment does.
     */
    val viewModel by viewModels<CommentViewModel>()

    @Inject
    lateinit var mAppViewModel: AppViewModel

    private var _binding: ChooseAtUserDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * from requireNotNull.
     */
    private val binding: ChooseAtUserDialogBinding get() = requireNotNull(_binding)

    /**
     * Each lazy value reads the arguments once, on first access; the boolean flags fall back to
     * false when the arguments or the key are missing.
     */
    private val comment by lazy { arguments?.getParcelable<Comment>("comment") }
    private val userId by lazy { arguments?.getString("user_id") }
    private val canComment by lazy { arguments?.getBoolean("can_comment", false) ?: false }
    private val showLike by lazy { arguments?.getBoolean("show_like", false) ?: false }
    private val showOwnerLabel by lazy { arguments?.getBoolean("show_owner_label", false) ?: false }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in _binding so that onDestroyView can release it.
        val view = inflater.inflate(R.layout.choose_at_user_dialog, container, false)
        _binding = ChooseAtUserDialogBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view tree be collected while the fragment instance
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a comment argument there is nothing to show, so the dialog closes before any
        // view setup or load starts.
        val comment = comment ?: run {
            dismiss(); return
        }

        // Seeds the view model's page with the reply count carried by the comment, e.g. 12 replies
        // gives setCurrentPage(12), until a loaded page sets it from data.count.
        viewModel.setCurrentPage(comment.subComments?.count ?: 0)
        val account = mAppViewModel.accountLiveData.value
        binding.avatar.load(account?.avatar?.toSmallImageUrl()) {
            placeholder(R.drawable.bg_comment_avatar)
            error(R.drawable.bg_comment_avatar)
        }
        // The root comment's id is the cursor for loading its replies.
        viewModel.cursor = comment.commentId
        binding.countText.text = getString(R.string.comments_size, comment.subComments?.count ?: 0)
        binding.backButton.setOnClickListener { dismiss() }
        binding.moreButton.setOnClickListener { showCommentActionDialog(comment) }

        // The root comment adapter comes first in the ConcatAdapter, so the root comment sits at
        // position 0; the like handler relies on this when it calls notifyItemChanged(0).
        val commentAdapter = CommentDetailAdapter(comment, showLike, showOwnerLabel, userId.orEmpty()).apply {
            onUserClick = { showCommentInputDialog(it) }
            onContentClick = { showCommentActionDialog(it) }
            onLikeClick = { doLike(it) }
            onImageClick = { previewPicture(it) }
        }
        val childAdapter = CommentListAdapter(lifecycleScope, showLike, showOwnerLabel, userId).apply {
            // A reply click opens the input dialog aimed at that reply.
            onReplyClick = { comment, _ -> showCommentInputDialog(comment) }
            onContentClick = { showCommentActionDialog(it) }
            onLikeClick = { doLike(it) }
            onImageClick = { previewPicture(it) }
            // Both the adapter's retry action and the footer call loadMore, so a failed page can
            // be retried from either.
            retryAction = { viewModel.loadMore() }
        }
        binding.recyclerView.adapter =
            ConcatAdapter(commentAdapter, childAdapter.withLoadState(FooterLoadStateAdapter { viewModel.loadMore() }))

        // Results from CommentInputDialogFragment, which is shown in childFragmentManager, arrive
        // under this key; tying the listener to viewLifecycleOwner removes it when the view is
        // destroyed.
        childFragmentManager.setFragmentResultListener(
            "comment_input_request_key",
            viewLifecycleOwner,
            FragmentResultListener(0, this)
        )

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            uiState ?: return@observe
            // Progress is shown here and hidden by the success or error branches that follow.
            if (uiState.showProgress) {
                showLoading()
            }
            uiState.commentListSuccess?.getEventIfNotHandled()?.let { (data, refresh) ->
                binding.progressBar.isGone = true
                binding.hintView.isGone = true
                // A refresh replaces the whole reply list and scrolls to the top; otherwise the
                // page is appended. A hasMore value of 1 means more pages exist, so the end of
                // pagination is reported for any other value.
                if (refresh) {
                    // An empty refresh shows the hint and leaves the adapter's current list as it
                    // is.
                    if (data.list.isEmpty()) {
                        binding.hintView.showHintResource(
                            R.string.no_comment_now,
                            R.drawable.ic_empty_message,
                            null
                        )
                    } else {
                        viewModel.setCurrentPage(data.count)
                        childAdapter.updateLoadState(LoadState.NotLoading(data.hasMore != 1))
                        childAdapter.differ.submitList(data.list, null)
                        binding.recyclerView.scrollToPosition(0)
                    }
                } else {
                    viewModel.setCurrentPage(data.count)
                    childAdapter.addItems(data.list, data.hasMore != 1)
                }
            }
            uiState.commentListError?.getEventIfNotHandled()?.let { throwable ->
                binding.progressBar.isGone = true
                // A true flag shows the full-screen retry hint, which reloads from scratch; false
                // marks only the footer as failed, so loadMore can retry.
                if (throwable) {
                    binding.hintView.showDefaultHint { loadComments() }
                } else {
                    childAdapter.updateLoadState(LoadState.Error(Error()))
                }
            }
            uiState.doCommentSuccess?.getEventIfNotHandled()?.let { (_, comment) ->
                hideLoading()
                comment.taskFinish?.rewardList?.let {
                    ToastUtils.showRewardToast(getString(R.string.comment_success), it)
                }
                // After a reply is posted, the count rises, the reply is inserted, and the stored
                // draft, target and image are cleared so the next input dialog opens empty.
                viewModel.increaseCommentCount()
                childAdapter.insertComment({ loadComments() }, comment)
                viewModel.draftContent = null
                viewModel.replyTarget = null
                viewModel.resource = null
            }
            uiState.doCommentError?.getEventIfNotHandled()?.let { throwable ->
                hideLoading()
                toast(throwable)
            }
            uiState.deleteCommentSuccess?.getEventIfNotHandled()?.let { commentId ->
                hideLoading()
                // Deleting the root comment closes this dialog and tells the parent with action
                // "delete"; dismissAllowingStateLoss avoids a crash if the state was already
                // saved.
                if (commentId.commentId== comment.commentId) {
                    val bundle = Bundle()
                    bundle.putString("action", "delete")
                    bundle.putString("comment_id", commentId.commentId)
                    parentFragmentManager.setFragmentResult("comment_request_key", bundle)
                    dismissAllowingStateLoss()
                } else {
                    // Deleting a reply lowers the count by one; a null count is treated as 1,
                    // which gives 0.
                    viewModel.count.value = (viewModel.count.value ?: 1) - 1
                    binding.countText.text = getString(R.string.comments_size, viewModel.count.value ?: 0)
                    childAdapter.removeComment(commentId)
                }
            }
            uiState.deleteCommentError?.getEventIfNotHandled()?.let {
                hideLoading()
                toast(it)
            }
            uiState.doLikeSuccess?.getEventIfNotHandled()?.let { (originComment, likeData) ->
                likeData.taskFinish?.rewardList?.let {
                    ToastUtils.showRewardToast(getString(R.string.like_success), it)
                }
                // A like on the root comment updates the detail adapter's own Comment in place.
                // The bundle carries the old and new counts only on a change from not liked to
                // liked, e.g. likeNum 4 to 5; on unlike it stays empty. The item is refreshed with
                // that bundle as the payload, then the updated comment goes to the parent with
                // action "like".
                if (originComment.commentId== this.comment?.commentId) {
                    val bundle = Bundle()
                    commentAdapter.comment.apply {
                        if (likeStatus == 0) {
                            bundle.putInt("is_like", 1)
                            bundle.putInt("old_like_count", likeNum)
                            bundle.putInt("new_like_count", likeData.likeNum)
                        }
                        likeNum = likeData.likeNum
                        likeStatus = if (likeStatus == 0) 1 else 0
                    }
                    commentAdapter.notifyItemChanged(0, bundle)
                    val commentRequestBundle = Bundle()
                    commentRequestBundle.putString("action", "like")
                    commentRequestBundle.putParcelable("comment", commentAdapter.comment)
                    parentFragmentManager.setFragmentResult("comment_request_key", commentRequestBundle)
                } else {
                    // A like on a reply replaces it with a copy that holds the server's count and
                    // the toggled status, matched through CommentIdComparator.
                    childAdapter.replaceComment(
                        originComment.copy(
                            likeNum = likeData.likeNum,
                            likeStatus = if (originComment.likeStatus == 0) 1 else 0
                        ),
                        CommentIdComparator
                    )
                }
            }
            uiState.doLikeError?.getEventIfNotHandled()?.let { throwable ->
                toast(throwable)
            }
        }
        // MenuDialog is shown in childFragmentManager, so its menu choices come back here under
        // "click_menu_item".
        childFragmentManager.setFragmentResultListener(
            "click_menu_item",
            viewLifecycleOwner,
            MenuItemResultListener(0, this)
        )
        // Keeps the header text in step with count changes made by the view model, such as
        // increaseCommentCount.
        viewModel.count.observe(viewLifecycleOwner) {
            binding.countText.text = getString(R.string.comments_size, it)
        }
        // The first load runs after the observers are registered, so its result is not missed.
        loadComments()
    }

    override fun getDialogHeight(): Int {
        // Uses 90% of the screen height, e.g. 2000 px gives 1800.
        return (resources.displayMetrics.heightPixels * 0.9f).toInt()
    }

    /**
     * Shows the spinner and hides the hint before the request; the uiState observer reverses this
     * when a result arrives.
     */
    fun loadComments() {
        binding.progressBar.visibility = View.VISIBLE
        binding.hintView.visibility = View.GONE
        viewModel.loadComments()
    }

    private fun doLike(comment: Comment) {
        // Without a signed-in account, a like opens the login route instead.
        if (mAppViewModel.accountLiveData.value == null) {
            Request.build("norritix://app/app/login").start(null, null)
        } else {
            // 1 likes the comment, 2 cancels an existing like
            viewModel.doLike(comment, if (comment.likeStatus == 1) 2 else 1)
        }
    }

    private fun previewPicture(comment: Comment) {
        // Only the first image is previewed; nothing happens if the comment has none.
        val fileUrl = comment.imageList?.firstOrNull()?.fileUrl ?: return
        PreviewHelper.previewImage(requireActivity(), fileUrl)
    }

    private fun showCommentActionDialog(comment: Comment) {
        val account = mAppViewModel.accountLiveData.value
        if (account == null) {
            Request.build("norritix://app/app/login").start(null, null)
        } else {
            // Remove is offered to the comment's author and to the user whose id came in userId;
            // report is offered to anyone but the author; reply is always offered.
            MenuDialog.newInstance(
                comment,
                showReply = true,
                showRemove = account.userId == comment.user.userId || account.userId == userId,
                showReport = account.userId != comment.user.userId
            ).show(childFragmentManager, "CommonActionDialogFragment")
        }
    }

    fun showCommentInputDialog(comment: Comment) {
        if (!canComment) {
            ToastUtils.showToastRes(R.string.comment_close)
            return
        }
        // The saved draft belongs to one reply target. Opening the input for another comment
        // discards it, while reopening for the same comment passes the text and image back in.
        if (viewModel.replyTarget?.commentId != comment.commentId) {
            viewModel.draftContent = null
            viewModel.replyTarget = null
            viewModel.resource = null
        }
        val content = viewModel.draftContent
        val image = viewModel.resource
        val bundle = Bundle()
        bundle.putParcelable("to_comment", comment)
        bundle.putString("content", content)
        bundle.putBoolean("comment_dialog", true)
        bundle.putParcelable("image", image)
        val dialog = CommentInputDialogFragment()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "CommentInputDialogFragment")
    }

    companion object Factory {
        /** [fromGoodsDetail]: the replies of a goods comment, with likes and the publisher's label. */
        fun newInstance(
            comment: Comment, userId: String? = null, canComment: Boolean = false, showLike: Boolean = false,
            showOwnerLabel: Boolean = false, fromGoodsDetail: Boolean = false
        ): CommentDialogFragment {
            // Values go into arguments rather than constructor fields, so they survive the
            // fragment being recreated; fromGoodsDetail forces show_like and show_owner_label on.
            return CommentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("comment", comment)
                    putString("user_id", userId)
                    putBoolean("can_comment", canComment)
                    putBoolean("show_like", showLike || fromGoodsDetail)
                    putBoolean("show_owner_label", showOwnerLabel || fromGoodsDetail)
                }
            }
        }
    }
}
