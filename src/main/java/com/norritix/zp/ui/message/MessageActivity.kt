/*
 * Shows a paged list of messages of the kind named by the "type" extra, and routes a tap on a
 * message to another screen. onCreate reads the type and sets the title. It then wires the click
 * handler, the recycler with a retry footer and pull-to-refresh, and collects the adapter's load
 * states to drive the spinner and the hint view. Pages come from MessageViewModel.getMessageList
 * and go into the single MessageAdapter. Screens started with a result callback call
 * getAdapter().refresh() on RESULT_OK, so the list reloads after the user acts there.
 */
package com.norritix.zp.ui.message

import app.click3.MessageAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import result.EmptyResponseException
import com.norritix.zp.ui.base.BaseActivity
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.norritix.zp.R
import com.norritix.zp.databinding.ComplaintRecordBinding
import util.getTitleRes
import app.ext.showToast
import kotlinx.coroutines.flow.collectLatest
import app.context.AppContextHolder
import app.paging.FooterLoadStateAdapter
import statusbar.StatusBarUtils

@Router(scheme = "norritix", host = "app", path = "/app/message")
class MessageActivity : message.HiltMessageBase() {

    /**
     * Set in onCreate before anything reads it, so the click handler and the load-state collector
     * can use it safely.
     */
    lateinit var mBinding: ComplaintRecordBinding

    /**
     * Read lazily from the launching intent; a missing extra makes onCreate close the screen.
     */
    private val typeParam: String? by lazy { intent.getStringExtra("type") }

    private val viewModel: MessageViewModel by viewModels()

    /**
     * One adapter per activity, shared by the recycler, pull-to-refresh, the hint retry action and
     * every result callback through getAdapter().
     */
    private val mAdapter: MessageAdapter by lazy { MessageAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, true, false)
        mBinding = ComplaintRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // With no type the activity finishes and returns at once, so no title, click handler,
        // adapter wiring or loading is set up.
        val type = typeParam ?: run {
            finish()
            return
        }

        setToolbarTitle(type.getTitleRes())

        getAdapter().setOnItemClickListener { _, _, message ->
            // Messages with these statuses do not open anything
            if (message.objBody?.status == -4) return@setOnItemClickListener
            if (message.objBody?.status == -1) return@setOnItemClickListener
            // Content types 0 and 2 route by objType and detail type. Types 1 and 4 route by their
            // button. Any other content type does nothing on tap.
            when(message.contentType) {
                0,
                2 -> {
                    when(message.objType) {
                        0,
                        1 -> {
                            // Goods messages open goods detail with is_comment set to 1. It starts
                            // without a callback, so the list is not refreshed on return.
                            DRouter.build("norritix://app/app/goods_detail")
                                .putExtra("goods_id", message.objBody?.id)
                                .putExtra("is_comment", 1)
                                .start()
                        }
                        // A post message whose detail type is 7 opens the post without the
                        // is_comment flag. Every other detail type, including null, passes
                        // is_comment 1.
                        2 -> {
                            when (message.objDetailInfo?.type) {
                                7 -> {
                                    DRouter.build("norritix://app/app/post_detail")
                                        .putExtra("post_id", message.objBody?.id)
                                        .start()
                                }
                                else -> {
                                    DRouter.build("norritix://app/app/post_detail")
                                        .putExtra("post_id", message.objBody?.id)
                                        .putExtra("is_comment", 1)
                                        .start()
                                }
                            }
                        }
                        // For objType 3 the body id is always sent as goods_id. Detail type 1
                        // opens express appointment, and anything else, including null, opens
                        // order detail; both refresh the list on RESULT_OK.
                        3 -> {
                            when (message.objDetailInfo?.type) {
                                1 -> {
                                    DRouter.build("norritix://app/app/appoint_express")
                                        .putExtra("goods_id", message.objBody?.id)
                                        .start(this, GoodsAppointResultCallback(this))
                                }
                                else -> {
                                    DRouter.build("norritix://app/app/order_detail")
                                        .putExtra("goods_id", message.objBody?.id)
                                        .start(this, GoodsDetailResultCallback(this))
                                }
                            }
                        }
                        // For objType 4 the body id is sent as order_id. Detail types 2 and 3 both
                        // open express appointment and differ only in which callback class
                        // refreshes the list.
                        4 -> {
                            when (message.objDetailInfo?.type) {
                                2 -> {
                                    DRouter.build("norritix://app/app/appoint_express")
                                        .putExtra("order_id", message.objBody?.id)
                                        .start(this, OrderAppointResultCallback(this))
                                }
                                3 -> {
                                    DRouter.build("norritix://app/app/appoint_express")
                                        .putExtra("order_id", message.objBody?.id)
                                        .start(this, ExpressAppointResultCallback(this))
                                }
                                4 -> {
                                    // Unlike the other branches, this one passes the detail info's
                                    // own id rather than the body id.
                                    DRouter.build("norritix://app/app/post_detail")
                                        .putExtra("post_id", message.objDetailInfo.id)
                                        .start()
                                }
                                5 -> {
                                    DRouter.build("norritix://app/app/publish_post")
                                        .putExtra("order_id", message.objBody?.id)
                                        .start(this, PublishPostResultCallback(this))
                                }
                                6 -> {
                                    // Detail type 6 only shows a waiting-for-review toast and
                                    // opens no screen.
                                    showToast(R.string.message_text_waiting_review, this)
                                }
                                else -> {
                                    // Unmatched or null detail types fall back to order detail by
                                    // order_id.
                                    DRouter.build("norritix://app/app/order_detail")
                                        .putExtra("order_id", message.objBody?.id)
                                        .start(this, OrderDetailResultCallback(this))
                                }
                            }
                        }
                        5 -> {
                            DRouter.build("norritix://app/app/complaint_detail")
                                .putExtra("complaint_id", message.objBody?.id)
                                .start()
                        }
                    }
                }
                1,
                4 -> {
                    // Only buttons of type 1 open their link
                    when(message.button?.buttonType) {
                        1 -> {
                            DRouter.build(message.button?.linkUrl).start()
                        }
                    }
                }
            }
        }

