package app.main

import event.Event
import com.norritix.zp.data.model.BindInviteData

/**
 * 绑定邀请码结果的界面状态
 */
data class InviteUiModel(val bindInviteEvent: Event<BindInviteData>?, val errorEvent: Event<String>?)
