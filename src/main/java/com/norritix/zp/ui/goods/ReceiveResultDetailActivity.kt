/*
 * Shows the result of one round for a goods item, in one of two modes chosen from the intent
 * extras. With a non-empty goods_id and a non-zero lottery_num, it requests the round detail from
 * the view model and leaves the update to ReceiveResultStateObserver. With a non-zero
 * rotation_time and a rotation_list instead, it builds the list straight from those extras and
 * makes no request. Any other combination finishes the activity. setupRecyclerView runs first in
 * both modes, because it attaches the shared ConcatAdapter and starts observing.
 */
package com.norritix.zp.ui.goods

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import app.ui.adapter.RotationUserAdapter
import app.ui.adapter.TimestampAdapter
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.databinding.ReceiveResultBinding
import com.norritix.zp.data.model.RotationUser
import extras.longExtra
import javax.inject.Inject
import zp.network.RequestUtils
import app.goods.ui.HiltReceiveResultDetailActivity
import app.goods.ui.OpenPlainWebAction2
import app.goods.ui.ReceiveResultStateObserver

@Router(scheme = "norritix", host = "app", path = "/app/receive_detail")
class ReceiveResultDetailActivity: HiltReceiveResultDetailActivity() {

    companion object {
        const val REQUEST_CODE = 0
    }

    private val viewModel: ReceiveResultViewModel by viewModels()

    @Inject
    lateinit var mRequestUtils: RequestUtils

    lateinit var mBinding: ReceiveResultBinding

    /**
     * 物品ID
     */
    private val mGoodsId: String by lazy {
        intent.getStringExtra("goods_id") ?: ""
    }

    /**
     * 期号
     */
    private val lotteryNum: Int by lazy {
        // The default of 0 marks a missing extra, and onCreate uses it to rule out the request
        // mode.
        intent.getIntExtra("lottery_num", 0)
    }

    private val rotationTime: Long by lazy {
        // onCreate treats a value of 0 as meaning no rotation result was passed.
        intent.longExtra("rotation_time")
    }

    private val rotationList: ArrayList<RotationUser>? by lazy {
        // Null when the extra is absent, which also rules out the rotation mode.
        intent.getParcelableArrayListExtra<RotationUser>("rotation_list")
    }

    val adapter: ConcatAdapter by lazy {
        // Lazy and shared, so the instance attached in setupRecyclerView is the same one the
        // rotation branch fills.
        ConcatAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ReceiveResultBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // The request mode wins when both sets of extras are present: goods_id "a1" with
        // lottery_num 3 fetches the detail even if rotation extras are also present.
        if (mGoodsId.isNotEmpty() && lotteryNum != 0) {
            setupRecyclerView()
            loadData()
        } else if (rotationTime != 0L && rotationList != null) {
            // The rotation result is passed in directly, so nothing is requested
            setupRecyclerView()
            mBinding.progressBar.isVisible = false
            mBinding.recyclerView.isVisible = true
            mBinding.hintView.isVisible = false
            // Copied to a local so the null check can smart-cast, since a delegated property
            // cannot be smart-cast directly.
            val rotationUsers = rotationList
            if (rotationUsers != null) {
                val rotationTimestamp = TimestampAdapter(rotationTime)
                // The timestamp adapter is added first, so its row sits above the rotation users.
                adapter.addAdapter(rotationTimestamp)
                val rotationUserAdapter = RotationUserAdapter(mRequestUtils.cachedAccount, rotationUsers)
                adapter.addAdapter(rotationUserAdapter)
            }
        } else {
            finish()
        }
    }

    private fun setupRecyclerView() {
        setTitleText(R.string.receive_result_detail_title)
        setMenuText(R.string.help)
        setMenuClickListener(OpenPlainWebAction2)
        mBinding.recyclerView.adapter = adapter
        val lotteryResultObserver = ReceiveResultStateObserver(this)
        // This is registered in rotation mode too, where no fetch is started.
        viewModel.resultLiveData.observe(this, lotteryResultObserver)
    }

    /**
     * Puts the screen into its loading state, then requests the detail for this goods id and round
     * number. The data arrives later through resultLiveData.
     */
    fun loadData() {
        mBinding.progressBar.isVisible = true
        mBinding.recyclerView.isVisible = false
        mBinding.hintView.isVisible = false
        viewModel.fetchLotteryRoundsDetail(mGoodsId, lotteryNum)
    }

}
