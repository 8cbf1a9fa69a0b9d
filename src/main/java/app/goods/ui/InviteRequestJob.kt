/*
 * Shows loading, then launches the invite refresh in the view model's scope, so invoke returns at
 * once and the work is cancelled with the view model.
 */
package app.goods.ui

import androidx.lifecycle.viewModelScope
import com.norritix.zp.ui.goods.InviteActivity
import kotlinx.coroutines.launch

/**
 * 作用：显示加载状态，并请求邀请数据
 */
class InviteRequestJob(private val activity: InviteActivity) {

    operator fun invoke() {
        activity.showLoading()
        val inviteViewModel = activity.viewModel
        inviteViewModel.viewModelScope.launch { RefreshInviteChecker(inviteViewModel, 0)() }
    }

}
