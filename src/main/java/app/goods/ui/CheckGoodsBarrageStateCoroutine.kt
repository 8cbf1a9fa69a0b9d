/*
 * Emits a barrage state event pairing the barrage and goodsId with whether the DAO holds a barrage
 * for barrage.goodsId, then deletes the stored barrage for goodsId.
 */
package app.goods.ui

import event.Event
import com.norritix.zp.data.model.GoodsBarrage
import com.norritix.zp.ui.goods.GoodsBarrageViewModel

suspend fun checkGoodsBarrageState(viewModel: GoodsBarrageViewModel, barrage: GoodsBarrage, goodsId: String) {
    val localBarrage = viewModel.barrageDao.findBarrage(barrage.goodsId)
    if (localBarrage != null) {
        viewModel.emitUiState(barrageState = Event(Triple(barrage, goodsId, true)))
    } else {
        viewModel.emitUiState(barrageState = Event(Triple(barrage, goodsId, false)))
    }
    viewModel.barrageDao.deleteBarrage(goodsId)
}
