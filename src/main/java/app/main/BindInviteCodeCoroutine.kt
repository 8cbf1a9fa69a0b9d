/*
 * Binds the invite code through the user API and turns the outcome into view-model state. A
 * non-null payload is logged as success, saved through the invite DAO and posted. A null payload
 * or an error is logged as a failure and posted as a message.
 */
package app.main

import event.Event
import app.network.getResponse
import app.zp.datasource.bindInviteCode
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.main.MainViewModel
import result.Result

/**
 * 绑定邀请码
 */
class BindInviteCodeCoroutine(
    private val viewModel: MainViewModel,
    private val inviteCode: String
) {
    suspend operator fun invoke() {
        val result = getResponse { viewModel.userRepository.api.bindInviteCode(inviteCode) }
        when (result) {
            is Result.Success -> {
                val data = result.data.data
                // A success can still carry no payload. It gets its own failure label and a fixed
                // message, and nothing is saved.
                if (data == null) {
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "invite_code_result", "fail.server_data_null")
                    viewModel.postState(message = Event("网络开小差了~"))
                    return
                }
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "invite_code_result", "success")
                viewModel.userRepository.database.inviteDao().saveInvite(data)
                viewModel.postState(bindInviteCode = Event(data))
            }
            is Result.Error -> {
                // The label carries the error code, so code 500 is recorded as fail.code:500.
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "invite_code_result", "fail.code:${result.code}")
                viewModel.postState(message = Event(result.errorMessage))
            }
        }
    }
}
