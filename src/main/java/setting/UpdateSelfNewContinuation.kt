/*
 * Checks the server for a newer app version and publishes either the update data or an error
 * event. The needsRefresh flag on the view model keeps a second check from starting while one is
 * already running.
 */
package setting

import com.norritix.zp.ui.settings.SettingViewModel
import event.Event
import result.Result2 as Result
import app.zp.datasource.UpdateSelfLambda
import zp.network.commonApiCall

internal suspend fun updateSelfNewContinuation(viewModel: SettingViewModel) {
    // Skip while a previous request is still running
    if (viewModel.needsRefresh) return
    // The flag is set before the suspending call, so a repeat call made while this one waits
    // returns early.
    viewModel.needsRefresh = true
    when (val result = commonApiCall { UpdateSelfLambda(viewModel.userRepository.api)() }) {
        is Result.Success -> {
            // The flag is cleared in both branches so that later checks can run.
            viewModel.needsRefresh = false
            val data = result.data.data
            data?.run {
                viewModel.publishState(updateSelfResponse = Event(this))
            } ?: viewModel.publishState(updateSelfError = Event("当前已是最新版本"))
        }

        is Result.Error -> {
            viewModel.needsRefresh = false
            viewModel.publishState(updateSelfError = Event(result.errorMessage))
        }
    }
}
