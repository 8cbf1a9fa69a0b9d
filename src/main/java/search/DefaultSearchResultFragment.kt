/*
 * Runs a combined search for a keyword and shows goods, users and posts in one list built from
 * many small adapters. onResult starts a search through SearchViewModel, and the searchKeyLiveData
 * observer clears and rebuilds the shared ConcatAdapter from each result. Follow and like results
 * from FriendViewModel and PostViewModel patch the matching child adapter in place, and so does
 * the post detail screen's activity result, instead of rerunning the search. The view must exist
 * before onResult runs, because the search coroutine and the observers reach it through binding.
 */
package search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.di.AppViewModel
import app.paging.ResultCallback
import app.ui.adapter.GoodsCardAdapter
import app.util2.ToastUtils
import adapter2.GoodsAdapter
import adapter2.HintAdapter
import adapter2.LoadingAdapter
import adapter2.PostDetailAdapter
import adapter2.RelationUserAdapter
import adapter2.SectionHeaderAdapter
import adapter2.ViewMoreAdapter
import app.ext.showToast
import javax.inject.Inject
import com.norritix.zp.databinding.FragmentSearchResultBinding
import zp.network.RequestUtils
import com.norritix.zp.R
import com.norritix.zp.ui.community.PostViewModel
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.ui.search.SearchViewModel

/**
 * 全部
 */
class DefaultSearchResultFragment : BaseLoadingFragment(), ResultCallback {
    
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes the view
     * is alive.
     */
    var binding: FragmentSearchResultBinding? = null
    private val searchViewModel: SearchViewModel by viewModels()
    val friendViewModel: FriendViewModel by viewModels()
    val postViewModel: PostViewModel by viewModels()

    @Inject lateinit var configStore: AppViewModel
    /**
     * Only its account's userId is used, passed to each RelationUserAdapter, with an empty string
     * when there is no account.
     */
    @Inject lateinit var requestUtils: RequestUtils
    
