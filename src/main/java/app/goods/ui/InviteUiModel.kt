package app.goods.ui

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.CheckRefreshInviteData
import event.Event

/**
 * Success and error results for the refresh-invite check use separate nullable channels.
 */
data class InviteUiModel(
    val getRefreshInvite: Event<ChooseBean<CheckRefreshInviteData>>?,
    val getRefreshInviteError: Event<ChooseBean<String>>?
)
