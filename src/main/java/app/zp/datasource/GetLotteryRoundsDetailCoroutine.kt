/*
 * Wraps a round id and page in LotteryRoundsDetailParam, builds the request via util, and awaits
 * service.getLotteryRoundsDetail. The page is fixed when the instance is built, so every invoke
 * requests that same page.
 */
package app.zp.datasource

import com.norritix.zp.data.model.LotteryRoundsDetailParam

class GetLotteryRoundsDetailCoroutine(
    private val roundId:String,
    private val page:Int,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.getLotteryRoundsDetail(
        dataSource.util.getZpRequest(LotteryRoundsDetailParam(roundId, page), false))
}
