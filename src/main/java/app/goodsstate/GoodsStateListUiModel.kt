package app.goodsstate

import event.Event

/**
 * UI state emitted by [com.norritix.zp.ui.flow.state.GoodsStateListViewModel].
 */
data class GoodsStateListUiModel(
    val showProgress: Boolean,
    val closeGoodsSuccess: Event<Unit>?,
    val closeGoodsError: Event<String?>?,
    val deleteGoodsSuccess: Event<Unit>?,
    val deleteGoodsError: Event<String?>?,
    val chooseExpressCompensateSuccess: Event<Unit>?,
    val chooseExpressCompensateError: Event<String?>?,
    val giveUpGoodsSuccess: Event<Unit>?,
    val giveUpGoodsError: Event<String?>?,
    val confirmReceivedGoodsSuccess: Event<Unit>?,
    val confirmReceivedGoodsError: Event<String?>?,
)
