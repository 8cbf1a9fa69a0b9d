/*
 * Shows a paged list of feedback entries with an edit mode for selecting and deleting several at
 * once. request builds a new Pager from the view model's paging source, wraps its LiveData in a
 * PagingDataWrapper stored on the view model, and submits each page set to the adapter. Selection
 * flips and removals are sent to that wrapper as intents, not applied to the adapter directly. The
 * header menu toggles edit mode, the create button either deletes the chosen ids or opens the
 * feedback-type screen, and load states drive the swipe refresh and the hint view.
 */
package com.norritix.zp.ui.settings.service

import choose.FeedbackListAdapter as ChooseFeedbackListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback
import com.norritix.zp.databinding.ActivityContactCustomerServiceBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.paging.FooterLoadStateAdapter as LoadStateFooterAdapter
import app.ui.feedback.FeedbackIdComparator
import app.ui.feedback.FeedbackIdMatcher
import app.paging.PagingDataWrapper
import result.EmptyResponseException
import app.ext.showToast

@Router(scheme = "norritix", host = "app", path = "/app/contact_customer_service")
class ContactCustomerServiceActivity : Hilt_ContactCustomerServiceActivity(), View.OnClickListener {

    lateinit var mBinding: ActivityContactCustomerServiceBinding
    private val viewModel by viewModels<ContactCustomerServiceViewModel>()
    /**
     * Count of chosen items shown on the delete button. It is changed only by taps and resets,
     * never recomputed from the items.
     */
    @JvmField var selectedCount = 0
    val adapter by lazy { ChooseFeedbackListAdapter(this) }

