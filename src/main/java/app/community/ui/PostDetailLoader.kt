/*
 * Fetches one post's detail through the common API wrapper. It reports the result on the view
 * model as a one-shot Event, holding either the detail or an error code and message.
 */
package app.community.ui

import event.Event
import app.zp.datasource.getPostDetail
import com.norritix.zp.ui.community.PostViewModel
import result.Result2
import zp.network.NetworkUtils

internal class PostDetailLoader(private val model: PostViewModel,
                                private val id: String) {

    suspend fun load() {
        val result = NetworkUtils.commonApiCall { model.dataRepository.api.getPostDetail(id) }
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                // A successful call without a body is reported as an error with code -1.
                if (null != data) model.updateState(detail = Event(data))
                else model.updateState(error = Event(Pair(-1, "网络开小差了~")))
            }
            is Result2.Error -> {
                model.updateState(error = Event(Pair(result.code, result.errorMessage)))
            }
        }
    }
}
