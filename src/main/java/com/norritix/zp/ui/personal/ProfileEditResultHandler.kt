/*
 * Applies profile edits returned from a routed activity to the personal home header views:
 * nickname, avatar with the user's frame, and signature.
 */
package com.norritix.zp.ui.personal

import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.R
import com.norritix.zp.data.model.User
import app.util2.ImageUtils

class ProfileEditResultHandler(
    private val activity: PersonalHomeActivity,
    private val user: User
): RouterCallback.ActivityCallback() {
    /**
     * resultCode is not read: each extra found in the intent is applied, and a null intent changes
     * nothing.
     */
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        // 昵称
        val nickname = intent?.getStringExtra("nickname")
        if (nickname != null) {
            activity.mBinding.nameView.text = nickname
        }
        // 头像
        val avatar = intent?.getStringExtra("avatar")
        if (avatar != null) {
            val url = ImageUtils.getMediumImageUrl(avatar)
            activity.mBinding.avatarView.loadAvatar(url, user.avatarFrame)
        }
        // 签名
        val sign = intent?.getStringExtra("sign")
        if (sign != null) {
            // An empty or whitespace-only signature restores the default title string instead of
            // showing blank text.
            if (sign.isBlank()) {
                activity.mBinding.titleView.setText(R.string.personal_home_title)
            } else {
                activity.mBinding.titleView.text = sign
            }
        }
    }
}
