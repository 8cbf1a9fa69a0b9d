/*
 * Sends edited user info to the server and, if it succeeds, writes the same info to the local
 * account table before publishing success. The isBusy flag stops overlapping submissions.
 */
package setting

import com.norritix.zp.data.model.UpdateUserInfoParam
import com.norritix.zp.ui.settings.SettingViewModel
import event.Event
import result.Result2 as Result
import app.zp.datasource.UpdateUserInfoLambda
import zp.network.commonApiCall

internal suspend fun updateUserInfoContinuation(viewModel: SettingViewModel, param: UpdateUserInfoParam) {
    // Skip while a previous request is still running
    if (viewModel.isBusy) return
    // The flag is set before the suspending call, so a repeat call made while this one waits
    // returns early.
    viewModel.isBusy = true
    when (val result = commonApiCall { UpdateUserInfoLambda(viewModel.userRepository.api, param)() }) {
        is Result.Success -> {
            // The flag is cleared before the database write, so an exception from the write does
            // not leave the flag set.
            viewModel.isBusy = false
            // The local record changes only after the server accepts the update, so the two stay
            // in step.
            viewModel.userRepository.database.accountDao().updateUserInfo(param)
            viewModel.publishState(updateSuccess = Event(Unit))
        }

        is Result.Error -> {
            viewModel.isBusy = false
            viewModel.publishState(updateError = Event(result.errorMessage))
        }
    }
}
