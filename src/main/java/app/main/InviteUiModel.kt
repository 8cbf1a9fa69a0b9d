package app.main

import event.Event
import com.norritix.zp.data.model.BindInviteData

/**
 * 绑定邀请码结果的界面状态
 */
data class InviteUiModel(val getBindInviteCode: Event<BindInviteData>?, val getBindInviteCodeError: Event<String>?)
