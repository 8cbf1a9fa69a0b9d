package app.dialog

import com.norritix.zp.dialog.common.ReportViewModel
import event.Event
import network.safeApiCall
import result.Result

/**
 * Posts loading first. Only Success and Error results post a follow-up, so any other result leaves
 * the loading state posted.
 */
suspend fun reportCoroutine(viewModel: ReportViewModel, reportId: Int, reportReason: String, reportType: String) {
    viewModel.postUiModel(isLoading = true)
    val dataSource = viewModel.zpRepository.dataSource
    val result = safeApiCall { dataSource.report(reportId, reportReason, reportType) }
    if (result is Result.Success) viewModel.postUiModel(success = Event(Unit))
    else if (result is Result.Error) viewModel.postUiModel(error = Event(result.errorMsg))
}
