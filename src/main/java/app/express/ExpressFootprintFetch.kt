/*
 * Fetches the tracking footprint for one express number and reports to the view model: loading is
 * set first, then a non-null payload goes to res1, while a null payload or an API error goes to
 * res2 as a message.
 */
package app.express

import com.norritix.zp.ui.flow.ExpressFootprintViewModel
import app.zp.datasource.expressFootprintSuspend
import event.Event
import zp.network.commonApiCall
import result.Result2

suspend fun expressFootprintFetch(viewModel: ExpressFootprintViewModel, expressNo: String) {
    viewModel.updateState(loading = true)
    val result = commonApiCall(block = { viewModel.goodsRepository.api.expressFootprintSuspend(expressNo) })
    when (result) {
        is Result2.Success -> {
            val data = result.data.data
            if (data != null) {
                viewModel.updateState(res1 = Event(data))
            } else {
                viewModel.updateState(res2 = Event("网络开小差了~"))
            }
        }
        is Result2.Error -> {
            viewModel.updateState(res2 = Event(result.errorMessage))
        }
        else -> {}
    }
}
