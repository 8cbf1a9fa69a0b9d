/*
 * UI state holding nullable one-shot events for an invite refresh result or its error.
 */
package app.goods.ui

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.CheckRefreshInviteData
import event.Event

data class InviteUiModel(
    val refreshInvite: Event<ChooseBean<CheckRefreshInviteData>>?,
    val refreshInviteError: Event<ChooseBean<String>>?
)
