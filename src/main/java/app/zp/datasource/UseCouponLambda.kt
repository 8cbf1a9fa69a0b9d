/*
 * Invoking it sends the coupon id and coupon-user id together in one request to the service's
 * useCoupon and returns its result.
 */
package app.zp.datasource

import com.norritix.zp.data.model.UserCouponParam

class UseCouponLambda(
    private val couponId: String,
    private val couponUserId: String,
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(
                UserCouponParam(couponId, couponUserId),
                false
            )
            it.service.useCoupon(zpRequest)
        }
}
