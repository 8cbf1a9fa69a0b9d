/*
 * Logs the user out through the repository and publishes a logout event for the settings screen.
 */
package setting

import com.norritix.zp.ui.settings.SettingViewModel
import event.Event
import result.Result2 as Result

internal suspend fun logoutContinuation(viewModel: SettingViewModel) {
    viewModel.publishState(showProgress = true)
    val result = viewModel.userRepository.logout()
    // Both outcomes publish the same event, so the screen logs out whether or not the server call
    // succeeded.
    when (result) {
        is Result.Success -> viewModel.publishState(
            logout = Event(Unit)
        )

        is Result.Error -> viewModel.publishState(
            logout = Event(Unit)
        )
    }
}
