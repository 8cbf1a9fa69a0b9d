/*
 * Shows the detail screen for one post, reached by the router path, and finishes at once when the
 * launching intent has no post id. onCreate builds the list on one shared ConcatAdapter, sets the
 * button listeners and passes each view model's LiveData emission to a handler object that gets
 * this activity and works on its public fields and adapters. Like and comment counts are kept in
 * local fields, and finish hands back to the caller only the values that changed. mBinding has to
 * be inflated before loadPost or any view access runs.
 */
package com.norritix.zp.ui.community

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.data.model.Comment
import com.norritix.zp.dialog.comment.CommentViewModel
import com.norritix.zp.ui.goods.GoodsBarrageViewModel
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.view.barrage.BarragePanel
import app.community.ui.CommentStateHandler
import app.community.ui.GoodsBarrageHandler
import app.community.ui.PostDetailStateHandler
import app.community.ui.UserRelationHandler
import app.community.ui.PostRefreshAction
import app.community.ui.FollowUserAction
import app.community.ui.CommentMenuResultListener
import app.community.ui.PostDetailActionListener
import app.community.ui.HiltComponentActivity
import app.feed.adapters.CountAdapter
import app.feed.adapters.HintAdapter
import app.feed.adapters.PostUserAdapter
import com.norritix.zp.databinding.ActivityPostDetailBinding
import text.StringUtils
import app.util3.ViewUtils
import zp.network.RequestUtils
import app.util2.FlagUtils
import app.util2.DeviceInfo as DeviceInfoUtils
import app.di.AppViewModel
import common.ActivityClickListener
import androidx.lifecycle.lifecycleScope
import app.comment.CommentInputDialogFragment
import imageload.ImageLoaders
import coil.request.ImageRequest
import androidx.recyclerview.widget.ConcatAdapter

@Router(scheme = "norritix", host = "app", path = "/app/post_detail")
class PostDetailActivity : HiltComponentActivity() {

    companion object {
        /**
         * Result code that finish passes to setResult instead of RESULT_OK.
         */
        const val DEFAULT_CODE = 1001

        /** The case a comment menu pick takes in CommentMenuResultListener: reply, delete, report; -1 for others. */
        @JvmStatic
        fun menuCase(type: app.dialog.MenuAction): Int = when (type) {
            app.dialog.MenuAction.REPLY -> 1
            app.dialog.MenuAction.REMOVE -> 2
            app.dialog.MenuAction.REPORT -> 3
            else -> -1
        }
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityPostDetailBinding

    val postViewModel by viewModels<PostViewModel>()
    val commentViewModel by viewModels<CommentViewModel>()
    val friendViewModel by viewModels<FriendViewModel>()

    val commentViewModelProperty get() = commentViewModel

    val goodsBarrageViewModel by viewModels<GoodsBarrageViewModel>()

    lateinit var dataRepository: AppViewModel

    lateinit var mRequestUtils: RequestUtils

    val requestUtils get() = mRequestUtils

    val concatAdapterProperty get() = concatAdapter

    /**
     * Isolated view types keep child adapters that reuse the same numeric view type from getting
     * each other's view holders.
     */
    val concatAdapter by lazy {
        ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build())
    }

    val commentCountAdapter by lazy { CountAdapter() }

    /**
     * Item index used by scrollToPosition; it stays 0 until something sets it.
     */
    var scrollPosition = 0

    /**
     * Null when the intent has no "post_id" extra; onCreate then finishes, and loadPost skips its
     * request.
     */
    private val postId by lazy { intent.getStringExtra("post_id") }

    /**
     * Read once from "is_comment"; 0 when the extra is absent.
     */
    val commentEntry by lazy { intent.getIntExtra("is_comment", 0) }

    /**
     * The constructor gets authorId as it is at first access, so reading this before authorId is
     * set passes null.
     */
    private val loadingDialog2 by lazy { app.comments.CommentListAdapter(lifecycleScope, true, true, authorId) }

    val loadingDialog get() = loadingDialog2

    val contentAdapter by lazy { HintAdapter() }

