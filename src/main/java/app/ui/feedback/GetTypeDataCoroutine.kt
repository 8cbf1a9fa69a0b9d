/*
 * Fetches the feedback type list from a URL with a blocking OkHttp call, parses the JSON into
 * FeedbackType items and publishes them to the view model on the main thread. A failed fetch posts
 * dataSourceError and returns, while a parse failure still posts whatever items were added before
 * it.
 */
package app.ui.feedback

import com.norritix.zp.ui.settings.service.FeedbackTypeViewModel
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import feedback.FeedbackType
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

suspend fun FeedbackTypeViewModel.getTypeDataCoroutine(url: String) {
    val request = Request.Builder().url(url).get().build()
    val call = okHttpClient.newCall(request)
    var response: Response? = null
    var result: String? = null
    // An IOException, an error status or a missing body leaves result null and ends in the same
    // error branch.
    try {
        // execute() blocks the current thread until the response arrives.
        response = call.execute()
        if (response.isSuccessful) result = response.body?.string()
    } catch (e: IOException) {
    } finally {
        // Closing the body in finally releases the connection on every path.
        response?.body?.close()
    }
    if (result == null) {
        // No response body: report the loading failure on the main thread
        withContext(Dispatchers.Main) {
            updateState(dataSourceError = Event("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86~"))
        }
        return
    }
    val types = ArrayList<FeedbackType>()
    try {
        val json = JSONObject(result)
        val ja = json.getJSONArray("list")
        for (i in 0 until ja.length()) {
            val item = ja.optJSONObject(i)
            // optInt gives 0 when an item has no id.
            val id = item.optInt("id")
            val name = item.optString("name")
            types.add(FeedbackType(id, name))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        updateState(
            dataSource = Event(types)
        )
    }
}