        mBinding.recyclerView.apply {
            // The footer shows the append load state, and its retry asks the adapter to retry the
            // failed page load.
            adapter = this@MessageActivity.getAdapter().withLoadStateFooter(FooterLoadStateAdapter {
                this@MessageActivity.getAdapter().retry()
            })
        }

        mBinding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary)
            // A pull triggers a fresh load; the spinner state itself is then set by the load-state
            // collector below.
            setOnRefreshListener { getAdapter().refresh() }
        }

        with(getAdapter()) {
            lifecycleScope.launchWhenCreated {
                // collectLatest drops a stale state if a newer one arrives while it is still being
                // handled.
                loadStateFlow.collectLatest {
                    // Jump back to the top once a pull-to-refresh has finished
                    if (mBinding.swipeRefresh.isRefreshing) {
                        if (it.refresh is LoadState.NotLoading) {
                            mBinding.recyclerView.scrollToPosition(0)
                        }
                    }
                    mBinding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
                    // A failed refresh hides the list. An empty response shows a box hint with no
                    // action, and any other error shows the default hint, whose action refreshes
                    // again. A Loading state changes neither view's visibility.
                    if (it.refresh is LoadState.Error) {
                        mBinding.recyclerView.visibility = View.GONE
                        if ((it.refresh as LoadState.Error).error is EmptyResponseException) {
                            mBinding.hintView.showHintResource(
                                R.string.error_list_empty,
                                R.drawable.ic_box,
                                null
                            )
                        } else {
                            mBinding.hintView.showDefaultHint { getAdapter().refresh() }
                        }
                    } else if (it.refresh is LoadState.NotLoading) {
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.hintView.visibility = View.GONE
                    }
                }
            }
        }

        // Each PagingData the view model emits is handed to the adapter. Collection pauses while
        // the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.getMessageList(type) { AppContextHolder.handleCommand(it, false) }.collect {
                getAdapter().submitData(it)
            }
        }
    }

    /**
     * Gives the result callbacks access to the adapter so they can refresh it.
     */
    fun getAdapter(): MessageAdapter {
        return mAdapter
    }
}