    /**
     * Reads mBinding.barrageLayout, so it must not be touched before onCreate inflates the
     * binding; it registers itself as a lifecycle observer once, on creation.
     */
    val barragePanel by lazy { BarragePanel(this, goodsBarrageViewModel, mBinding.barrageLayout, DeviceInfoUtils.screenWidth()).also { lifecycle.addObserver(it) } }

    lateinit var dialogHelper: FlagUtils

    /**
     * Null or blank makes refreshCommentAdapter return without changes.
     */
    @JvmField var authorId: String? = null

    lateinit var mDeviceInfoUtils: DeviceInfoUtils

    val contentAdapterProperty get() = contentAdapter

    /**
     * The initial values are compared with liked, likeNum and commentNum in finish to decide what
     * to return.
     */
    var initialLiked = false

    var initialLikeNum = 0

    var initialCommentNum = 0

    var liked = false

    var likeNum = 0

    @JvmField var commentNum = 0

    /**
     * Focus state given to PostUserAdapter; set to 2 when the viewer is the post author.
     */
    var commentMode = 0

    fun gotoLogin() {
        // Only RESULT_OK from the login screen reloads the post; other results leave the screen as
        // it is.
        Request.build("norritix://app/app/login").start(this, object : RouterCallback.ActivityCallback() {
            override fun onActivityResult(resultCode: Int, data: Intent?) {
                if (resultCode == RESULT_OK) {
                    loadPost()
                }
            }
        })
    }

    fun loadPost() {
        mBinding.loadLayout.isVisible = true
        mBinding.progressBar.isVisible = true
        mBinding.hintView.isGone = true
        // The loading views are shown before the null check, so a null id skips only the request.
        postViewModel.loadPost(postId ?: return)
    }

    fun scrollToPosition() {
        // The cast assumes a LinearLayoutManager; offset 0 puts the item's top at the list's top.
        val layoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
    }

    fun showCommentInput(comment: Comment?) {
        val to = commentViewModel.replyTarget
        // A different target clears the draft text, target and image, and so does a switch between
        // null and a comment. Example: text typed as a reply to comment A is dropped when input
        // opens for B, and kept when it opens for A again.
        if (to?.commentId != comment?.commentId) {
            commentViewModel.draftContent = null
            commentViewModel.replyTarget = null
            commentViewModel.resource = null
        }
        val content = commentViewModel.draftContent
        val image = commentViewModel.resource
        val bundle = Bundle()
        bundle.putParcelable("to_comment", comment)
        bundle.putString("content", content)
        bundle.putBoolean("comment_dialog", false)
        bundle.putParcelable("image", image)
        val dialogFragment = CommentInputDialogFragment()
        dialogFragment.arguments = bundle
        dialogFragment.show(supportFragmentManager, "CommentInputDialogFragment")
    }

    /**
     * Keeps the field, the header text and the count adapter in step; notifyDataSetChanged rebinds
     * the whole count adapter.
     */
    fun updateCommentNum(num: Int) {
        commentNum = num
        mBinding.commentCount.text = StringUtils.formatCount(num)
        commentCountAdapter.count = num
        commentCountAdapter.notifyDataSetChanged()
    }

    /**
     * When true, finish closes without setting any result.
     */
    var skipResult = false

    fun updateLikeState(num: Int, isLiked: Boolean) {
        liked = isLiked
        likeNum = num
        mBinding.likeIcon.setImageResource(if (isLiked) 2131231256 else 2131231257)
        mBinding.likeText.text = StringUtils.formatCount(num)
        val colorRes = if (liked) 2131099704 else 2131099703
        ViewUtils.setTextColorRes(mBinding.likeText, colorRes)
    }

