/*
 * Shows a paged list of receive records for the goods item named by the "goods_id" extra, and
 * finishes at once when that extra is missing or empty. The list is a ConcatAdapter: a single
 * LotteryIdAdapter row showing the lottery index comes first, then the record adapter with a
 * load-state footer whose retry goes to ReceiveRecordRefreshAction. Two lifecycle coroutines drive
 * it. One forwards the record adapter's load states to a collector. The other builds a Pager with
 * page size 10 over ReceiveRecordPagingSource and submits each PagingData it emits to the adapter.
 */
package com.norritix.zp.ui.goods

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.adapter.ApplyUserAdapter
import app.ui.adapter.LotteryIdAdapter
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.databinding.ReceiveResultBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import zp.network.RequestUtils
import app.goods.ui.HiltReceiveRecordActivity
import app.goods.ui.OpenPlainWebAction
import app.goods.ui.ReceiveRecordCollector
import app.goods.ui.ReceiveRecordRefreshAction
import app.paging.FooterLoadStateAdapter
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging2.ReceiveRecordPagingSource

@Router(scheme = "norritix", host = "app", path = "/app/receive_record")
class ReceiveRecordActivity : HiltReceiveRecordActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    val viewModel: ReceiveResultViewModel by viewModels()

    @Inject
    lateinit var mRequestUtils: RequestUtils

    lateinit var mBinding: ReceiveResultBinding

    var hasLoaded = false
    /**
     * Both names read and write the same backing flag, so setting either one changes the other.
     */
    var loaded get() = hasLoaded; set(value) { hasLoaded = value }

    val mGoodsId: String by lazy {
        // A missing extra becomes the empty string, which onCreate treats as a reason to finish.
        intent.getStringExtra("goods_id") ?: ""
    }

    // "-" stands in for a missing, blank or zero lottery index
    private val lotteryIdx: String by lazy {
        val lotteryIdx = intent.getStringExtra("lottery_idx")
        // For example, an extra of "0" or "   " is shown as "-", while "12" is shown unchanged.
        if (lotteryIdx.isNullOrBlank() || lotteryIdx == "0") {
            "-"
        } else {
            lotteryIdx
        }
    }

    val recordAdapter: ApplyUserAdapter by lazy {
        // Created on first access in onCreate, after super.onCreate, and given the cachedAccount
        // value read at that moment.
        ApplyUserAdapter(mRequestUtils.cachedAccount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ReceiveResultBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Returning here keeps the adapters and coroutines below from being set up when there is
        // no goods id.
        if (mGoodsId.isEmpty()) {
            finish()
            return
        }

        setTitleText(R.string.receive_record_title)
        setMenuText(R.string.help)
        setMenuClickListener(OpenPlainWebAction)

        val lotteryIdAdapter = LotteryIdAdapter(lotteryIdx)
        val footerAdapter = FooterLoadStateAdapter(retry = ReceiveRecordRefreshAction(this))
        // The adapter order fixes the row order: the lottery index row, then the records, then the
        // footer, which follows the record adapter's load state.
        mBinding.recyclerView.adapter = ConcatAdapter(lotteryIdAdapter, recordAdapter.withLoadStateFooter(footerAdapter))

        lifecycleScope.launchWhenCreated {
            // collectLatest drops work still running for an older load state as soon as a newer
            // state arrives.
            recordAdapter.loadStateFlow.collectLatest(ReceiveRecordCollector.LoadStateCollector(this@ReceiveRecordActivity)::collect)
        }

        lifecycleScope.launchWhenStarted {
            // The factory builds a new ReceiveRecordPagingSource each time paging is invalidated.
            // Because of collectLatest, a new PagingData cancels the previous submitData call, and
            // the collection suspends while the activity is below the started state.
            Pager(PagingConfig(10)) { ReceiveRecordPagingSource(viewModel.goodsRepository, mGoodsId) }.flow.collectLatest { recordAdapter.submitData(it) }
        }
    }

}
