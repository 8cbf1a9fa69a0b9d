package app.address

import com.norritix.zp.ui.settings.address.AddressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import event.Event
import java.io.IOException

suspend fun getCityDataCoroutine(url: String, viewModel: AddressViewModel) {
    val request = Request.Builder().url(url).get().build()
    val call = viewModel.okHttpClient.newCall(request)
    // The blocking execute runs on the IO dispatcher. An IOException, an error status or a missing
    // body yields null, which is reported as an error instead of data.
    val dataSource = withContext(Dispatchers.IO) {
        var response: Response? = null
        var content: String? = null
        try {
            response = call.execute()
            if (response.isSuccessful) content = response.body?.string()
        } catch (e: IOException) {
            //请求失败时结果为null
        } finally {
            response?.body?.close()
        }
        content
    }
    if (dataSource != null) {
        viewModel.setState(dataSource = Event(dataSource))
    } else {
        viewModel.setState(dataSourceError = Event("网络开小差了~"))
    }
}
