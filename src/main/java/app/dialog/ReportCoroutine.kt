/*
 * Posts loading, runs the report call through commonApiCall against the view model's repository
 * API, then posts a one-shot success or error event. A result that is neither Success nor Error
 * posts nothing further.
 */
package app.dialog

import com.norritix.zp.dialog.common.ReportViewModel
import event.Event
import app.zp.datasource.DoReportCoroutine
import result.Result2
import zp.network.commonApiCall

suspend fun reportCoroutine(viewModel: ReportViewModel, reportId: Int, reportReason: String, reportType: String) {
    viewModel.postUiModel(isLoading = true)
    val dataSource = viewModel.zpRepository.api
    val result = commonApiCall { DoReportCoroutine(reportId, reportReason, reportType, dataSource)() }
    if (result is Result2.Success) viewModel.postUiModel(success = Event(Unit))
    else if (result is Result2.Error) viewModel.postUiModel(error = Event(result.errorMessage))
}
