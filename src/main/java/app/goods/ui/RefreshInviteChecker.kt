/*
 * Calls checkRefreshInvite for the given refresh type and posts the outcome to the invite view
 * model. A success posts a refreshInvite event, and any failure posts a refreshInviteError event,
 * each carrying a ChooseBean.
 */
package app.goods.ui

import app.zp.datasource.checkRefreshInvite
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.ui.goods.InviteViewModel
import result.Result2
import event.Event
import zp.network.NetworkUtils

/**
 * 邀请朋友检测
 */
class RefreshInviteChecker(private val viewModel: InviteViewModel, private val refreshType: Int) {
    suspend operator fun invoke() {
        val result = NetworkUtils.commonApiCall {
            viewModel.userRepository.api.checkRefreshInvite(refreshType)
        }
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data != null) {
                    // The ChooseBean flag is true only for refreshType 1. For example, type 1
                    // gives ChooseBean(data, true), and type 2 gives ChooseBean(data, false).
                    val bean = if (refreshType == 1) ChooseBean(data, true) else ChooseBean(data, false)
                    viewModel.updateUiState(refreshInvite = Event(bean))
                } else {
                    // A success with null data is reported as an error with a fixed network
                    // message.
                    val bean = if (refreshType == 1) ChooseBean("网络开小差了~", true)
                    else ChooseBean("网络开小差了~", false)
                    viewModel.updateUiState(refreshInviteError = Event(bean))
                }
            }
            is Result2.Error -> {
                // API errors pass their own message through, with the same type flag.
                val bean = if (refreshType == 1) ChooseBean(result.errorMessage, true)
                else ChooseBean(result.errorMessage, false)
                viewModel.updateUiState(refreshInviteError = Event(bean))
            }
        }
    }
}
