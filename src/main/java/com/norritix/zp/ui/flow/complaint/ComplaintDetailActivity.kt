/*
 * Shows one complaint, picked by the "complaint_id" intent extra, and lets the user act on it.
 * onCreate wires the click listeners and observes the view model's state, whose one-shot events
 * drive the screen. A loaded detail fills the negotiation process, the latest message, the time
 * and reason, the action buttons and the goods card, while errors show hints or toasts. request()
 * loads the detail and runs again after the complaint is marked resolved and after a reply screen
 * returns RESULT_OK, so the screen is refreshed after those actions. The last loaded detail is
 * kept in a field that later clicks read for the goods info and the intervention dialog text.
 */
package com.norritix.zp.ui.flow.complaint

import app.adapter.ImageAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.di.AppViewModel
import coil.load
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.R
import com.norritix.zp.data.model.ComplaintDetail
import app.complaint.inject.ComplaintDetailHiltActivity
import app.complaint.inject.GoodsUserClickListener
import app.complaint.inject.commitCompliantReply
import app.complaint.inject.complaintResolved
import app.complaint.inject.getComplaintDetail
import com.norritix.zp.databinding.ActivityComplaintDetailBinding
import app.dialog.DialogDividerLambda
import app.dialog.MessageDialog
import app.dialog.SpannedMessageAction
import app.util3.resizeImageUrlForScreen
import app.util3.ViewScreenUtils.toSmallImageUrl
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ext.showToast

/**
 * Registers the screen with DRouter under the norritix scheme, the app host and the
 * /app/complaint_detail path; callers pass the complaint id as the "complaint_id" extra.
 */
@Router(scheme = "norritix", host = "app", path = "/app/complaint_detail")
class ComplaintDetailActivity : ComplaintDetailHiltActivity(), View.OnClickListener {

    private val viewModel: ComplaintDetailViewModel by viewModels()

    /**
     * Assigned in onCreate before anything reads it; readable from outside, writable only here.
     */
    lateinit var mBinding: ActivityComplaintDetailBinding
        private set

    /**
     * Read on first use and null when the extra is missing, in which case request() finishes the
     * activity instead of loading.
     */
    private val complaintId by lazy { intent.getStringExtra("complaint_id") }
    /**
     * Stays null until the first load succeeds, so clicks before that show no intervention dialog
     * and pass null goods info to the reply screen.
     */
    private var detail: ComplaintDetail? = null

