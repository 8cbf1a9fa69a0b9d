/*
 * Shows one post feed in a paged list, chosen by the integer type argument, with hint views for
 * logged-out, empty and failed states. newInstance packs the arguments. onViewCreated checks them,
 * wires the adapter's click, share and like handlers, observes both view models and the adapter's
 * load states, and then calls request(). request() builds the paging LiveData for the current type
 * and submits each emission to the adapter. Changes from the post detail screen and from like
 * responses are pushed into the loaded pages through postViewModel.postPagingWrapper. request()
 * runs again after login, on a new keyword via onResult, and on resume when the signed-in account
 * differs from postViewModel.pageKey.
 */
package com.norritix.zp.ui.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.PostDetailData
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.ui.personal.PostCountHost
import app.context.AppContextHolder
import dialog.ShareDialogFragment
import app.ext.showToast
import feed.PostAdapter
import zp.network.RequestUtils
import app.paging.FooterLoadStateAdapter
import app.paging.PagingDataWrapper
import app.paging.PagingDataWrapper.PagingViewEvent
import app.paging.ResultCallback
import app.community.ui.HiltCommunityFragment
import app.community.ui.PostDetailFactory as HotPostSourceFactory
import app.community.ui.PostIdComparator
import app.community.ui.PostIdMatcher
import ui.friend.RelationPagerAdapter
import ui.friend.ScalePageTransformer
import result.ApiException
import result.EmptyResponseException
import sharing.toShareWebsite
import app.util2.ToastUtils
import com.norritix.zp.databinding.PostListBinding
import javax.inject.Inject
import app.di.AppViewModel
import kotlinx.coroutines.flow.collectLatest

class PostListFragment : HiltCommunityFragment(), ResultCallback {

