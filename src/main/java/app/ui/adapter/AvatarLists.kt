package app.ui.adapter

import app.auth.task.AppConstants
import com.norritix.zp.data.model.MiniUser

/** The avatars a multi-avatar row shows for one user: that user alone. */
fun AppConstants.toAvatarList(user: MiniUser): List<MiniUser> = listOf(user)