    /**
     * Both RecyclerViews are given this one adapter, and the visibility flags decide which list
     * actually shows it.
     */
    private val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter()
    }
    
    /**
     * The keyword last searched or passed in through the arguments; pull-to-refresh, retry and
     * activity results reuse it.
     */
    var keyword: String = ""
        private set

    fun getAdapter(): ConcatAdapter {
        return concatAdapter
    }

    /**
     * Searches only for a non-blank keyword, and only if the list is empty, a refresh is forced,
     * or the keyword changed. For example, "shoe" with five items shown, repeated with force
     * false, does nothing; the same call with force true searches again.
     */
    override fun onResult(newKeyword: String, force: Boolean) {
        // Skips calls that arrive while the fragment is not attached to an activity.
        if (!isAdded) return
        if (!newKeyword.isNullOrBlank()
            && (getAdapter().itemCount == EMPTY_COUNT
                    || force
                    || newKeyword != keyword)
        ) {
            keyword = newKeyword
            // The block waits until the lifecycle is at least STARTED. It shows the refresh
            // spinner unless it is already showing, then asks the view model to search; results
            // come back through searchKeyLiveData.
            lifecycleScope.launchWhenStarted {
                    if (!binding!!.contentRefresh.isRefreshing) {
                        binding!!.contentRefresh.setRefreshing(true)
                    }
                    searchViewModel.defaultSearch(keyword)
                }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultBinding.inflate(layoutInflater, container, false)
        // A missing "search_key" argument leaves the keyword empty, and then the onResult call at
        // the end of onViewCreated does nothing.
        keyword = arguments?.getString("search_key") ?: ""
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding!!.contentRefresh.apply {
            setColorSchemeResources(R.color.n_96)
            setOnRefreshListener {
                // A pull-to-refresh always searches again with the current keyword.
                onResult(keyword, true)
            }
        }
        binding!!.recyclerView.adapter = getAdapter()
        binding!!.recommendRecyclerView.apply {
            // Two columns; the recommendation branch below shows its goods cards in this grid.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            adapter = getAdapter()
        }

        searchViewModel.searchKeyLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // Each success event is consumed once, so a LiveData redelivery, such as after a
            // configuration change, does not rebuild the list again.
            it.defaultSearchSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.run {
                binding!!.contentRefresh.setRefreshing(false)
                // All child adapters are removed before rebuilding, so a new result never adds to
                // the old one.
                getAdapter().adapters.forEach {
                    getAdapter().removeAdapter(it)
                }
                // When the result is marked as a recommendation and has goods, the grid shows a
                // hint row, the goods cards and a loading row at the end, and the section layout
                // is skipped.
                if (isRecommend && !goods?.list.isNullOrEmpty()) {
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.hintView.visibility = View.GONE
                    binding!!.recommendRecyclerView.visibility = View.VISIBLE
                    getAdapter().addAdapter(HintAdapter(R.string.no_relative_search_result))
                    getAdapter().addAdapter(GoodsCardAdapter().apply {
                        replaceItems(goods.list)
                        onItemClickListener = GoodsDetailClickHandler()
                    })
                    getAdapter().addAdapter(LoadingAdapter())
                    return@run
                }
                
                // With no goods, users or posts, only the hint view shows. The adapter stays
                // empty, so the next onResult searches again even for the same keyword.
                if (goods?.list.isNullOrEmpty()
                    && user?.list.isNullOrEmpty()
                    && post?.list.isNullOrEmpty()
                ) {
                    binding!!.recyclerView.visibility = View.GONE
                    binding!!.hintView.showHintResource(R.string.no_relative_search_result, R.drawable.no_search_result, null)
                    binding!!.recommendRecyclerView.visibility = View.GONE
                    return@run
                }
                
                binding!!.recyclerView.visibility = View.VISIBLE
                binding!!.hintView.visibility = View.GONE
                binding!!.recommendRecyclerView.visibility = View.GONE

                // Each section is a header, one adapter per item and a view-more footer; the
                // footer is given the section's hasMore flag.
                goods?.list?.takeIf { it.isNotEmpty() }?.run {
                    getAdapter().addAdapter(SectionHeaderAdapter(R.string.goods))
                    forEach {
                        getAdapter().addAdapter(GoodsAdapter(it))
                    }
                    getAdapter().addAdapter(ViewMoreAdapter(showViewMore = goods.hasMore).apply {
                        onViewMoreClick = SwitchParentTabAction(this@DefaultSearchResultFragment)
                    })
                }
                user?.list?.takeIf { it.isNotEmpty() }?.run {
                    getAdapter().addAdapter(SectionHeaderAdapter(R.string.user))
                    forEach {
                        // Every user row gets the current account id, or an empty string when
                        // there is no account.
                        getAdapter().addAdapter(RelationUserAdapter(it, requestUtils.account?.userId ?: "").apply {
                            onUserClick = RelationClickHandler(this@DefaultSearchResultFragment)
                        })
                    }
                    getAdapter().addAdapter(ViewMoreAdapter(showViewMore = user.hasMore).apply {
                        onViewMoreClick = SelectThirdTab(this@DefaultSearchResultFragment)
                    })
                }
                post?.list?.takeIf { it.isNotEmpty() }?.run {
                    getAdapter().addAdapter(SectionHeaderAdapter(R.string.post))
                    forEach {
                        // The post callbacks send taps to the post detail screen, the share dialog
                        // or the like action, using this row's postData.
                        getAdapter().addAdapter(PostDetailAdapter(it).apply {
                            onItemClick = OpenPostDetailLambda(this@DefaultSearchResultFragment)
                            onCommentClick = { this@DefaultSearchResultFragment.openPostDetail(it.post.postId, true) }
                            onShareClick = ShowShareDialogLambda(this@DefaultSearchResultFragment)
                            onLikeToggle = { _, _ -> LikeOrLoginLambda(this@DefaultSearchResultFragment)(postData) }
                        })
                    }
                    getAdapter().addAdapter(ViewMoreAdapter(showViewMore = post.hasMore).apply {
                        onViewMoreClick = SelectSecondTab(this@DefaultSearchResultFragment)
                    })
                }
            }

            // On error the lists hide and the hint shows the error text; tapping it shows the
            // spinner again and searches with the current keyword.
            it.defaultSearchError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.run {
                binding!!.contentRefresh.setRefreshing(false)
                binding!!.recyclerView.visibility = View.GONE
                binding!!.hintView.showHintText(this, R.drawable.error) {
                    binding!!.contentRefresh.setRefreshing(true)
                    lifecycleScope.launchWhenStarted { searchViewModel.defaultSearch(keyword) }
                }
                binding!!.recommendRecyclerView.visibility = View.GONE
            }
        }

        friendViewModel.uiState.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // The loading dialog opens on progress and is dismissed only by the success or error
            // event below.
            if (it.showProgress) {
                showLoading()
            }
            it.doFocusSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.run {
                val (uid, doFollowData) = this
                dismissLoading()
                // A relation value of 1 or 3 shows the follow toast, and any other value shows the
                // cancel toast.
                if (doFollowData.relation == 1 || doFollowData.relation == 3) {
                    ToastUtils.showToastRes(R.string.toast_follow_ok)
                } else {
                    ToastUtils.showToastRes(R.string.toast_follow_cancel)
                }
                // Every user adapter with the same userId gets the new relation. Each of these
                // adapters is built around one item, so position 0 is its row.
                getAdapter().adapters.forEach {
                    if (it is RelationUserAdapter) {
                        if (it.relationUser.user.userId == uid) {
                            it.relationUser.relation = doFollowData.relation
                            it.notifyItemChanged(0, Unit)
                        }
                    }
                }
            }

            it.doFocusError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.run {
                dismissLoading()
                this@DefaultSearchResultFragment.showToast(this)
            }
        }

        postViewModel.stateResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            it.doLikeSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.run {
                val (redId, doLikeData) = this
                // A reward toast shows only when the response carries a task reward list.
                doLikeData.taskFinish?.rewardList?.let {
                    ToastUtils.showRewardToast(getString(R.string.do_like), it)
                }
                getAdapter().adapters.forEach {
                    if (it is PostDetailAdapter) {
                        if (it.postData.post.postId == redId) {
                            val bundle = Bundle()
                            // The payload carries animation data only when the post goes from not
                            // liked to liked. For example, isLike 0, likeNum 10 and a response of
                            // 11 put is_like 1, old 10 and new 11; an unlike sends an empty
                            // bundle.
                            if (it.postData.isLike == 0) {
                                bundle.putInt("is_like", 1)
                                bundle.putInt("old_like_count", it.postData.post.heat.likeNum ?: 0)
                                bundle.putInt("new_like_count", doLikeData.likeNum)
                            }
                            // The like state is flipped locally and the count is taken from the
                            // server response.
                            it.postData.isLike = if (it.postData.isLike == 1) 0 else 1
                            it.postData.post.heat.likeNum = doLikeData.likeNum
                            it.notifyItemChanged(0, bundle)
                        }
                    }
                }
            }

            it.doLikeError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.run {
                this@DefaultSearchResultFragment.showToast(this)
            }
        }

        onResult(keyword, false)
    }

    /**
     * Opens post detail for one post, with is_comment set to 1 when the comment editor should
     * open, and handles the result that screen sends back.
     */
    fun openPostDetail(postId: String, openCommentEditor: Boolean) {
        com.didi.drouter.router.Request.build("norritix://app/app/post_detail")
            .putExtra("post_id", postId)
            .putExtra("is_comment", if (openCommentEditor) 1 else 0)
            .start(requireActivity(), object : com.didi.drouter.router.RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    // Result 1001 updates the matching post row from the returned extras; 1002
                    // forces a new search; any other code is ignored.
                    when (resultCode) {
                        1001 -> {
                            // A missing extra reads as -1, and such a field is left unchanged
                            // below.
                            val isLike = data?.getIntExtra("is_like", -1) ?: -1
                            val likeNum = data?.getIntExtra("like_num", -1) ?: -1
                            val commentNum =
                                data?.getIntExtra("comment_num", -1) ?: -1
                            if (isLike != -1 || likeNum != -1 || commentNum != -1) {
                                getAdapter().adapters.forEach {
                                    if (it is PostDetailAdapter) {
                                        if (it.postData.post.postId == postId) {
                                            val bundle = Bundle()
                                            // The like payload is built only when the row was not
                                            // liked and detail returned isLike 1, the same as in
                                            // the like observer.
                                            if (it.postData.isLike == 0 && isLike == 1) {
                                                bundle.putInt("is_like", 1)
                                                bundle.putInt(
                                                    "old_like_count",
                                                    it.postData.post.heat.likeNum ?: 0
                                                )
                                                bundle.putInt("new_like_count", likeNum)
                                            }
                                            if (isLike != -1) it.postData.isLike = isLike
                                            if (likeNum != -1) it.postData.post.heat.likeNum =
                                                likeNum
                                            if (commentNum != -1) it.postData.post.heat.commentNum =
                                                commentNum
                                            it.notifyItemChanged(0, bundle)
                                        }
                                    }
                                }
                            }
                        }
                        1002 -> onResult(keyword, true)
                    }
                }
            })
    }

    private companion object {
        /**
         * The item count that means nothing is shown, which lets onResult search again.
         */
        const val EMPTY_COUNT = 0
    }
}
