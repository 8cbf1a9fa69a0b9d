/*
 * Shows the feedback categories and turns a tap on one into a new feedback ticket. onCreate binds
 * the layout by hand, registers a state observer, then shows loading and asks
 * FeedbackTypeViewModel for the categories. The observer handles four one-shot events. A category
 * list fills a SettingAdapter; a load error shows a toast and a retry hint. A created ticket id
 * opens the customer-service chat and closes this screen, and a creation error shows a toast. The
 * menu button opens the contact page through ContactServiceAction.
 */
package com.norritix.zp.ui.settings.service

import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.ActivityFeedbackTypeBinding
import choose.SettingAdapter
import choose.SettingAdapter.OnItemClickListener
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.view.HintView
import app.ui.feedback.FeedbackTypeUiModel
import kotlinx.coroutines.launch
import listener.RetryListener
import feedback.FeedbackType
import app.ext.showToast

@Router(scheme = "norritix", host = "app", path = "/app/feedback_type")
class FeedbackTypeActivity : Hilt_FeedbackTypeActivity() {

    val viewModel by viewModels<FeedbackTypeViewModel>()
    lateinit var mBinding: ActivityFeedbackTypeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_feedback_type, null, false)
        // id always holds the last view looked up, so the exception names whichever required child
        // was missing: hint_view if that failed, otherwise recycler_view.
        var id = R.id.hint_view
        val hintView = ViewBindings.findChildViewById(view, id) as HintView?
        var recyclerView: RecyclerView? = null
        if (hintView != null) {
            id = R.id.recycler_view
            recyclerView = ViewBindings.findChildViewById(view, id) as RecyclerView?
        }
        if (hintView == null || recyclerView == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        mBinding = ActivityFeedbackTypeBinding(view as ConstraintLayout, hintView, recyclerView)
        setContentView(mBinding.root)
        setTitleText(R.string.feedback)
        setMenuText(R.string.customer_service)
        setMenuClickListener(ContactServiceAction)
        // Each event is checked with hasBeenHandled before its content is taken, so an event that
        // was already handled is skipped when the observer runs again with the same model.
        viewModel.state.observe(this) { uiModel: FeedbackTypeUiModel? ->
            if (uiModel == null) return@observe
            // A false showProgress does not hide the loading indicator; only the event branches
            // below call dismissLoading.
            if (uiModel.showProgress) showLoading()
            uiModel.dataSource?.let {
                if (!it.hasBeenHandled) {
                    (it.contentIfNotHandled() as List<FeedbackType>?)?.let { list ->
                        dismissLoading()
                        val adapter = SettingAdapter(list)
                        (mBinding.recyclerView as RecyclerView).adapter = adapter
                        adapter.itemClickListener = object : OnItemClickListener {
                            override fun onItemClick(feedbackType: FeedbackType) {
                                // createFeedback runs in the ViewModel's scope, not the
                                // activity's, and its result arrives later as createSuccess or
                                // createError.
                                viewModel.viewModelScope.launch {
                                    viewModel.createFeedback(feedbackType.type)
                                }
                            }

                        }
                    }
                }
            }
            uiModel.dataSourceError?.let {
                if (!it.hasBeenHandled) {
                    (it.contentIfNotHandled() as String?)?.let { msg ->
                        dismissLoading()
                        showToast(this@FeedbackTypeActivity, msg)
                        (mBinding.hintView as HintView).showDefaultHint(RetryListener(1, this@FeedbackTypeActivity))
                    }
                }
            }
            uiModel.createSuccess?.let {
                if (!it.hasBeenHandled) {
                    (it.contentIfNotHandled() as String?)?.let { feedbackId ->
                        dismissLoading()
                        // Passes the new ticket id as feedback_id to the chat screen, then
                        // finishes so going back skips the category list.
                        Request
                            .build("norritix://app/app/customer_service")
                            .putExtra("feedback_id", feedbackId)
                            .start(null, null)
                        finish()
                    }
                }
            }
            uiModel.createError?.let {
                if (!it.hasBeenHandled) {
                    (it.contentIfNotHandled() as String?)?.let {
                        dismissLoading()
                        showToast(this@FeedbackTypeActivity, it)
                    }
                }
            }
        }

        // Loading is shown before the first fetch and is dismissed only when a list or error event
        // arrives.
        showLoading()
        lifecycleScope.launchWhenCreated {
            viewModel.getFeedbackType()
        }
    }
}
