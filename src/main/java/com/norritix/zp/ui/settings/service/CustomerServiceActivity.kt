/*
 * Shows the message thread of one customer-service ticket, whose id comes from the "feedback_id"
 * extra, and sends text, image and goods or order messages into it. onCreate binds the views by
 * hand, wires the clicks and the paging footer, then observes viewModel.state, which carries
 * one-shot events for sent messages, loaded pages and their errors. requestMessages asks the view
 * model for a page, starting from chatState.pageToken. The observer writes the next token back and
 * checks chatState.pageNumber to choose between replacing the list and putting the page on top. So
 * the footer must raise pageNumber before it requests, and pageNumber 0 must mean the first load.
 */
package com.norritix.zp.ui.settings.service

import app.dialog.ChoosePhotoDialogFragment as ChoosePhotoDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ext.toast
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.data.model.SendFeedbackMessageParam
import app.dialog.chooseTime.GoodsSelectDialog
import app.click2.CallbackDispatcher
import app.dialog.chooseTime.ServiceInputDialog
import app.paging.PageRequest
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.adapter.FeedbackIdLongClickListener
import choose.CustomerServiceAdapter
import zp.network.RequestUtils
import com.norritix.zp.databinding.ActivityCustomerServiceBinding
import listener.ActivityResultListener

/**
 * Makes the screen reachable through the router under this scheme, host and path. Nothing loads or
 * sends unless the caller also passes feedback_id.
 */
