/*
 * Shows a paged list of punishment records with pull-to-refresh and a retry footer. Tapping a
 * record with status 1 opens the appeal page through DRouter, passing the record's fields as
 * extras. AppealResultListener runs request() again when that page returns a true appealState
 * extra. The adapter's load states drive the swipe spinner, the list's visibility and the hint
 * view. An EmptyResponseException shows an empty-state hint, and other errors show a hint whose
 * action refreshes. Back opens the appeal record route.
 */
package com.norritix.zp.ui.settings.appeal

import adapters.PunishAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import appeal.request
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.norritix.zp.R
import com.norritix.zp.databinding.ComplaintRecordBinding
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter
import result.EmptyResponseException
import app.ext.showToast

@Router(scheme = "norritix", host = "app", path = PunishActivity.AROUTER_PUNISH)
class PunishActivity : Hilt_PunishActivity() {

    val viewModel by viewModels<PunishViewModel>()
    private lateinit var mBinding: ComplaintRecordBinding
    val adapter by lazy { PunishAdapter() }

    companion object {
        const val AROUTER_PUNISH = "/app/punish"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ComplaintRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleRes(R.string.punish_record)
        setBackTextRes(R.string.settings)
        setBackgroundRes(R.color.theme)
        setOnBackListener {
            DRouter.build("norritix://app/app/appeal_record").start()
        }
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter {
            adapter.reload()
        })
        adapter.onItemClick = click@ { _, punish ->
            // Only status 1 opens the appeal page; any other status just shows a toast
            if (punish.punishStatus != 1) {
                showToast(R.string.punish_applied, this)
                return@click
            }
            // Forwards the record's type, type name, start, end and reason as extras, and the
            // listener handles the result.
            DRouter.build("norritix://app/app/appeal")
                .putExtra("type", punish.punishType)
                .putExtra("type_name", punish.punishTypeName)
                .putExtra("punish_start", punish.punishStart)
                .putExtra("punish_end", punish.punishEnd)
                .putExtra("punish_reason", punish.punishReason)
                .start(this, AppealResultListener(this))
        }
        mBinding.swipeRefresh.setColorSchemeResources(R.color.theme)
        mBinding.swipeRefresh.setOnRefreshListener { adapter.refresh() }
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (mBinding.swipeRefresh.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                // The spinner follows the refresh state, so it also shows during refreshes that
                // were not started by swiping.
                mBinding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                val refresh = loadStates.refresh
                // A failed refresh hides the list: an EmptyResponseException gets the no-record
                // message and icon, and any other error gets a default hint that refreshes again.
                if (refresh is LoadState.Error) {
                    mBinding.recyclerView.visibility = View.GONE
                    if (refresh.error is EmptyResponseException) {
                        mBinding.hintView.showHintResource(R.string.no_punish_record, R.drawable.ic_empty, null)
                    } else {
                        mBinding.hintView.showDefaultHint { adapter.refresh() }
                    }
                } else if (refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.hintView.visibility = View.GONE
                }
            }
        }
        lifecycleScope.launchWhenStarted { request() }
    }
}
