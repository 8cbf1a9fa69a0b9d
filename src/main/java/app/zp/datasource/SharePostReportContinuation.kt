/*
 * Reports that a post was shared, sending only its id wrapped in PostId.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.PostId

suspend fun BaseServiceDataSource.sharePostReport(postId: String): Response<ZpResponse<Any>> {
    val param = PostId(postId)
    val request = util.getZpRequest(param, false)
    return service.sharePostReport(request)
}
