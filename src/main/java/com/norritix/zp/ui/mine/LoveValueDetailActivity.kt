/*
 * Shows a love-value balance, pool and grade capacity in header texts above a paged list of detail
 * records, with swipe refresh and a help menu link. Pages come from a Pager whose source factory
 * also gets a callback that fills the header, and each page is submitted to one adapter. That
 * adapter's load states drive the refresh spinner, the list visibility and the hint view. The icon
 * click opens the grade screen only after accountLiveData emits a non-null value.
 */
package com.norritix.zp.ui.mine

import app.ui.adapter2.BalanceAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.norritix.zp.databinding.ActivityLoveValueDetailBinding
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.LevelLimit
import com.norritix.zp.data.model.LovingHeart
import com.norritix.zp.ui.base.BaseActivity
import common.LovingDetailPagingSourceFactory
import app.auth.task.AppConstants
import app.context.AppContextHolder
import app.di.AppViewModel
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter
import result.EmptyResponseException

@Router(scheme = "norritix", host = "app", path = "/app/love_value_detail")
class LoveValueDetailActivity : Hilt_LoveValueDetailActivity() {
    lateinit var mBinding: ActivityLoveValueDetailBinding
    lateinit var mAppViewModel: AppViewModel
    /**
     * Falls back to "tree" when the launching intent has no source extra, and this value is sent
     * as the label of the analytics event.
     */
    private val mSource: String by lazy {
        intent.getStringExtra("source") ?: "tree"
    }
    /**
     * Created once, on first access. getViewModel returns this same adapter, so the list, footer
     * retry, refresh and submitData all act on one instance.
     */
    private val viewModelLazy by lazy { BalanceAdapter() }
    private val viewModel by viewModels<LoveValueDetailViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityLoveValueDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.love_value_list2)
        setMenuIcon(R.drawable.icon_question)
        setMenuClickListener {
            Request.build("norritix://app/app/plain_web").putExtra("url2", AppConstants.webUrl).start(null, null)
        }
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "love_value_detail", mSource)
        /*------初始化刷新布局-----*/
        mBinding.recyclerView.adapter = getViewModel().withLoadStateFooter(
            FooterLoadStateAdapter(retry = { getViewModel().retry() })
        )
        mBinding.secondaryGroup.setColorSchemeResources(R.color.theme_color)
        // Pull-to-refresh reloads through the adapter, and the collector below turns the spinner
        // off when the refresh load state leaves Loading.
        mBinding.secondaryGroup.setOnRefreshListener { getViewModel().refresh() }
        /*---初始化下拉刷新和状态信息---*/
        lifecycleScope.launchWhenCreated {
            getViewModel().loadStateFlow.collectLatest {
                // This is checked before isRefreshing is overwritten, so only a refresh that ends
                // while the spinner shows scrolls the list back to the top.
                if (mBinding.secondaryGroup.isRefreshing && it.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                mBinding.secondaryGroup.isRefreshing = it.refresh is LoadState.Loading
                when (val state = it.refresh) {
                    is LoadState.Error -> {
                        mBinding.recyclerView.visibility = View.GONE
                        // An EmptyResponseException from the paging source shows an empty-result
                        // hint. Any other error shows the default hint, which retries the refresh.
                        if (state.error is EmptyResponseException) {
                            mBinding.hintView.showHintResource(R.string.empty_user_comment, R.drawable.icon_result_empty, null)
                        } else {
                            mBinding.hintView.showDefaultHint { getViewModel().refresh() }
                        }
                    }
                    is LoadState.NotLoading -> {
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.hintView.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
        /*------获取爱心详情数据------*/
        lifecycleScope.launchWhenStarted {
            // Passed to the paging source factory so that its sources can write the balance, the
            // capacity-based tag and the pool into the header texts.
            val getLovingDetail: (lovingHeart: LovingHeart, levelLimit: LevelLimit) -> Unit = { lovingHeart, levelLimit ->
                mBinding.titleText.text = "${lovingHeart.balance}"
                mBinding.tagText.text = getString(R.string.loving_grade_tag, levelLimit.capacity)
                mBinding.valueText.text = "${lovingHeart.pool}"
            }
            // Uses pages of 10 items with a prefetch distance of 10. cachedIn on the view model
            // scope keeps the loaded pages cached for as long as that view model lives.
            Pager(
                PagingConfig(10, 10),
                pagingSourceFactory = LovingDetailPagingSourceFactory(viewModel, getLovingDetail)
            ).flow.cachedIn(viewModel.viewModelScope).collect {
                getViewModel().submitData(it)
            }
        }
        /*-登录后设置图标点击事件-*/
        mAppViewModel.accountLiveData.observe(this) {
            if (it != null) {
                // The listener is set only for a non-null account, so the icon does nothing before
                // login, and later emissions just replace it.
                mBinding.iconView.setOnClickListener {
                    Request.build("norritix://app/love_grade_building").start(this)
                }
            }
        }
    }

    fun getViewModel(): BalanceAdapter = viewModelLazy
}