@Router(scheme = "norritix", host = "app", path = "/app/customer_service")
class CustomerServiceActivity : Hilt_CustomerServiceActivity(), View.OnClickListener, ActivityResultListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set once in onCreate before any view is touched; reading it earlier throws.
     */
    private lateinit var mBinding: ActivityCustomerServiceBinding

    @Inject
    lateinit var mRequestUtil: RequestUtils

    /**
     * Scoped to the activity, so the view model and its pending requests outlive a recreation of
     * the screen.
     */
    val viewModel by viewModels<CustomerServiceViewModel>()

    /**
     * Holds the paging cursor: pageNumber tells the observer whether a result is the first page,
     * and pageToken is the message id the next request starts from.
     */
    private val chatState by lazy { PageRequest() }

    /**
     * Null when the extra is missing; requestMessages then returns at once and every send path
     * skips the message.
     */
    val feedbackId by lazy { intent.getStringExtra("feedback_id") }

    /**
     * Created on first use in onCreate, after super.onCreate has done the Hilt injection that
     * fills mRequestUtil. userId is null when no account is present.
     */
    private val adapter by lazy {
        val userId = mRequestUtil.account?.userId
        CustomerServiceAdapter(this, userId, SendFeedbackRatingCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the root gets its layout params from setContentView.
        val view = layoutInflater.inflate(R.layout.activity_customer_service, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.bottom_layout
        // Each lookup leaves the labelled block with null at the first missing view, so missingId
        // still names that view.
        val binding = run bind@{
            val bottomLayout = ViewBindings.findChildViewById(view, R.id.bottom_layout) as ConstraintLayout? ?: return@bind null
            missingId = R.id.subtitle_text
            val subtitleText = ViewBindings.findChildViewById(view, R.id.subtitle_text) as TextView? ?: return@bind null
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) ?: return@bind null
            missingId = R.id.value_text
            val valueText = ViewBindings.findChildViewById(view, R.id.value_text) as TextView? ?: return@bind null
            missingId = R.id.input_group
            val inputGroup = ViewBindings.findChildViewById(view, R.id.input_group) as Group? ?: return@bind null
            missingId = R.id.tag_text
            val tagText = ViewBindings.findChildViewById(view, R.id.tag_text) as TextView? ?: return@bind null
            missingId = R.id.icon_view
            val iconView = ViewBindings.findChildViewById(view, R.id.icon_view) as ImageView? ?: return@bind null
            missingId = R.id.more_group
            val moreGroup = ViewBindings.findChildViewById(view, R.id.more_group) as Group? ?: return@bind null
            missingId = R.id.title_text
            val titleText = ViewBindings.findChildViewById(view, R.id.title_text) as TextView? ?: return@bind null
            missingId = R.id.list_view
            val listView = ViewBindings.findChildViewById(view, R.id.list_view) as RecyclerView? ?: return@bind null
            ActivityCustomerServiceBinding(
                view as ConstraintLayout, bottomLayout, subtitleText, divider, valueText, inputGroup,
                tagText, iconView, moreGroup, titleText, listView
            )
        }
        // Fails fast, naming the first missing view, rather than running on with a half-built
        // binding.
        if (binding == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        mBinding = binding
        setContentView(mBinding.root)
        setTitleText(R.string.settings_customer_service_title)
        mBinding.apply {
            iconView.setOnClickListener(this@CustomerServiceActivity)
            valueText.setOnClickListener(this@CustomerServiceActivity)
            titleText.setOnClickListener(this@CustomerServiceActivity)
            tagText.setOnClickListener(this@CustomerServiceActivity)
            subtitleText.setOnClickListener(this@CustomerServiceActivity)
        }
        // The goods picker's result holds the picked "goods" or "final_receiver"; each is sent as a
        // goods or order card. Registered here, so a picker open when the screen was recreated
        // still hands its pick on.
        supportFragmentManager.setFragmentResultListener("goods_list", this, CallbackDispatcher(2, this))
        // The input stays hidden until a first page shows the ticket is still open.
        mBinding.inputGroup.visibility = View.GONE
        val listener = FeedbackIdLongClickListener(1, this)
        mBinding.iconView.setOnLongClickListener(listener)

        mBinding.listView.adapter = adapter
        // The footer callback raises pageNumber before requesting, so the result is treated as an
        // older page and put on top.
        adapter.withLoadStateFooter().apply {
            isAutoLoadEnabled = true
            isAutoLoadEnabledOnFooterClick = true
            footerCallback = {
                chatState.pageNumber++
                requestMessages()
            }
        }

        // Each field is a one-shot event. Checking hasBeenHandled and taking it through
        // getContentIfNotHandled means a re-delivered state, such as after re-observing, acts on
        // each result only once.
        viewModel.state.observe(this) { state ->
            state ?: return@observe
            // Only shows the spinner; every result branch below hides it again.
            if (state.showProgress) {
                showLoading()
            }

            val sendSuccess = state.sendSuccess
            if (sendSuccess != null && !sendSuccess.hasBeenHandled) {
                sendSuccess.getContentIfNotHandled()?.let {
                    hideLoading()
                    val status = it.status
                    // A sent message with status 1 or -1 closes the conversation. The input is
                    // hidden, and the current last row takes the same status before the new
                    // message is added below it.
                    if (status == 1 || status == -1) {
                        mBinding.inputGroup.visibility = View.GONE
                        val index = adapter.itemCount - 1
                        (adapter.getItem(index) as FeedbackMessage).status = status
                        adapter.notifyItemChanged(index)
                    }
                    val data = adapter.messages
                    data.add(it)
                    adapter.notifyItemInserted(data.size - 1)
                    val size = adapter.messages.size
                    // When the appended message is the only one, the whole list is redrawn as well
                    // as the single insert.
                    if (size == 1) {
                        adapter.notifyDataSetChanged()
                    }
                    // Keeps the newest message, now the last row, in view.
                    val index = adapter.itemCount - 1
                    mBinding.listView.scrollToPosition(index)
                }
            }

            val sendError = state.sendError
            if (sendError != null && !sendError.hasBeenHandled) {
                sendError.getContentIfNotHandled()?.let {
                    hideLoading()
                    toast(it)
                }
            }

            val listSuccess = state.listSuccess
            if (listSuccess != null && !listSuccess.hasBeenHandled) {
                listSuccess.getContentIfNotHandled()?.let {
                    // The pair holds this page's messages and the ticket, whose status decides
                    // whether input is still allowed.
                    val (messages, nextFeedback) = it
                    hideLoading()
                    // First page: replace the list. Ticket status 3 or more hides the input.
                    // Otherwise the last message decides, e.g. status 0 shows it and 1 or -1 hides
                    // it. An empty page leaves the visibility unchanged.
                    if (chatState.pageNumber == 0) {
                        adapter.setList(messages)
                        val status = nextFeedback.status
                        if (status >= 3) {
                            mBinding.inputGroup.visibility = View.GONE
                        } else {
                            val message = messages.lastOrNull()
                            if (message != null) {
                                val status2 = message.status
                                mBinding.inputGroup.visibility =
                                    if (status2 != -1 && status2 != 1) View.VISIBLE else View.GONE
                            }
                        }
                    } else {
                        // Older messages go on top of the list
                        val data = adapter.messages
                        // Later pages are older and go above the loaded rows. If the list was
                        // empty before, so that its size now equals the page, everything is
                        // redrawn.
                        data.addAll(0, messages)
                        adapter.notifyItemRangeInserted(0, messages.size)
                        if (data.size == messages.size) {
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // On the first page this is the newest row; on older pages it is the row just
                    // above the previously first one.
                    mBinding.listView.scrollToPosition(messages.lastIndex)
                    // The next request continues from the oldest message of this page (its first
                    // row, pages come newest first). An empty page resets the token to null.
                    chatState.pageToken = messages.firstOrNull()?.feedbackMessageId
                    // Cleared after any result, so the footer does not load again on click until
                    // it is re-enabled.
                    adapter.withLoadStateFooter().isAutoLoadEnabledOnFooterClick = false
                    // A short page is taken as the last one. For example, 7 messages stop
                    // auto-loading, while exactly 10 keep it on and the next request may come back
                    // empty.
                    if (messages.size < 10) {
                        adapter.withLoadStateFooter().isAutoLoadEnabled = false
                    }
                }
            }

            val listError = state.listError
            if (listError != null && !listError.hasBeenHandled) {
                listError.getContentIfNotHandled()?.let {
                    hideLoading()
                    toast(it)
                    // On a failed page, pageNumber keeps its raised value, and the footer's click
                    // loading is cleared as on success.
                    adapter.withLoadStateFooter().isAutoLoadEnabledOnFooterClick = false
                }
            }
        }

        showLoading()
        requestMessages()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.icon_view -> {
                val groupView = mBinding.moreGroup
                // Toggles the extra panel; the arrow points up only while the panel is actually
                // shown, then the list jumps to its last row.
                groupView.isVisible = !groupView.isVisible
                if (groupView.isShown) {
                    mBinding.iconView.setImageResource(R.drawable.ic_arrow_up)
                } else {
                    mBinding.iconView.setImageResource(R.drawable.ic_arrow_down)
                }
                val index = adapter.itemCount - 1
                mBinding.listView.scrollToPosition(index)
            }
            R.id.title_text -> {
                // The pick is delivered through the "goods_list" listener registered in onCreate.
                val dialog = GoodsSelectDialog()
                dialog.show(supportFragmentManager, "GoodsDialogFragment")
            }
            R.id.subtitle_text -> {
                val dialog = ChoosePhotoDialog.newInstance()
                dialog.show(supportFragmentManager, "ChoosePhotoDialogFragment")
            }
            R.id.value_text -> {
                // Registered before the dialog is shown so its result is caught. Registering again
                // on each click replaces the earlier listener for this key, so one input sends one
                // message.
                supportFragmentManager.setFragmentResultListener("comment_input_request_key", this) { _, result ->
                    val content = result.getString("comment_content")
                    val feedbackId = feedbackId
                    if (content != null && feedbackId != null) {
                        val param = SendFeedbackMessageParam(feedbackId, "text", content = content)
                        viewModel.sendFeedbackMessage(param)
                    }
                }

                val dialog = ServiceInputDialog()
                dialog.show(supportFragmentManager, "ServiceInputDialogFragment")
                val index = adapter.itemCount - 1
                mBinding.listView.scrollToPosition(index)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, data: Intent) {
        when (requestCode) {
            // Sends only the first path of the "image_path" array; nothing is sent if the array is
            // missing or empty, or the ticket id is null.
            2 -> {
                val photoUrl = data.getStringArrayExtra("image_path")?.firstOrNull()
                if (photoUrl != null) {
                    val feedbackId = feedbackId
                    if (feedbackId != null) {
                        val param = SendFeedbackMessageParam(feedbackId, "image", image = photoUrl)
                        viewModel.sendFeedbackMessage(param)
                    }
                }
            }
        }
    }

    private fun requestMessages() {
        val feedbackId = feedbackId ?: return
        val viewModel = viewModel
        // The token is read when the call is made, so a page result that arrives later can't shift
        // the range already requested.
        val lastMessageId = chatState.pageToken
        // Runs in the view model's scope, so the request is cancelled only when the view model is
        // cleared, and its outcome reaches the screen only through state.
        viewModel.viewModelScope.launch {
            viewModel.listFeedbackMessage(feedbackId, lastMessageId)
        }
    }
}
