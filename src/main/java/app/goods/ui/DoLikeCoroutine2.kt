/*
 * Sends a like request for a goods item and turns the outcome into one of two one-shot events on
 * the detail view model.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailViewModel
import event.Event
import result.Result as ApiResult

suspend fun doLike(viewModel: GoodsDetailViewModel, goodsId: String, likeType: Int) {
    // The first argument is fixed at 2; a Success whose payload is null is reported as an error
    // with a fixed message.
    when (val result = viewModel.zpRepository.likeComment(2, goodsId, likeType)) {
        is ApiResult.Success -> {
            if (result.data.data != null) {
                viewModel.updateState(doLikeSuccess = Event(Unit))
            } else {
                viewModel.updateState(doLikeError = Event("网络开小差了~"))
            }
        }
        is ApiResult.Failure -> {
            // Error code 300103 is reported the same way as a successful like
            if (result.code == 300103) {
                viewModel.updateState(doLikeSuccess = Event(Unit))
            } else {
                viewModel.updateState(doLikeError = Event(result.errorMessage))
            }
        }
    }
}
