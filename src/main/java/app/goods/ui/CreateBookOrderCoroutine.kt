/*
 * Creates a book order for a book id and remark. It flags progress first, then sends the request
 * through NetworkUtils.commonApiCall with the repository api and posts the outcome to the view
 * model as a one-shot Event.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.BookViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils
import app.zp.datasource.CreateBookOrderLambda

class CreateBookOrderCoroutine(
    private val viewModel: BookViewModel,
    private val bookId: String,
    private val remark: String
) {
    suspend operator fun invoke() {
        viewModel.updateUiModel(showProgress = true)
        val dataSource = viewModel.goodsRepository.api
        val result = NetworkUtils.commonApiCall {
            CreateBookOrderLambda(bookId, remark, dataSource)()
        }
        if (result is Result2.Success) {
            val data = result.data.data
            // A Success whose payload is null still counts as a failure and is reported through
            // createBoolOrderError with a fixed fallback message.
            if (data != null) {
                viewModel.updateUiModel(createBookOrderSuccess = Event(data))
            } else {
                viewModel.updateUiModel(createBoolOrderError = Event("网络开小差了~"))
            }
        } else if (result is Result2.Error) {
            viewModel.updateUiModel(createBoolOrderError = Event(result.errorMessage))
        }
    }

}
