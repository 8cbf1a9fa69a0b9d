/*
 * Waits two seconds, then stores a barrage record for this barrage's goodsId, keyed by the action
 * string, through the view model's DAO. Only goodsId is read from the barrage, and the scope is
 * not used.
 */
package app.goods.ui

import com.norritix.zp.data.database.entity.GoodsBarrageEntity
import com.norritix.zp.data.model.GoodsBarrage
import com.norritix.zp.ui.goods.GoodsBarrageViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class UpdateBarrageStateCoroutine(
    private val viewModel: GoodsBarrageViewModel,
    private val barrage: GoodsBarrage,
    private val action: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        viewModel.barrageDao.insertBarrage(GoodsBarrageEntity(goodsId = barrage.goodsId, key = action))
    }
}
