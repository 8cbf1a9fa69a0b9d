/*
 * Lists talks in a paged RecyclerView. Tapping a talk either opens its detail screen or, when
 * started with "choose_talk" true, returns the chosen talk id to the caller. Swipe refresh and the
 * footer's retry both go to the paging adapter, and the refresh spinner follows the adapter's
 * refresh load state. Loading starts through talkListRequest.
 */
package com.norritix.zp.ui.community

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.feed.adapters.TalkAdapter
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.norritix.zp.R
import app.community.ui.HiltTalkListBase
import app.community.ui.talkListRequest
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter
import com.norritix.zp.databinding.ComplaintRecordBinding

@Router(scheme = "norritix", host = "app", path = "/app/talk_list")
class TalkListActivity : HiltTalkListBase() {

    val viewModel by viewModels<TalkViewModel>()

    val adapter by lazy { TalkAdapter() }

    /**
     * It defaults to false, so a launch without the extra browses instead of choosing.
     */
    val chooseTalk: Boolean by lazy {
        intent.getBooleanExtra("choose_talk", false)
    }

    lateinit var mBinding: ComplaintRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ComplaintRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.text_community_suggest_talk)
        mBinding.swipeRefresh.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                this@TalkListActivity.adapter.refresh()
            }
        }
        mBinding.recyclerView.run {
            // The footer shows the append load state, and its retry asks the adapter to repeat the
            // failed page load.
            adapter = this@TalkListActivity.adapter.withLoadStateFooter(
                FooterLoadStateAdapter(retry = {
                    this@TalkListActivity.adapter.retry()
                })
            )
        }
        adapter.setOnItemClickListener { _, _, item ->
            val talk = item.talk
            // In choose mode the talk id is returned with RESULT_OK and the screen closes, so no
            // detail screen opens.
            if (chooseTalk) {
                setResult(Activity.RESULT_OK, Intent().putExtra("talk_id", talk.talkId))
                finish()
            } else {
                DRouter.build("norritix://app/app/talk_detail")
                    .putExtra("talk_id", talk.talkId)
                    .start(this)
            }
        }
        lifecycleScope.launchWhenCreated {
            talkListRequest(this@TalkListActivity)
        }
        // A separate coroutine is needed here because collectLatest never returns while the flow
        // stays active.
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // The spinner shows only while refresh is Loading, so both NotLoading and Error
                // clear it.
                mBinding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
