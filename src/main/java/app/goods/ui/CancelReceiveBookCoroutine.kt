/*
 * Cancels a received book for one book id: it flags progress on the view model, then runs the
 * cancel request through NetworkUtils.commonApiCall with the repository api. It posts a one-shot
 * success or error Event, and any other Result2 posts nothing.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.BookViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils
import app.zp.datasource.CancelReceiveBookSuspend

class CancelReceiveBookCoroutine(
    private val viewModel: BookViewModel,
    private val bookId: String
) {
    suspend operator fun invoke() {
        viewModel.updateUiModel(showProgress = true)
        val dataSource = viewModel.goodsRepository.api
        val result = NetworkUtils.commonApiCall {
            CancelReceiveBookSuspend(bookId, dataSource)
        }
        if (result is Result2.Success) {
            viewModel.updateUiModel(cancelBookSuccess = Event(Unit))
        } else if (result is Result2.Error) {
            viewModel.updateUiModel(cancelBookError = Event(result.errorMessage))
        }
    }
}
