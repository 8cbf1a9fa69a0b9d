/*
 * Wraps the goods id in GoodsIdParam, builds the request via util, and awaits
 * service.getLotteryRounds.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsIdParam

class GetLotteryRoundsCoroutine(
    private val goodsId:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.getLotteryRounds(
        dataSource.util.getZpRequest(GoodsIdParam(goodsId), false))
}