    @Inject
    lateinit var mAppViewModel: AppViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityComplaintDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.text_complaint_detail)
        mBinding.negotiationHistory.setOnClickListener(this)
        mBinding.more.setOnClickListener(this)
        mBinding.customerService.setOnClickListener(this)
        mBinding.resolved.setOnClickListener(this)
        mBinding.reply.setOnClickListener(this)
        // Each event in the state is consumed once through hasBeenHandled and
        // getContentIfNotHandled, so a state delivered again does not repeat toasts, reloads or
        // results.
        viewModel.state.observe(this) { uiModel ->
            uiModel ?: return@observe

            // This only shows loading; each success and error branch below dismisses it.
            if (uiModel.showProgress) {
                showLoading()
            }

            uiModel.getDetailSuccess?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.let { detail ->
                        dismissLoading()
                        this@ComplaintDetailActivity.detail = detail
                        mBinding.detail.visibility = View.VISIBLE
                        // 数据驱动协商流程view
                        mBinding.process.setData(detail.process)
                        // isNullOrEmpty is true for a null lastMessage as well as an empty id, so
                        // the non-null assertions below run only when a message exists.
                        if (detail.lastMessage?.id.isNullOrEmpty()) {
                            mBinding.recentlyGroup.visibility = View.GONE
                        } else {
                            mBinding.recentlyGroup.visibility = View.VISIBLE
                            mBinding.avatar.loadAvatar(
                                detail.lastMessage!!.user?.avatar?.toSmallImageUrl(),
                                borderUrl = detail.lastMessage!!.user?.avatarFrame
                            )
                            mBinding.nickname.text = detail.lastMessage!!.user?.nickname
                            val content = detail.lastMessage!!.content
                            // 最近消息的内容可能包含HTML
                            if (content.contains("<span")) {
                                // The two-argument fromHtml needs API 24 (N); older devices use
                                // the single-argument overload.
                                val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    Html.fromHtml(content)
                                }
                                mBinding.content.text = spanned
                            } else {
                                mBinding.content.text = content
                            }
                            // createTime is passed to Date, so it is read as epoch milliseconds,
                            // then formatted with the China locale.
                            mBinding.recentlyTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                                .format(Date(detail.lastMessage!!.createTime))
                            if (detail.lastMessage!!.imageList.isEmpty()) {
                                mBinding.recyclerView.visibility = View.GONE
                            } else {
                                mBinding.recyclerView.visibility = View.VISIBLE
                                // A new adapter with a three-column grid is built on every
                                // successful load, so a reload replaces the images instead of
                                // adding to them.
                                val adapter = ImageAdapter()
                                adapter.addItems(detail.lastMessage!!.imageList)
                                mBinding.recyclerView.layoutManager = GridLayoutManager(this@ComplaintDetailActivity, 3)
                                mBinding.recyclerView.adapter = adapter
                                adapter.onItemClickListener = ImageClickHandler(this@ComplaintDetailActivity, adapter)
                            }
                        }
                        mBinding.createTime.text = "投诉时间：" + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                            .format(Date(detail.createTime))
                        mBinding.reason.text = "投诉原因：" + detail.reason
                        // 仅协商阶段显示转人工和问题已解决按钮
                        if (detail.process.current == "negotiation") {
                            mBinding.complaintStateGroup.visibility = if (detail.showResolved) View.GONE else View.VISIBLE
                            if (!detail.showResolved) {
                                mBinding.more.visibility = if (detail.showCsIntervention) View.VISIBLE else View.GONE
                            }
                            // When the account LiveData has no value yet, the comparison is
                            // against null, so resolved stays hidden unless complaintUserId is
                            // null too.
                            mBinding.resolved.visibility = if (!detail.showResolved &&
                                detail.complaintUserId == mAppViewModel.accountLiveData.value?.userId) View.VISIBLE else View.GONE
                        } else {
                            mBinding.complaintStateGroup.visibility = View.GONE
                            mBinding.more.visibility = View.GONE
                            mBinding.resolved.visibility = View.GONE
                        }
                        // 商品信息加载
                        mBinding.cover.load(detail.goods?.goodsImage?.let { resizeImageUrlForScreen(1, it) }) {
                            placeholder(R.drawable.ic_goods_placeholder)
                            error(R.drawable.ic_goods_placeholder)
                        }
                        mBinding.goodsDesc.text = detail.goods?.goodsDesc
                        // The goods click is wired only when a goods id exists; otherwise any
                        // listener set by an earlier load stays attached.
                        detail.goods?.goodsId?.let {
                            mBinding.goods.setOnClickListener(GoodsUserClickListener(it, 0))
                        }
                    }
                }
            }

            // A load failure shows the message both in the hint view and as a toast.
            uiModel.getDetailError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.let {
                        dismissLoading()
                        mBinding.hintView.visibility = View.VISIBLE
                        mBinding.hintView.showHintText(it, R.drawable.ic_hint_failed, null)
                        showToast(this@ComplaintDetailActivity, it)
                    }
                }
            }

            // Loading is not dismissed here because request() shows it again and its own success
            // or error branch dismisses it; RESULT_OK tells the caller the complaint changed.
            uiModel.resolvedSuccess?.apply {
                if (!hasBeenHandled && getContentIfNotHandled() != null) {
                    request()
                    setResult(Activity.RESULT_OK)
                }
            }

            uiModel.resolvedError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.let {
                        dismissLoading()
                        showToast(this@ComplaintDetailActivity, it)
                    }
                }
            }

            // After a successful intervention request the more button is hidden, and no reload
            // follows.
            uiModel.commitSuccess?.apply {
                if (!hasBeenHandled && getContentIfNotHandled() != null) {
                    dismissLoading()
                    mBinding.more.visibility = View.GONE
                }
            }

            uiModel.commitError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.let {
                        dismissLoading()
                        showToast(this@ComplaintDetailActivity, it)
                    }
                }
            }
        }
        request()
    }

    private fun request() {
        // launchWhenCreated holds the block until the lifecycle is at least CREATED; the result
        // comes back through the observer in onCreate.
        lifecycleScope.launchWhenCreated {
            showLoading()
            complaintId?.let { viewModel.getComplaintDetail(it) } ?: finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.negotiation_history -> {
                DRouter.build("norritix://app/app/negotiation_history")
                    .putExtra("complaint_id", complaintId)
                    .start()
            }
            // Toggles the customer service option that sits behind the more button.
            R.id.more -> {
                mBinding.customerService.visibility = if (mBinding.customerService.isVisible) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            R.id.customer_service -> {
                mBinding.customerService.visibility = View.GONE
                // The option is hidden first, and the dialog opens only when the loaded detail has
                // toastText.
                detail?.toastText?.let { showServiceInterventionDialog(it) }
            }
            R.id.resolved -> {
                // DialogDividerLambda is applied to the dialog with a callback that shows loading
                // and sends complaintResolved; nothing is sent when the id is null.
                val dialog = MessageDialog(this)
                DialogDividerLambda {
                    complaintId?.let {
                        showLoading()
                        lifecycleScope.launch { viewModel.complaintResolved(it) }
                    }
                }.invoke(dialog)
                dialog.show()
            }
            R.id.reply -> {
                // Opens the reply screen with the id and current goods; only a RESULT_OK coming
                // back reloads the detail.
                DRouter.build("norritix://app/app/complaint_reply")
                    .putExtra("complaint_id", complaintId)
                    .putExtra("goods_info", detail?.goods)
                    .start(this, object : RouterCallback.ActivityCallback() {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            if (resultCode == Activity.RESULT_OK) {
                                request()
                            }
                        }
                    })
            }
        }
    }

    /**
     * 显示客服介入弹窗
     */
    private fun showServiceInterventionDialog(text: String) {
        // Unlike the message content, this text is always parsed as HTML, with the same API-level
        // split.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(text)
        }
        val dialog = MessageDialog(this)
        // The callback sends the intervention request, whose outcome arrives as commitSuccess or
        // commitError in the observer.
        SpannedMessageAction(spanned) {
            complaintId?.let {
                showLoading()
                lifecycleScope.launch { viewModel.commitCompliantReply(it) }
            }
        }.invoke(dialog)
        dialog.show()
    }
}
