package com.norritix.zp.ui.goods

import androidx.lifecycle.viewModelScope
import app.goods.ui.CancelGoodsAnonymousJob
import app.goods.ui.CancelReceiveGoodsJob
import app.goods.ui.doLike
import com.norritix.zp.data.model.GoodsDetailData
import kotlinx.coroutines.launch

// The goods detail's (GoodsDetailFragment2) actions on its view model. Each outcome arrives as an
// event of the view model's uiState (GoodsDetailStateObserver2).

/** Likes the goods (type 1), or takes the like back (type 2) when it is liked. */
fun GoodsDetailViewModel.toggleLike(goodsId: String, isLiked: Boolean, likeCount: Int) {
    viewModelScope.launch { doLike(this@toggleLike, goodsId, if (isLiked) 2 else 1) }
}

/** Favourites the goods (type 1), or unfavourites it (type 2) when it is a favourite. */
fun GoodsDetailViewModel.toggleFavorite(goodsId: String, isFavorited: Boolean) =
    doFavorite(if (isFavorited) 2 else 1, goodsId)

/** Applies to receive the goods ("donate apply"). */
fun GoodsDetailViewModel.applyGoods(goods: GoodsDetailData) = createGoodsOrder(goods.goodsId)

/** Withdraws the application of the order ("not interested"). */
fun GoodsDetailViewModel.cancelOrder(orderId: String) {
    viewModelScope.launch { CancelReceiveGoodsJob(this@cancelOrder, orderId)() }
}

/** Shows the publisher's name on the goods from now on (cancels its anonymity). */
fun GoodsDetailViewModel.cancelAnonymous(goodsId: String) {
    viewModelScope.launch { CancelGoodsAnonymousJob(this@cancelAnonymous, goodsId)() }
}
