/*
 * Shows a paged list of goods for sharing and returns the tapped item to the caller as the
 * goods_info result. The view model's paging flow feeds the adapter, pull-to-refresh restarts it,
 * the footer retries failed page loads, and the adapter's load state drives the refresh spinner.
 */
package com.norritix.zp.ui.community

import app.feed.adapters.GoodsAdapter2
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.community.ui.HiltShareGoodsListBase
import com.norritix.zp.databinding.FriendListBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.Goods
import com.norritix.zp.dialog.settings.GoodsViewModel
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter

@Router(host = "app", path = "/app/share_goods_list", scheme = "norritix")
class ShareGoodsListActivity : HiltShareGoodsListBase() {
    private val goodsId by lazy { intent.getStringExtra("goods_id") }
    val viewModel: GoodsViewModel by viewModels()
    val adapter by lazy { GoodsAdapter2(goodsId) }

    lateinit var mBinding: FriendListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = FriendListBinding.inflate(layoutInflater)

        val root = mBinding.root
        setContentView(root)
        setTitleText(R.string.share_goods)
        mBinding.swipeRefresh.setColorSchemeResources(R.color.api_blue)
        mBinding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter {
            adapter.retry()
        })
        // A tap sets RESULT_OK with the PostGoods under goods_info and closes the list, so the
        // caller reads it in its activity result.
        adapter.onItemClickListener = { _, _, goods: com.norritix.zp.data.model.PostGoods ->
            setResult(RESULT_OK, Intent().putExtra("goods_info", goods))
            finish()
        }
        lifecycleScope.launchWhenCreated {
            // collectLatest drops work on an older PagingData when a newer one arrives, so only
            // the latest stream is submitted.
            viewModel.pagingData.collectLatest {
                adapter.submitData(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest {
                // The spinner follows the refresh load state rather than the swipe gesture, so it
                // also shows during the first load.
                mBinding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            }
        }
    }

    /** Loads the list again from the start (the retry of a failed first page). */
    fun viewInit(savedInstanceState: Bundle?) {
        adapter.refresh()
    }
}