    companion object {

        /**
         * Only non-null optional values are written, so absent keys fall back to the Bundle
         * getters' defaults: null for strings and 0 for the two totals. Type 3 needs keyword, type
         * 4 needs talkId and type 5 needs userId, or onViewCreated stops before any setup.
         */
        fun newInstance(
            type: Int,
            keyword: String? = null,
            talkId: String? = null,
            userId: String? = null,
            publicTotal: Int? = null,
            anonymousTotal: Int? = null
        ): PostListFragment {
            return PostListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    keyword?.run { putString("keyword", keyword) }
                    talkId?.run { putString("talk_id", talkId)}
                    userId?.run { putString("user_id", userId) }
                    publicTotal?.run { putInt("public_total", publicTotal) }
                    anonymousTotal?.run { putInt("anonymous_total", anonymousTotal) }
                }
            }
        }
    }

    private var _binding: PostListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws, so
     * code that runs late, such as router callbacks, depends on the view still existing.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var requestUtils: RequestUtils

    @Inject
    lateinit var configStore: AppViewModel

    /**
     * Null only when the fragment has no arguments at all. A Bundle without the key yields 0,
     * which selects the first feed.
     */
    private val type: Int? by lazy { arguments?.getInt("type") }
    private val keyword: String? by lazy { arguments?.getString("keyword") }
    private val talkId: String? by lazy { arguments?.getString("talk_id") }
    private val userId: String? by lazy { arguments?.getString("user_id") }
    private val publicTotal by lazy { arguments?.getInt("public_total") ?: 0 }
    private val anonymousTotal by lazy { arguments?.getInt("anonymous_total") ?: 0 }

    /**
     * Covers every type that request() can load. The non-refresh branch of the load-state
     * collector is reached only for other type values.
     */
    private val refreshEnabled by lazy { type in listOf(3, 4, 5, 2, 1, 0) }
    /**
     * Only type 0 shows the login hint instead of the list when no account is cached.
     */
    private val loginHintEnabled by lazy { type in listOf(0) }
    /**
     * Types 0, 1 and 2 reload in onResume when the cached account no longer matches
     * postViewModel.pageKey.
     */
    private val resumeRefreshEnabled by lazy { type in listOf(0, 1, 2) }
    /**
     * Types 0 to 3 stretch the hint view to fill its parent. Types 4 and 5 keep the height from
     * the layout.
     */
    private val fullHeightHint by lazy { type in listOf(3, 2, 1, 0) }

    private val postViewModel by viewModels<PostViewModel>()
    private val friendViewModel by viewModels<FriendViewModel>()

    /**
     * Analytics event name used for the init and load_more events. Only types 1 and 2 have a name;
     * every other type yields an empty string.
     */
    private val refreshEventName
        get() = when (type) {
            1 -> "post_hot_refresh"
            2 -> "post_newese_refresh"
            else -> ""
        }

    val adapter by lazy { PostAdapter() }

    /**
     * Starts empty, is replaced by the keyword argument in onViewCreated, and afterwards changes
     * only through onResult. Type 3 searches with this value, not with the original argument.
     */
    private var currentKeyword: String? = ""

    /**
     * Opens the login screen through the router. Only an OK result reloads the list; a cancelled
     * login leaves the current hint in place.
     */
    fun navigateToLogin() {
        Request.build("norritix://app/app/login")
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, intent: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        request()
                    }
                }
            })
    }

    /**
     * Rebuilds the feed for the current type. Each call observes a fresh LiveData whose data
     * replaces what the adapter held. Called on first view creation, after login, on a new search
     * keyword and on resume after an account change.
     */
    fun request() {
        val accountHolder = requestUtils.cachedAccount?.userId

        // Only the follow feed requires login. Here the list, the recommendation pager and the
        // inline hint group are hidden, the login hint is shown, and any pull-refresh spinner is
        // stopped. postViewModel.pageKey is left unchanged on this branch.
        if (accountHolder == null && loginHintEnabled) {
            binding.scrollView.isVisible = true
            binding.hintView.showHintResource(
                textId = R.string.text_hint_login,
                imageId = R.drawable.ic_hint_login,
                listener = { navigateToLogin() }
            )
            binding.recyclerView.isGone = true
            binding.refreshLayout.isRefreshing = false
            binding.groupHint.isGone = true
            binding.viewPager.isGone = true
        } else {
            binding.scrollView.isGone = true
            binding.hintView.isGone = true
            // Records which account this load belongs to. onResume compares it with the cached
            // account to decide whether to reload.
            postViewModel.pageKey = accountHolder
            // Deferred until the fragment is at least STARTED, so the LiveData is built and
            // observed only while the view is visible.
            lifecycleScope.launchWhenStarted {
                val liveData = when (type) {
                    0 -> { // 关注列表
                        postViewModel.fetchPosts(
                            userId = requestUtils.cachedAccount?.userId
                        )
                    }
                    1 -> { // 热门 使用paging3
                        val model = postViewModel
                        // The trailing lambda sends a load_more analytics event, presumably on
                        // each further page load.
                        val sourceFactory = HotPostSourceFactory(model) {
                            MobclickAgent.onEvent(AppContextHolder.applicationContext, refreshEventName, "load_more")
                        }
                        // Page size 10 and prefetch distance 10, with no initial key. cachedIn on
                        // the view model scope keeps loaded pages across view recreation, as long
                        // as the same flow is reused.
                        val pagedLiveData = Pager(PagingConfig(10, 10), null, sourceFactory)
                            .flow
                            .cachedIn(model.viewModelScope)
                            .asLiveData()
                        val wrapper = PagingDataWrapper(pagedLiveData, PostIdComparator, PostIdMatcher)
                        // Stored on the view model so that toPostDetail results and like responses
                        // can edit or remove items in this paged data by post id.
                        model.postPagingWrapper = wrapper
                        wrapper.pagingData
                    }
                    2 -> { // 最新 使用paging3
                        postViewModel.fetchPosts(2) {
                            MobclickAgent.onEvent(AppContextHolder.applicationContext, refreshEventName, "load_more")
                        }
                    }
                    3 -> { // 搜索
                        postViewModel.fetchPosts(
                            keyword = currentKeyword
                        )
                    }
                    4 -> { // 话题详情
                        postViewModel.fetchPosts(
                            talkId = talkId
                        )
                    }
                    5 -> { // 个人主页
                        postViewModel.fetchPosts(
                            userId = userId,
                            relation = 1
                        )
                    }
                    else -> null
                }

                // Bound to viewLifecycleOwner, so the observer is dropped with the view.
                // submitData is tied to the view lifecycle for the same reason.
                liveData?.observe(viewLifecycleOwner) {
                    adapter.submitData(viewLifecycleOwner.lifecycle, it)
                }
            }
        }
    }

    /**
     * Opens the detail screen for one post, with is_comment set to 1 or 0. The result code decides
     * how the cached page is patched: 1001 updates like state and counts, and 1002 removes the
     * post.
     */
    private fun toPostDetail(postId: String, isComment: Boolean) {
        Request.build("norritix://app/app/post_detail")
            .putExtra("post_id", postId)
            .putExtra("is_comment", if (isComment) 1 else 0)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, intent: Intent?) {
                    when (resultCode) {
                        1001 -> {
                            // The three extras default to -1 when missing, and -1 means "leave
                            // this field as it is". For example, is_like=1 and like_num=5 with no
                            // comment_num set isLike to 1 and likeNum to 5, and keep the old
                            // commentNum.
                            val isLike = intent?.getIntExtra("is_like", -1) ?: -1
                            val likeNum = intent?.getIntExtra("like_num", -1) ?: -1
                            val commentNum = intent?.getIntExtra("comment_num", -1) ?: -1

                            // If none of the three extras arrived, no edit event is sent at all.
                            if (isLike != -1 || likeNum != -1 || commentNum != -1) {
                                postViewModel.postPagingWrapper?.onViewEvent(
                                    PagingViewEvent.EditByIdEvent(postId) { postDetailData: PostDetailData ->
                                        var bean = postDetailData.copy()
                                        if (isLike != -1) {
                                            bean = bean.copy(isLike = isLike)
                                        }
                                        var heat = bean.post.heat.copy()
                                        if (likeNum != -1) {
                                            heat = heat.copy(likeNum = likeNum)
                                        }
                                        if (commentNum != -1) {
                                            heat = heat.copy(commentNum = commentNum)
                                        }
                                        bean.copy(
                                            post = bean.post.copy(
                                                heat = heat
                                            )
                                        )
                                    }
                                )
                            }
                        }
                        1002 -> {
                            // Removes the post from the loaded pages, then updates the host's sent
                            // count if the host activity implements PostCountHost.
                            postViewModel.postPagingWrapper?.onViewEvent(PagingViewEvent.RemoveByIdEvent(postId))

                            val activity = this@PostListFragment.activity
                            if (activity is PostCountHost) {
                                // The count is lowered only while it is above zero, so it never
                                // goes negative.
                                if (activity.postCount > 0) {
                                    activity.postCount -= 1
                                }
                                // Rebuilds all three tab titles, with only the sent count changed,
                                // and then tells the indicator to redraw from the new titles.
                                activity.titleAdapter.setItems(
                                    listOf(
                                        activity.getString(R.string.text_ing, activity.ingCount),
                                        activity.getString(
                                            R.string.text_sent,
                                            activity.postCount
                                        ),
                                        activity.getString(R.string.text_done, activity.successCount)
                                    )
                                )
                                activity.mBinding.indicatorView.navigator.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
    }

    /**
     * Search callback. Does nothing if the fragment is not attached, because request() reads the
     * view binding.
     */
    override fun onResult(res: String, force: Boolean) {
        if (!isAdded)
            return

        // Reloads only for a non-blank result and only if the list is empty, the call is forced,
        // or the keyword changed. For example, a second "cat" with items already shown and force
        // false is ignored.
        if (!res.isNullOrBlank() && (adapter.snapshot().isEmpty() || force || res != currentKeyword)) {
            currentKeyword = res
            request()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the inflater from the fragment's layoutInflater property, not the one
        // passed in.
        _binding = PostListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after super releases the view hierarchy. Any later read of binding
        // throws.
        _binding = null
    }

    /**
     * Tracks refresh loading only in the load-state branch used when refreshEnabled is false,
     * where no swipe layout spinner is available to check.
     */
    private var refreshing = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied before the argument checks, so currentKeyword is set even when setup stops early
        // below.
        currentKeyword = keyword

        // Each early return leaves the view with no handlers, observers or request, whatever the
        // layout shows by default.
        if (type == null)
            return

        if (type == 3 && keyword == null)
            return

        if (type == 4 && talkId == null)
            return
        
        if (type == 5 && userId == null)
            return

        // Both totals non-zero give the combined text, and a public count alone gives the public
        // text. An anonymous count alone is shown only when userId equals the cached account id,
        // that is, on the viewer's own page. Otherwise the group is hidden.
        if (publicTotal != 0 && anonymousTotal != 0) {
            binding.groupTotal.isVisible = true
            binding.totalText.text = getString(R.string.text_total_post, publicTotal, anonymousTotal)
        } else if (publicTotal != 0) {
            binding.groupTotal.isVisible = true
            binding.totalText.text = getString(R.string.text_total_public_post, publicTotal)
        } else if (anonymousTotal != 0 && userId == requestUtils.cachedAccount?.userId) {
            binding.groupTotal.isVisible = true
            binding.totalText.text = getString(R.string.text_total_anonymous_post, anonymousTotal)
        } else {
            binding.groupTotal.isGone = true
        }

        if (fullHeightHint) {
            binding.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        binding.refreshLayout.apply {
            isEnabled = refreshEnabled
            setColorSchemeResources(R.color.color_main)
            // A pull gesture reloads the paging data from a fresh source. The spinner state is
            // then driven by the load-state collector.
            setOnRefreshListener {
                adapter.refresh()
            }
        }

        // The footer shows append-state loading and errors. Its retry re-attempts the failed load
        // through the adapter.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(
            FooterLoadStateAdapter {
                adapter.retry()
            }
        )

        // Sends a post_click analytics event labelled by feed type, then opens the detail without
        // comment focus.
        adapter.postClickHandler = { _, _, postDetailData ->
            val eventNameId = when (type) {
                0 -> "follow"
                1 -> "hot"
                2 -> "latest"
                3 -> "search"
                4 -> "talk_detail"
                5 -> "person_home"
                else -> "unknown"
            }
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_click", eventNameId)
            toPostDetail(postDetailData.post.postId, false)
        }

        // Does nothing when the post has no shareUrl. A result listener for the share key is
        // registered on each share, replacing any earlier one for that key. It forwards the chosen
        // result and the post id to the view model.
        adapter.shareHandler = { postDetailData ->
            postDetailData.shareUrl?.let {
                val website = postDetailData.post.toShareWebsite(it)
                val shareDialog = ShareDialogFragment.newInstance(website, 1)
                shareDialog.show(childFragmentManager, "ShareDialogFragment")
                childFragmentManager.setFragmentResultListener("share", viewLifecycleOwner) { _, result ->
                    postViewModel.share(result, postDetailData.post.postId)
                }
            }
        }

        // Logged-out users are sent to login. Otherwise the like state is toggled: a current
        // isLike of 1 sends 2, and any other value sends 1. A missing likeNum counts as 0.
        adapter.likeHandler = { postDetailData ->
            if (requestUtils.cachedAccount?.userId == null) {
                navigateToLogin()
            } else {
                val isLike = if (postDetailData.isLike == 1) 2 else 1
                val likeNum = postDetailData.post.heat.likeNum ?: 0
                postViewModel.doLike(isLike, likeNum, postDetailData.post.postId)
            }
        }

        adapter.detailHandler = ::toPostDetail

        // Events that were already handled are skipped, so a state replayed to a new view does not
        // show the toast again or re-apply the like edit.
        postViewModel.stateResult.observe(viewLifecycleOwner) {
            it ?: return@observe

            val doLikeSuccess = it.doLikeSuccess
            if (doLikeSuccess != null && !doLikeSuccess.hasBeenHandled) {
                doLikeSuccess.getContentIfNotHandled()?.let { (postId, doLikeData) ->
                    doLikeData.taskFinish?.rewardList?.run {
                        // A reward toast appears only when the like finished a task that carries a
                        // reward list.
                        ToastUtils.showRewardToast(getString(R.string.text_get_reward), this)
                    }

                    // Applies the server's like result to the loaded item with the matching id,
                    // through the paging wrapper set up in request().
                    postViewModel.postPagingWrapper?.onViewEvent(
                        PagingViewEvent.EditByIdEvent(postId, PostLikeUpdater(doLikeData))
                    )
                }
            }

            val doLikeError = it.doLikeError
            if (doLikeError != null && !doLikeError.hasBeenHandled) {
                doLikeError.getContentIfNotHandled()?.let { error ->
                    showToast(error)
                }
            }
        }

        // Recommended users are asked for by two of the API error codes below. This observer shows
        // them in the view pager, or hides the pager when the list is empty or the request failed.
        friendViewModel.uiState.observe(viewLifecycleOwner) {
            it ?: return@observe

            val recommendSuccess = it.getRecommendUserSuccess
            if (recommendSuccess != null && !recommendSuccess.hasBeenHandled) {
                recommendSuccess.getContentIfNotHandled()?.let { userList ->
                    if (userList.list.isNotEmpty()) {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "post_recommend_user_show")
                        binding.viewPager.isVisible = true
                        // Keeps every page alive, so the pager never recreates a recommendation
                        // page while swiping.
                        binding.viewPager.offscreenPageLimit = userList.list.size
                        binding.viewPager.setPageTransformer(ScalePageTransformer())
                        binding.viewPager.adapter = RelationPagerAdapter(this, userList.list)
                        // The first child of the pager is its internal RecyclerView. Padding of
                        // 120 pixels on each side, with clipToPadding off, lets the neighbouring
                        // pages show at the edges.
                        val recyclerView = binding.viewPager.getChildAt(0)
                        if (recyclerView is RecyclerView) {
                            recyclerView.setPadding(120, 0, 120, 0)
                            // setting clip To Padding to false
                            recyclerView.clipToPadding = false
                        }
                    } else {
                        binding.viewPager.isGone = true
                    }
                }
            }

            val recommendError = it.getRecommendUserError
            if (recommendError != null && !recommendError.hasBeenHandled
                && recommendError.getContentIfNotHandled() != null) {
                binding.viewPager.isGone = true
            }
        }

        // collectLatest drops work for an older load state when a newer one arrives. The
        // view-scoped launchWhenStarted stops collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (refreshEnabled) {
                    // Must run before the spinner flag is overwritten on the next line. A pull
                    // refresh that has just finished jumps back to the first item.
                    if (binding.refreshLayout.isRefreshing && loadState.refresh is LoadState.NotLoading)
                        binding.recyclerView.scrollToPosition(0)

                    binding.refreshLayout.isRefreshing = loadState.refresh is LoadState.Loading

                    // Loading states fall through to the empty else branch. The spinner set above
                    // is the only loading indicator here.
                    when (loadState.refresh) {
                        is LoadState.Error -> {
                            // Any refresh error replaces the list with the hint area. The inline
                            // hint group and the recommendation pager are hidden until a code
                            // below shows them again.
                            binding.scrollView.isVisible = true
                            binding.recyclerView.isGone = true
                            binding.groupHint.isGone = true
                            binding.viewPager.isGone = true
                            val e = (loadState.refresh as LoadState.Error).error
                            when (e) {
                                is EmptyResponseException -> {
                                    // On a personal page with only anonymous posts (anonymousTotal
                                    // non-zero and publicTotal zero), the empty text says so.
                                    // Otherwise it says there are no posts.
                                    if (type != 5) {
                                        binding.hintView.showHintResource(
                                            imageId = R.drawable.ic_hint_nothing,
                                            textId = R.string.text_hint_nothing,
                                            listener = null
                                        )
                                    } else {
                                        binding.hintView.showHintResource(
                                            imageId = R.drawable.ic_hint_nothing,
                                            textId = if (anonymousTotal != 0 && publicTotal == 0)
                                                R.string.text_hint_only_have_anonymous_post
                                            else
                                                R.string.text_hint_no_post,
                                            listener = null
                                        )
                                    }
                                }
                                is ApiException -> {
                                    when (e.code) {
                                        // Codes 16795401 and 16795404 show the inline hint text
                                        // and ask for recommended users. Codes 16795402 and
                                        // 16795403 show a full hint with no action.
                                        16795401 -> {
                                            binding.groupHint.isVisible = true
                                            binding.hintText.setText(R.string.text_hint_no_content)
                                            friendViewModel.getRecommendUser()
                                        }
                                        16795402 -> {
                                            binding.hintView.showHintResource(
                                                imageId = R.drawable.ic_hint_nothing,
                                                textId = R.string.text_hint_no_content,
                                                listener = null
                                            )
                                        }
                                        16795403 -> {
                                            binding.hintView.showHintResource(
                                                imageId = R.drawable.ic_hint_nothing,
                                                textId = R.string.text_hint_attention_no_post,
                                                listener = null
                                            )
                                        }
                                        16795404 -> {
                                            binding.groupHint.isVisible = true
                                            binding.hintText.setText(R.string.text_hint_his_no_content)
                                            friendViewModel.getRecommendUser()
                                        }
                                        else -> {
                                            // Unknown API codes and any other exceptions show the
                                            // default hint. Its action calls adapter.refresh() to
                                            // retry.
                                            binding.hintView.showDefaultHint {
                                                adapter.refresh()
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    binding.hintView.showDefaultHint {
                                        adapter.refresh()
                                    }
                                }
                            }
                        }
                        is LoadState.NotLoading -> {
                            // A successful load hides the recommendation hint and pager, including
                            // any shown after an earlier error.
                            binding.groupHint.isGone = true
                            binding.viewPager.isGone = true

                            // Repeats the login check from request(). A refresh that finishes
                            // after logout still shows the login hint for the follow feed.
                            if (requestUtils.cachedAccount?.userId == null && loginHintEnabled) {
                                binding.scrollView.isVisible = true
                                binding.hintView.showHintResource(
                                    textId = R.string.text_hint_login,
                                    imageId = R.drawable.ic_hint_login,
                                    listener = { navigateToLogin() }
                                )
                                binding.recyclerView.isGone = true
                            } else {
                                binding.scrollView.isGone = true
                                binding.hintView.isGone = true
                                binding.recyclerView.isVisible = true
                            }
                        }
                        else -> {}
                    }
                } else {
                    // Same scroll-to-top rule as above, but using the refreshing field because
                    // this branch has no swipe spinner to check.
                    if (refreshing && loadState.refresh is LoadState.NotLoading)
                        binding.recyclerView.scrollToPosition(0)

                    refreshing = loadState.refresh is LoadState.Loading

                    when (loadState.refresh) {
                        is LoadState.Error -> {
                            binding.scrollView.isVisible = true
                            binding.progressBar.isGone = true
                            binding.recyclerView.isGone = true
                            val e = (loadState.refresh as LoadState.Error).error
                            // Only an empty response gets the "nothing" hint. Every other error
                            // gets the default hint with a refresh retry.
                            if (e is EmptyResponseException) {
                                binding.hintView.showHintResource(
                                    imageId = R.drawable.ic_hint_nothing,
                                    textId = R.string.text_hint_nothing,
                                    listener = null
                                )
                            } else {
                                binding.hintView.showDefaultHint {
                                    adapter.refresh()
                                }
                            }
                        }
                        is LoadState.NotLoading -> {
                            binding.scrollView.isGone = true
                            binding.hintView.isGone = true
                            binding.progressBar.isGone = true
                            binding.recyclerView.isVisible = true
                        }
                        else -> {
                            // The full-screen progress bar appears only for a refresh with nothing
                            // loaded yet. A refresh over existing items keeps the list visible.
                            if (refreshing && adapter.snapshot().isEmpty()) {
                                binding.scrollView.isVisible = true
                                binding.hintView.isGone = true
                                binding.progressBar.isVisible = true
                                binding.recyclerView.isGone = true
                            }
                        }
                    }
                }
            }
        }

        // Sent once per view creation, after all setup, with the feed's refresh event name.
        MobclickAgent.onEvent(AppContextHolder.applicationContext, refreshEventName, "init")

        // Called last, so the load-state collector and all observers are registered before the
        // first page loads.
        request()
    }

    /**
     * Reloads when the account changed since the last load, for example after logging in on
     * another screen while pageKey still holds null. The logged-out branch of request() does not
     * set pageKey.
     */
    override fun onResume() {
        super.onResume()

        if (postViewModel.pageKey != requestUtils.cachedAccount?.userId
            && resumeRefreshEnabled)
            request()
    }
}
