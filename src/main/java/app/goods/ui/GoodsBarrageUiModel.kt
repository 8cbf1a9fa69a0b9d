/*
 * Holds the goods barrage screen state as three nullable one-shot events: a check-result triple,
 * loaded data and an error message.
 */
package app.goods.ui

import com.norritix.zp.data.model.GoodsBarrage
import com.norritix.zp.data.model.GoodsBarrageData
import event.Event

data class GoodsBarrageUiModel(
    val checkGoodsBarrageState: Event<Triple<GoodsBarrage, String, Boolean>>?,
    val getGoodsBarrageSuccess: Event<GoodsBarrageData>?,
    val getGoodsBarrageError: Event<String>?)