    override fun finish() {
        if (!skipResult) {
            var intent: Intent? = null
            // Example: opened with initialLiked false and initialLikeNum 10, then liked, giving
            // likeNum 11. The intent carries is_like=1 and like_num=11 and no comment_num. With no
            // change the intent stays null and no result is set.
            if (initialLiked != liked) {
                intent = Intent()
                intent.putExtra("is_like", if (liked) 1 else 0)
            }
            if (initialLikeNum != likeNum) {
                if (intent == null) {
                    intent = Intent()
                }
                intent.putExtra("like_num", likeNum)
            }
            if (initialCommentNum != commentNum) {
                if (intent == null) {
                    intent = Intent()
                }
                intent.putExtra("comment_num", commentNum)
            }
            intent?.let { setResult(DEFAULT_CODE, intent) }
        }
        // Runs whether or not a result was set.
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Returning after finish stops the rest of the setup from running without an id.
        postId ?: run {
            finish()
            return
        }

        mBinding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        postId?.let { postId ->
            commentViewModel.cursor = postId
            commentViewModel.pageNumber = 3
            mBinding.recyclerView.adapter = concatAdapter

            // The avatar loads only for a logged-in account; the placeholder and the error
            // drawable are the same.
            val user = mRequestUtils.accountEntity
            if (user != null) {
                val avatarView = mBinding.avatar
                val currentAvatar = user.avatar
                val imageLoader = ImageLoaders.imageLoader(avatarView.context)
                val requestBuilder = ImageRequest.Builder(avatarView.context)
                requestBuilder.data(currentAvatar)
                imageLoader.enqueue(requestBuilder.target(avatarView).placeholder(2131231188).error(2131231188).build())
            }

            // The same listener class serves share and more, told apart by the second argument, 0
            // or 1.
            mBinding.shareButton.setOnClickListener(PostDetailActionListener(this, 0))

            mBinding.moreButton.setOnClickListener(PostDetailActionListener(this, 1))
            mBinding.commentButton.setOnClickListener(ActivityClickListener(14, this))
            // as the list's like: a liked post is sent as 2 (unlike), any other as 1
            mBinding.likeButton.setOnClickListener {
                // A logged-out user goes to login first; a successful login reloads the post
                // rather than repeating the like.
                if (mRequestUtils.accountEntity?.userId == null) gotoLogin()
                else postViewModel.doLike(if (liked) 2 else 1, likeNum, postId)
            }

            // Each emission builds a new handler instance around this activity.
            postViewModel.stateResult.observe(this) {
                PostDetailStateHandler(this@PostDetailActivity).invoke(it)
            }

            goodsBarrageViewModel.barrageLiveData.observe(this) {
                GoodsBarrageHandler(this@PostDetailActivity).invoke(it)
            }

            commentViewModel.uiState.observe(this) {
                CommentStateHandler(this@PostDetailActivity).invoke(it)
            }

            friendViewModel.uiState.observe(this) {
                UserRelationHandler(this@PostDetailActivity).invoke(it)
            }

            // The listener is bound to this activity's lifecycle and receives "click_menu_item"
            // results from the comment menu.
            supportFragmentManager.setFragmentResultListener("click_menu_item", this, CommentMenuResultListener(this@PostDetailActivity, postId))
            // Called after every observer is registered, so the first post result is delivered.
            loadPost()
        }
    }

    /**
     * Returns early for a null or blank author or an empty ConcatAdapter, and checks only the
     * first child adapter.
     */
    fun refreshCommentAdapter() {
        val authorId = authorId ?: return
        if (authorId.isBlank()) return
        if (concatAdapter.adapters.isEmpty()) return
        val adapter = concatAdapter.adapters.first()
        if (adapter is PostUserAdapter) {
            when {
                // A logged-out viewer gets a focus click that runs PostRefreshAction.
                mRequestUtils.accountEntity?.userId == null -> {
                    adapter.focusState = commentMode
                    adapter.onFocusClick = PostRefreshAction(this@PostDetailActivity)
                    adapter.notifyDataSetChanged()
                }
                // Only commentMode changes here; the adapter is not updated or notified.
                authorId == mRequestUtils.accountEntity?.userId -> {
                    // the viewer is the post author
                    commentMode = 2
                }
                else -> {
                    // Any other viewer gets a focus click that acts on authorId.
                    adapter.focusState = commentMode
                    adapter.onFocusClick = FollowUserAction(this@PostDetailActivity, authorId)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

}
