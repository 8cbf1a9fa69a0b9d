/*
 * Fetches a city list as raw text from a URL with the view model's OkHttp client. It posts the
 * text as a one-shot cityData event, or posts a dataSourceError event when nothing was fetched.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.PublishGoodsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Request
import event.Event
import java.io.IOException

/**
 * 发布物品加载城市列表
 */
class CityDataLoader(private val url: String, private val viewModel: PublishGoodsViewModel) {
    suspend fun load() {
        val request = Request.Builder().url(url).get().build()
        val call = viewModel.okHttpClient.newCall(request)
        // fetch blocks on call.execute, so it runs on Dispatchers.IO. The UI state is updated
        // after control returns to the caller's context.
        val data = withContext(Dispatchers.IO) {
            CityDataFetcher(call).fetch()
        }
        if (data != null) {
            viewModel.updateUiState(cityData = Event(data))
        } else {
            viewModel.updateUiState(dataSourceError = Event("网络开小差了~"))
        }
    }

    private class CityDataFetcher(private val call: Call) {
        fun fetch(): String? {
            // An IOException, also while the body is read, becomes null, so load posts the
            // network-error event instead of throwing.
            val response = try {
                call.execute()
            } catch (e: IOException) {
                null
            }
            val cityData = try {
                // A non-2xx response yields null, so it is reported the same way as a network
                // failure.
                response?.takeIf { it.isSuccessful }?.body?.string()
            } catch (e: IOException) {
                null
            }
            // The body is closed whether or not it was read or was successful.
            response?.body?.close()
            return cityData
        }
    }
}
