package app.di

import app.zp.datasource.taskFinishReport
import zp.network.NetworkUtils

/**
 * Reports that a task has finished.
 *
 * @property viewModel activity-scoped AppViewModel
 * @property taskId identifier of the finished task
 * @property status optional status code, passed on as is
 * @property remark note sent along with the report
 */
internal class ReportTaskFinish(
    private val viewModel: AppViewModel,
    private val taskId: String,
    private val status: Int?,
    private val remark: String,
) {
    suspend operator fun invoke() {
        val dataSource = viewModel.zpRepository.api
        // The result of safeApiCall is discarded, so callers get no sign of success or failure. A
        // null status is passed through unchanged.
        NetworkUtils.commonApiCall { dataSource.taskFinishReport(taskId, status, remark) }
    }
}
