/*
 * Shows a paged list of the users a given user follows or is followed by, with pull-to-refresh and
 * follow buttons. The user id and list type come from intent extras, and the activity closes at
 * once when either is missing. FriendViewModel.createPagingData feeds the adapter, and the
 * adapter's load states drive the refresh spinner, the hint view and the list's visibility. Follow
 * taps go through viewModel.doFocus. Its result arrives in uiState and edits the matching row
 * through viewModel.pagingWrapper, which createPagingData assigns.
 */
package com.norritix.zp.ui.personal

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import adapter.RelationUserAdapter
import com.norritix.zp.databinding.FriendListBinding
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import app.ext.showToast
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.MessageDialog
import extras.getIntExtraOrDefault
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import zp.network.RequestUtils
import app.paging.FooterLoadStateAdapter
import app.paging.PagingDataWrapper
import result.EmptyResponseException
import app.ui.personal.HiltBaseActivity
import app.ext.toast

@Router(scheme = "norritix", host = "app", path = "/app/friend_list")
@AndroidEntryPoint
class FriendListActivity : HiltBaseActivity() {

    lateinit var mBinding: FriendListBinding

    @Inject
    lateinit var mRequestUtils: RequestUtils
    val viewModel: FriendViewModel by viewModels()
    /**
     * Lazy, so the injected mRequestUtils is read only after Hilt has filled it during
     * super.onCreate; the id is empty when no account is cached.
     */
    val adapter: RelationUserAdapter by lazy { RelationUserAdapter(mRequestUtils.cachedAccount?.userId ?: "") }

    /**
     * With no "user_id" extra the list is the current user's own; an empty result makes onCreate
     * finish.
     */
    private val mUserId: String by lazy {
        intent.getStringExtra("user_id") ?: mRequestUtils.cachedAccount?.userId ?: ""
    }
    /**
     * A missing extra gives 0, which onCreate treats as invalid.
     */
    private val type: Int by lazy {
        intent.getIntExtraOrDefault(KEY_TYPE, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FriendListBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        if (mUserId.isEmpty() || type == 0) {
            finish()
            return
        }
        val currentUserId = mRequestUtils.cachedAccount?.userId ?: ""
        // For example, when opened without "user_id", mUserId falls back to the current id, so the
        // "my" titles are used.
        if (currentUserId == mUserId) {
            if (type == TYPE_FOLLOW) {
                setTitleText(R.string.title_my_following)
            } else {
                setTitleText(R.string.title_my_follows)
            }
        } else {
            if (type == TYPE_FOLLOW) {
                setTitleText(R.string.title_his_following)
            } else {
                setTitleText(R.string.title_his_follows)
            }
        }
        mBinding.swipeRefresh.apply {
            setColorSchemeResources(R.color.orange)
            setOnRefreshListener {
                adapter.refresh()
            }
        }
        // The footer shows append loading and errors; its retry re-runs the failed page load.
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter(retry = { adapter.retry() }))
        adapter.setOnItemClickListener { _, _, user ->
            Request.build("norritix://app/app/personal_home")
                .putExtra("user_id", user.user.userId)
                .start(null, null)
        }
        // Relation 1 or 3 means the user is already followed, so a confirmation dialog is shown;
        // any other value follows at once, passing the current relation along.
        adapter.onRelationClick = { relationUser ->
            if (relationUser.relation == 1 || relationUser.relation == 3) {
                MessageDialog(this).also(FriendListDialog(this, relationUser)).show()
            } else {
                viewModel.doFocus(relationUser.user.userId, 1, relationState = relationUser.relation)
            }
        }
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // This must run before the next line overwrites isRefreshing, so it scrolls to the
                // top only when a pull-to-refresh has just finished.
                if (mBinding.swipeRefresh.isRefreshing && it.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                mBinding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
                when (val refreshState = it.refresh) {
                    is LoadState.Error -> {
                        mBinding.recyclerView.isVisible = false
                        // 判断错误原因，更新提示信息
                        if (refreshState.error is EmptyResponseException) {
                            // An EmptyResponseException means the list is empty rather than
                            // failed, so a no-data hint matching the list type replaces the retry
                            // hint.
                            val tipRes =
                                if (type == TYPE_FOLLOW) R.string.no_following else R.string.no_follows
                            mBinding.hintView.showHintResource(tipRes, R.drawable.ic_no_data, null)
                        } else {
                            // Other refresh errors show the default hint, whose action retries the
                            // load.
                            mBinding.hintView.showDefaultHint {
                                adapter.retry()
                            }
                        }
                    }
                    is LoadState.NotLoading -> {
                        mBinding.recyclerView.isVisible = true
                        mBinding.hintView.isVisible = false
                    }
                    else -> {}
                }
            }
        }
        // Each Event yields its content once, so a re-delivered state after recreation does not
        // repeat toasts or row edits.
        viewModel.uiState.observe(this) { state ->
            state?.apply {
                if (showProgress) showLoading()
                // 关注的回调
                doFocusSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let { pair ->
                    val (currentUserId, relation) = pair
                    dismissLoading()
                    // The relation returned after the call, where 1 or 3 means now following.
                    if (relation.relation == 1 || relation.relation == 3)
                        toast(R.string.change_focus_success)
                    else
                        toast(R.string.cancel_focus_success)
                    // 更新分页
                    viewModel.pagingWrapper?.onViewEvent(
                        PagingDataWrapper.PagingViewEvent.EditByIdEvent(
                            currentUserId
                        ) { it.copy(relation = relation.relation) }
                    )
                }
                // A failed follow request ends the loading dialog and toasts the error message.
                doFocusError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let { error ->
                    dismissLoading()
                    showToast(error)
                }
            }
        }
        // pagingWrapper is set only here, so a follow result that arrives earlier skips the row
        // edit through its null-safe call.
        lifecycleScope.launchWhenStarted {
            viewModel
                .createPagingData(type, mUserId)
                .observe(this@FriendListActivity) {
                    adapter.submitData(lifecycle, it)
                }
        }
    }

    companion object {
        const val KEY_TYPE = "type"

        /**
         * Value 1 selects the following titles and the "no following" hint; any other nonzero type
         * takes the follows side.
         */
        const val TYPE_FOLLOW = 1
    }
}
