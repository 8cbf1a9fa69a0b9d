/*
 * Shows who received a donated item. The constructor inflates a layout, checks that an ImageView,
 * an avatar view and two text views exist, and builds a ProfileItemBinding from the last three.
 * setData then fills the binding from a ReceiveInfo. It draws the receiver's avatar with its
 * frame, shows the nickname, shows the goods content behind a fixed prefix, and attaches a click
 * listener for the goods.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.data.model.ReceiveInfo
import login.ViewClickListener
import app.util3.ViewScreenUtils
import ui.binding.ProfileItemBinding

class HotDonateReceiverInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val defaultValue = 0
    }

    private val binding: ProfileItemBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493242, this, false)
        addView(view)
        // 依次查找子 View，缺失时报出对应的资源名
        binding = run {
            var missingId = 2131296388
            // This ImageView is only checked for presence and is not handed to the binding, but a
            // layout without it still fails construction.
            if ((ViewBindings.findChildViewById(view, 2131296388) as ImageView?) != null) {
                missingId = 2131296401
                val avatarView = ViewBindings.findChildViewById(view, 2131296401) as CommonAvatarView?
                if (avatarView != null) {
                    missingId = 2131296526
                    val firstText = ViewBindings.findChildViewById(view, 2131296526) as TextView?
                    if (firstText != null) {
                        missingId = 2131297635
                        val secondText = ViewBindings.findChildViewById(view, 2131297635) as TextView?
                        if (secondText != null) {
                            return@run ProfileItemBinding(view as ConstraintLayout, avatarView, firstText, secondText)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    fun setData(receiveInfo: ReceiveInfo) {
        val goods =  receiveInfo.goods
        val user = receiveInfo.user

        // The avatar URL goes through smallScreen and is passed to CommonAvatarView.loadAvatar
        // together with the user's avatarFrame.
        binding.avatar.loadAvatar(ViewScreenUtils.smallScreen(user.avatar), user.avatarFrame)

        // user caption text
        binding.captionText.text = user.nickname

        // content text
        val text = "领取到".plus(goods.content)
        binding.nameText.text = text

        // ViewClickListener gets code 10 plus the goods, and it is attached to the root so taps
        // anywhere on the row reach it.
        binding.root.setOnClickListener(ViewClickListener(10, goods))
    }
}
