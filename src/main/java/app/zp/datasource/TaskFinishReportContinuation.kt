package app.zp.datasource

import com.norritix.zp.data.model.TaskFinishReportParam

suspend fun BaseServiceDataSource.taskFinishReport(
    taskId: String,
    status: Int?,
    content: String
): Any? {
    // status may be null and is passed through without a default.
    val param = TaskFinishReportParam(
        taskId,
        status,
        content
    )
    val request = util.getZpRequest(param, false)
    return service.taskFinishReport(request)
}
