/*
 * Shows the lottery rounds for the goods item in the "goods_id" extra, and finishes early when
 * that id is missing or empty. onCreate attaches an empty ConcatAdapter to the list and passes it,
 * along with the activity, to ReceiveResultStateObserver2, which observes the view model's
 * resultLiveData. loadData then puts the screen into its loading state and asks the view model for
 * the rounds. The result comes back only through that LiveData.
 */
package com.norritix.zp.ui.goods

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.databinding.ReceiveResultBinding
import javax.inject.Inject
import zp.network.RequestUtils
import app.goods.ui.HiltReceiveResultActivity
import app.goods.ui.OpenWebPageLambda
import app.goods.ui.ReceiveResultStateObserver2

@Router(scheme = "norritix", host = "app", path = "/app/receive_result")
class ReceiveResultActivity : HiltReceiveResultActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel: ReceiveResultViewModel by viewModels()

    @Inject
    lateinit var mRequestUtils: RequestUtils
    /**
     * Exposes the injected instance read-only; reading it before injection throws because the
     * field is lateinit.
     */
    val requestUtils get() = mRequestUtils

    private lateinit var mBinding: ReceiveResultBinding
    /**
     * Read-only view of the binding; it is only valid after onCreate has inflated it.
     */
    val binding get() = mBinding

    /**
     * 物品ID
     */
    /** The goods whose rounds are shown, under the name the row action reads. */
    val goodsId: String get() = mGoodsId
    private val mGoodsId: String by lazy {
        // A missing extra yields "", which makes onCreate finish the activity.
        intent.getStringExtra("goods_id") ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ReceiveResultBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        if (mGoodsId.isEmpty()) {
            finish()
            return
        }

        setTitleText(R.string.receive_result_title)
        setMenuText(R.string.help)
        setMenuClickListener(OpenWebPageLambda)

        // Starts with no child adapters, so the list shows nothing until adapters are added to
        // this instance.
        val adapters = ConcatAdapter()
        mBinding.recyclerView.adapter = adapters

        val stateObserver = ReceiveResultStateObserver2(this, adapters)
        // Observation is tied to the activity's lifecycle, so updates reach the observer only
        // while the activity is at least started.
        viewModel.resultLiveData.observe(this, stateObserver)
        loadData()
    }

    /**
     * Resets the progress bar, list and hint before each request. The result arrives
     * asynchronously through resultLiveData, not as a return value.
     */
    fun loadData() {
        mBinding.progressBar.isVisible = true
        mBinding.recyclerView.isVisible = false
        mBinding.hintView.isVisible = false
        viewModel.fetchLotteryRounds(mGoodsId)
    }

}
