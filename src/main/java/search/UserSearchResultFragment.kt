/*
 * Shows paged user search results for a key and lets the user follow or unfollow any listed user.
 * onViewCreated wires the list adapter, pull-to-refresh, load-state display and the observer of
 * follow results, then starts the search with the key from the arguments; ResultCallback.onResult
 * can later switch to another key. A follow change goes through friendViewModel.doFocus, and its
 * success event becomes an edit of the matching row in searchViewModel's pager, so the row updates
 * without reloading the list. binding is only valid between onCreateView and onDestroyView.
 */
package search

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.context.AppContextHolder as AppContext
import app.dialog.MessageDialog
import result.EmptyResponseException
import app.ext.toast
import app.paging.FooterLoadStateAdapter
import app.paging.PagingDataWrapper.PagingViewEvent
import app.paging.ResultCallback
import app.util2.ToastUtils
import adapter2.RelationAdapter
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.ui.search.SearchViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import com.norritix.zp.databinding.ComplaintRecordBinding
import zp.network.RequestUtils

class UserSearchResultFragment : BaseFragment(), ResultCallback {

    @Inject
    lateinit var requestUtils: RequestUtils

    private var binding: ComplaintRecordBinding? = null

    private val searchViewModel by viewModels<SearchViewModel>()

    val friendViewModel by viewModels<FriendViewModel>()

    /**
     * Built lazily because requestUtils is an injected lateinit field that is not yet set when
     * property initializers run; with no account the adapter gets an empty user id.
     */
    private val adapterLazy = lazy {
        val userId = requestUtils.accountEntity?.userId ?: ""
        RelationAdapter(userId)
    }

    val adapter by adapterLazy

    private var searchKey = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComplaintRecordBinding.inflate(layoutInflater, container, false)
        // A missing argument leaves the key empty, so the first onResult call returns without
        // searching.
        searchKey = arguments?.getString("search_key") ?: ""
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        binding!!.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        // The footer's retry reloads only the page that failed, while swipe refresh reloads from
        // the start.
        binding!!.recyclerView.adapter = adapter.withLoadStateFooter(
            footer = FooterLoadStateAdapter { adapter.retry() }
        )
        adapter.setOnItemClickListener { _, _, item ->
            MobclickAgent.onEvent(AppContext.applicationContext, "search_result_item_click", "user")
            Request.build("norritix://app/app/personal_home")
                .putExtra("user_id", item.user.userId)
                .start()
        }
        // Without a logged-in user the login route opens instead. Relation values 1 and 3 first
        // show a confirmation dialog; any other value calls doFocus at once with the current
        // relation.
        adapter.onItemClick = {
            val accountEntity = requestUtils.accountEntity
            if (accountEntity?.userId == null) {
                Request.build("norritix://app/app/login").start()
            } else {
                val relation = it.relation
                if (relation == 1 || relation == 3) {
                    // Confirm before changing an existing relation
                    val dialog: Dialog = MessageDialog(requireContext())
                    // UserListRelationConfirmDialog is invoked as a function to set up the dialog;
                    // the cast holds because the dialog was created as a MessageDialog.
                    val setUpDialog: (Dialog) -> Unit = { target ->
                        UserListRelationConfirmDialog(this@UserSearchResultFragment, it)(target as MessageDialog)
                    }
                    setUpDialog(dialog)
                    dialog.show()
                } else {
                    friendViewModel.doFocus(it.user.userId, 1, relationState = relation)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadState ->
                if (binding!!.swipeRefresh.isRefreshing && loadState.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                binding!!.swipeRefresh.isRefreshing = loadState.refresh is LoadState.Loading
                when (val refresh = loadState.refresh) {
                    is LoadState.NotLoading -> {
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.hintView.visibility = View.GONE
                    }
                    is LoadState.Error -> {
                        binding!!.recyclerView.visibility = View.GONE
                        // An EmptyResponseException shows the empty-search hint, while any other
                        // error shows the default hint, whose action refreshes the list.
                        if (refresh.error is EmptyResponseException) {
                            binding!!.hintView.showHintResource(
                                R.string.search_result_empty,
                                R.drawable.hint_search,
                                null
                            )
                        } else {
                            binding!!.hintView.showDefaultHint { adapter.refresh() }
                        }
                    }
                    else -> {}
                }
            }
        }

        friendViewModel.uiState.observe(viewLifecycleOwner) {
            // getContentIfNotHandled lets each success or error event act once, even if the state
            // is delivered again to a recreated view. The loading indicator is dismissed only when
            // one of these events arrives.
            it ?: return@observe
            if (it.showProgress) {
                showLoading()
            }
            it.doFocusSuccess?.getContentIfNotHandled()?.let { (userId, relationsData) ->
                dismissLoading()
                if (relationsData.relation == 1 || relationsData.relation == 3) {
                    ToastUtils.showToastRes(R.string.personal_focus_success)
                } else {
                    ToastUtils.showToastRes(R.string.cancel_focus_success)
                }
                // With no pager yet, nothing is edited and the row keeps its old relation.
                searchViewModel.pager?.onViewEvent(
                    PagingViewEvent.EditByIdEvent<RelationUser, String>(
                        userId,
                        CopyRelationMapper(relationsData),
                    )
                )
            }
            it.doFocusError?.getContentIfNotHandled()?.let { msg ->
                dismissLoading()
                toast(msg)
            }
        }

        onResult(searchKey, false)
    }

    override fun onResult(key: String, force: Boolean) {
        if (!isAdded) return
        if (key.isNullOrBlank()) return
        // Skips reloading when items are already shown for the same key. Example: after "abc"
        // loaded 20 rows, onResult("abc", false) returns here, but onResult("abc", true) or
        // onResult("abd", false) searches again.
        if (adapter.snapshot().size != 0 && !force && key == searchKey) return
        searchKey = key
        // Waits until the fragment is started, then feeds each PagingData from the LiveData to the
        // adapter, tied to the view's lifecycle.
        lifecycleScope.launchWhenStarted {
            searchViewModel.searchPaged(key).observe(viewLifecycleOwner) {
                adapter.submitData(
                    viewLifecycleOwner.lifecycle,
                    it!!
                )
            }
        }
    }

}
