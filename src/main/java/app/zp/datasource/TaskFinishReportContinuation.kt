/*
 * Reports that a task is finished, sending its id, an optional status and text content in one
 * param.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.TaskFinishReportParam

suspend fun BaseServiceDataSource.taskFinishReport(
    taskId: String,
    status: Int?,
    content: String
): Response<ZpResponse<Any>> {
    // A null status is passed through unchanged.
    val param = TaskFinishReportParam(
        taskId,
        status,
        content
    )
    val request = util.getZpRequest(param, false)
    return service.taskFinishReport(request)
}
