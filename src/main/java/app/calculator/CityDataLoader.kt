package app.calculator

import event.Event
import com.norritix.zp.dialog.goods.CalculatorViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response

class CityDataLoader(private val url: String, private val viewModel: CalculatorViewModel) {

    suspend fun load() {
        // 执行网络请求
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        val call = viewModel.okHttpClient.newCall(request)
        // The blocking execute() runs on the IO dispatcher. An IOException, also while the body is
        // read, becomes null and falls through to the error state.
        val body = withContext(Dispatchers.IO) {
            val response: Response? = try {
                call.execute()
            } catch (e: IOException) {
                null
            }
            val content = try {
                if (response?.isSuccessful == true) response.body?.string() else null
            } catch (e: IOException) {
                null
            }
            response?.body?.close()
            content
        }
        // Only a non-null body posts city data and returns. A failed request or missing body posts
        // the generic error.
        body?.let { data ->
            viewModel.postState(cityData = Event(data))
            return@load
        }
        // 错误处理
        viewModel.postState(cityError = Event("网络开小差了~"))
    }

}
