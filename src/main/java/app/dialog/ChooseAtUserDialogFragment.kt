/*
 * Shows a dialog for picking a user to mention. It starts by paging the friend list into the
 * adapter, and switches to paged search results when the user submits a keyword from the search
 * field. Tapping a user posts that user's id and nickname to the parent fragment manager under
 * "CHOOSE_AT_USER", then dismisses the dialog. One collector on the adapter's load-state flow
 * drives the list, progress bar and hint view. pagingJob holds the only active paging collection,
 * and searchKeyword tells that collector which empty hint to show.
 */
package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.norritix.zp.R
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.ui.search.SearchViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import app.adapter.ChooseAtUserAdapter
import com.norritix.zp.databinding.ChooseAtUserDialogBinding
import result.EmptyResponseException
import app.paging.FooterLoadStateAdapter
import zp.network.RequestUtils
import app.util3.ViewScreenUtils

@AndroidEntryPoint
class ChooseAtUserDialogFragment : HiltChooseAtUserDialogFragment() {

    companion object {
        const val INITIAL_POSITION = 0
        const val DEFAULT_FLAG = 0
    }

    private var _binding: ChooseAtUserDialogBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var requestUtils: RequestUtils

    private val friendViewModel: FriendViewModel by viewModels()

    private val searchViewModel: SearchViewModel by viewModels()

    // The view models under the names ChooseAtUserRequest reads them.
    internal val friendViewModelDelegate get() = lazyOf(friendViewModel)
    internal val searchViewModelDelegate get() = lazyOf(searchViewModel)

    /**
     * One adapter serves both the friend list and the search results; whichever flow pagingJob
     * collects feeds it.
     */
    val adapter: ChooseAtUserAdapter by lazy { ChooseAtUserAdapter() }

    /**
     * True while the last refresh state seen was Loading, so the list scrolls to the top only on
     * the step from Loading to NotLoading.
     */
    private var isRefreshing = false

    /**
     * Cancelled before each new collection starts, so two paging sources never submit into the
     * same adapter at once.
     */
    private var pagingJob: Job? = null

    /**
     * Kept so that onDestroyView can detach it from the search field.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Empty while the friend list is shown; it holds the submitted keyword once a search runs.
     */
    @JvmField internal var searchKeyword = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ChooseAtUserDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, because reading binding afterwards would throw.
        textWatcher?.let { binding.searchEditText.removeTextChangedListener(it) }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmButton.setOnClickListener {
            // Confirm only closes the dialog; unlike an item tap, it posts no result.
            dismissAllowingStateLoss()
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.clearIcon.isVisible = s?.isNotEmpty() == true
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        binding.searchEditText.addTextChangedListener(textWatcher)
        this.textWatcher = textWatcher
        // Either a hardware Enter key-down or the IME search action runs the search. Returning
        // true consumes the event, and false leaves it to other handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
                || actionId == EditorInfo.IME_ACTION_SEARCH
            ) {
                val keyword = binding.searchEditText.text.toString()
                // An empty keyword still consumes the event, but the current list stays as it is.
                if (keyword.isNotEmpty()) {
                    searchKeyword = keyword
                    pagingJob?.cancel()
                    pagingJob = lifecycleScope.launchWhenCreated {
                        searchViewModel.searchUser(keyword).collectLatest { adapter.submitData(it) }
                    }
                }
                true
            } else {
                false
            }
        }
        // Clearing the text only hides the icon through the watcher; the list is not reset to
        // friends.
        binding.clearIcon.setOnClickListener { binding.searchEditText.text = null }
        binding.recyclerView.adapter =
            adapter.withLoadStateFooter(FooterLoadStateAdapter { adapter.retry() })
        // The parent must listen for the "CHOOSE_AT_USER" key and read the "user_id" and
        // "nickname" strings.
        adapter.onItemClickListener = { _, _, item ->
            val bundle = Bundle()
            bundle.putString("user_id", item.user.userId)
            bundle.putString("nickname", item.user.nickname)
            parentFragmentManager.setFragmentResult("CHOOSE_AT_USER", bundle)
            dismissAllowingStateLoss()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only the refresh state is inspected; append progress is left to the footer.
            adapter.loadStateFlow.collectLatest { loadStates ->
                val loadState = loadStates.refresh
                // 刷新成功后置顶
                if (isRefreshing && loadState is LoadState.NotLoading) {
                    // After a new search, the refresh first emits Loading and sets isRefreshing.
                    // The next NotLoading then scrolls to position 0, and isRefreshing is cleared
                    // on the following line.
                    binding.recyclerView.scrollToPosition(INITIAL_POSITION)
                }
                // 记录刷新状态
                isRefreshing = loadState is LoadState.Loading
                // 根据加载状态更新界面
                if (loadState is LoadState.Error) {
                    binding.recyclerView.isGone = true
                    binding.progressBar.isGone = true
                    // An EmptyResponseException is shown as "no results" with a hint and no retry,
                    // not as a failure.
                    if (loadState.error is EmptyResponseException) {
                        // A non-blank keyword means search results were empty; otherwise the
                        // friend list was empty.
                        if (!searchKeyword.isBlank()) {
                            binding.hintView.showHintResource(
                                R.string.hint_search_empty,
                                R.drawable.ic_search,
                                null,
                            )
                        } else {
                            binding.hintView.showHintResource(
                                R.string.hint_load_empty,
                                R.drawable.ic_search,
                                null,
                            )
                        }
                    } else {
                        // Any other error shows the default hint, whose action refreshes the
                        // adapter.
                        val action = { _: View ->
                            adapter.refresh()
                        }
                        binding.hintView.showDefaultHint(action)
                    }
                } else if (loadState is LoadState.NotLoading) {
                    binding.hintView.isGone = true
                    binding.recyclerView.isVisible = true
                    binding.progressBar.isGone = true
                } else if (isRefreshing) {
                    binding.hintView.isGone = true
                    binding.recyclerView.isGone = true
                    binding.progressBar.isVisible = true
                }
            }
        }
        // Every new view starts from the friend list, dropping any earlier keyword.
        searchKeyword = ""
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launchWhenCreated {
            friendViewModel.getFriendList().collectLatest { adapter.submitData(it) }
        }
    }

    /**
     * Screen height minus 48dp: if dpToPx(48) returns 144, a 2000px screen gives 1856.
     */
    override fun getDialogHeight(): Int =
        (resources.displayMetrics.heightPixels * 1f - ViewScreenUtils.dpToPx(48)).toInt()
}

/** The users matching the keyword, page by page (the search pager as a flow). */
private fun SearchViewModel.searchUser(keyword: String) = searchPaged(keyword).asFlow()
