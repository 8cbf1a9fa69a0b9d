/*
 * Click callback for the like button. It sends logged-out users to login, ignores clicks before
 * the detail has loaded, shows an error toast when the goods status is in the error code set, and
 * otherwise sets isHeld and launches a like with 1 or an unlike with 2.
 */
package app.goods.ui

import androidx.lifecycle.viewModelScope
import app.context.AppContextHolder
import app.ext.showToast
import app.goodsstate.ErrorCodes
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * 作用：点击点赞按钮时，点赞或取消点赞
 */
class LikeToggleAction(private val fragment: GoodsDetailFragment2) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val account = fragment.requestUtils.account
        if(account?.userId == null){
            fragment.navigateToLogin()
            return
        }
        val goodsDetail = fragment.goodsDetail ?: return
        if(ErrorCodes.errorCodes.contains(goodsDetail.status)){
            fragment.showToast(R.string.goods_detail_state_error)
            return
        }
        // isHeld blocks repeated taps while a request may be pending; this class only ever sets it
        // to true.
        if(fragment.isHeld) return
        fragment.isHeld = true
        if (fragment.isLiked) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_cancel_like")
            val viewModel = fragment.goodsDetailViewModel
            val goodsId = fragment.goodsId
            // The view model and id are read before launching, so the coroutine does not reach
            // back into the fragment.
            viewModel.viewModelScope.launch { doLike(viewModel, goodsId, 2) }
        } else {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_like")
            val viewModel = fragment.goodsDetailViewModel
            val goodsId = fragment.goodsId
            viewModel.viewModelScope.launch { doLike(viewModel, goodsId, 1) }
        }
    }

}