    private fun request() {
        // Each call makes a new Pager and wrapper, replaces model.feedbackAdapter and adds another
        // observer. The block runs once the activity is started.
        lifecycleScope.launchWhenStarted {
            val model = viewModel
            // Passed to the paging source. In edit mode a loaded total of zero hides the menu,
            // leaves edit mode and hides the delete button, so an emptied list does not stay in
            // edit mode.
            val onLoaded: (Boolean, Int) -> Unit = { isEditMode, totalChoose ->
                if (isEditMode) {
                    setMenuTextVisible(totalChoose > 0)
                    if (totalChoose <= 0) {
                        selectedCount = 0
                        mBinding.create.isVisible = false
                        mBinding.create.setText(R.string.delete)
                        adapter.setEditMode(false)
                    }
                }
            }
            // PagingConfig(10, 10) means a page size of 10 and a prefetch distance of 10. cachedIn
            // ties the cached pages to the view model's scope.
            val liveData = Pager(PagingConfig(10, 10)) {
                model.createPagingSource(onLoaded)
            }.flow.cachedIn(model.viewModelScope).asLiveData()
            // The comparator and matcher work on String keys, which lets the EditById and
            // RemoveById intents find items by feedbackId.
            val wrapper = PagingDataWrapper<ChooseBean<Feedback>, String>(
                liveData,
                FeedbackIdComparator,
                FeedbackIdMatcher
            )
            model.feedbackAdapter = wrapper
            wrapper.pagingData.observe(this@ContactCustomerServiceActivity) {
                adapter.submitData(lifecycle, it!!)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.create) {
            // Gathers the ids of chosen items, skipping null placeholders for pages not loaded
            // yet.
            if (adapter.editMode) {
                val chooseList = mutableListOf<String>()
                adapter.currentItems()
                    .forEach {
                        if (it != null) {
                            if (it.isChoose) {
                                chooseList += it.data.feedbackId
                            }
                        }
                    }
                // With nothing chosen no delete is sent.
                if (chooseList.isEmpty()) {
                    showToast("请选择删除数据")
                    return
                }

                val model = viewModel
                // The delete runs in viewModelScope, and its outcome comes back through
                // viewModel.messages.
                model.viewModelScope.launch {
                    model.deleteFeedback(chooseList)
                }
            } else {
                // Outside edit mode the button opens the feedback-type screen. Only a RESULT_OK
                // return rebuilds the list.
                Request.build("norritix://app/app/feedback_type")
                    .start(this, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (resultCode == Activity.RESULT_OK) {
                                request()
                            }
                        }
                    }
                    )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the list on every resume, so returning from another screen reloads it.
        request()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityContactCustomerServiceBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.contact_customer_service)
        setMenuTextVisible(false)
        setMenuText(R.string.edit)
        setMenuTextColor(R.color.colorAccent)
        // Toggling is ignored while the adapter is empty. Entering edit mode shows the delete
        // button with the current count, and leaving restores the plain labels.
        setMenuClickListener {
            if (adapter.itemCount > 0) {
                adapter.setEditMode(!adapter.editMode)
                if (adapter.editMode) {
                    setMenuText(R.string.cancel)
                    mBinding.create.isVisible = true
                    mBinding.create.text = getString(R.string.delete_with_num, selectedCount)
                } else {
                    setMenuText(R.string.edit)
                    mBinding.create.isVisible = false
                    mBinding.create.setText(R.string.delete)
                }
            }
        }
        mBinding.create.setOnClickListener(this)
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter {
            adapter.retry()
        })
        mBinding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        mBinding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        // In edit mode the count is adjusted before the flip, using the old isChoose. For example,
        // with 2 chosen, tapping an unchosen item gives 3, then EditById sets its isChoose to
        // true. Outside edit mode the tap opens the customer-service screen with that feedback_id.
        adapter.onChooseListener = { _, feedback ->
            if (adapter.editMode) {
                if (feedback.isChoose) {
                    selectedCount--
                } else {
                    selectedCount++
                }
                mBinding.create.text = getString(R.string.delete_with_num, selectedCount)
                viewModel.feedbackAdapter?.sendIntent(
                    PagingDataWrapper.ListViewIntent.EditById(feedback.data.feedbackId) {
                        it.copy(isChoose = !it.isChoose)
                    }
                )
            } else {
                Request.build("norritix://app/app/customer_service")
                    .putExtra("feedback_id", feedback.data.feedbackId)
                    .start(null, null)
            }
        }
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (mBinding.swipeRefresh.isRefreshing) {
                    if (loadStates.refresh is LoadState.NotLoading) {
                        mBinding.recyclerView.scrollToPosition(0)
                    }
                }
                mBinding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                // A refresh error hides the list. EmptyResponseException shows the no-feedback
                // placeholder, and any other error shows the default hint with a retry.
                if (loadStates.refresh is LoadState.Error) {
                    mBinding.recyclerView.isVisible = false
                    val error = (loadStates.refresh as LoadState.Error).error
                    if (error is EmptyResponseException) {
                        mBinding.hintView.showHintResource(R.string.placeholder_feedback, R.drawable.zp_placeholder_no_feedback, null)
                    } else {
                        mBinding.hintView.showDefaultHint { adapter.retry() }
                    }
                } else if (loadStates.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.isVisible = true
                    mBinding.hintView.isVisible = false
                }
            }
        }
        viewModel.messages.observe(this) {
            it?.let { messageEvent ->
                messageEvent.feedbackDeleteSuccess?.getContentIfNotHandled()?.let {
                    hideLoading()
                    // Only the first loaded item's isChoose picks the path. If it is chosen, the
                    // whole list is rebuilt. Otherwise each chosen item is removed through the
                    // wrapper by id and the count is reset to 0.
                    val isChoose = adapter.currentItems().toList().firstOrNull()?.isChoose ?: false
                    if (isChoose) {
                        request()
                    } else {
                        adapter.currentItems().forEach {
                            if (it != null) {
                                if (it.isChoose) {
                                    viewModel.feedbackAdapter?.sendIntent(
                                        PagingDataWrapper.ListViewIntent.RemoveById(it.data.feedbackId)
                                    )
                                }
                            }
                        }
                        selectedCount = 0
                        mBinding.create.text = getString(R.string.delete_with_num, selectedCount)
                    }
                }
                // A failed delete ends the loading state and shows the error text as a toast.
                messageEvent.feedbackDeleteError?.getContentIfNotHandled()?.let {
                    hideLoading()
                    showToast(it)
                }
            }
        }
    }
}
