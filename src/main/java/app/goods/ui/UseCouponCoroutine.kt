/*
 * Applies a coupon code to a goods item. It resets the view model state, calls the coupon API
 * through NetworkUtils.commonApiCall, and reports the result through updateState. A success
 * becomes an event carrying the returned data. An error becomes an event pairing a code with a
 * message. Every outcome also logs an analytics event.
 */
package app.goods.ui

import app.context.AppContextHolder
import event.Event
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailViewModel
import result.Result2
import zp.network.NetworkUtils
import app.zp.datasource.UseCouponLambda

class UseCouponCoroutine(
    private val viewModel: GoodsDetailViewModel,
    private val goodsId: String,
    private val couponCode: String
) {
    suspend fun useCoupon() {
        viewModel.resetState()
        val remoteDataSource = viewModel.goodsRepository.api
        val result = NetworkUtils.commonApiCall { UseCouponLambda(goodsId, couponCode, remoteDataSource)() }
        if (result is Result2.Success) {
            val data = result.data.data
            // A success response with null data is reported as an error with code -1 and the fixed
            // fallback message.
            if (data == null) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "use_coupon_fail", "server_data_null")
                viewModel.updateState(useCouponError = Event(Pair(-1, "网络开小差了~")))
            } else {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "use_coupon_success")
                viewModel.updateState(useCouponSuccess = Event(data))
            }
        } else if (result is Result2.Error) {
            // The error code is logged as a string label, so code 500 is logged as "500".
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "use_coupon_fail", result.code.toString())
            viewModel.updateState(useCouponError = Event(Pair(result.code, result.errorMessage)))
        }
    }
}
