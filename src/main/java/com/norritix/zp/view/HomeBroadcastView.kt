/*
 * Shows one goods broadcast entry. The constructor inflates a layout and binds an avatar image
 * plus four text views into a ContainerBinding, and setData later fills them from a GoodsData.
 * When the goods has a user, setData loads that user's avatar with Coil and shows the nickname.
 * Without a user it falls back to a fixed image and a deleted-user string. In both cases it then
 * shows the goods content and attaches a click listener that carries the goods. Construction
 * throws if any of the five children is absent, so setData never meets a partial binding.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsData
import order.MultiActionClickListener
import app.util3.ViewScreenUtils
import ui.binding.ContainerBinding

class HomeBroadcastView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultValue
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Private, so setData is the only route the shown code has for updating these children.
     */
    private val binding: ContainerBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493241, this, false)
        addView(view)
        // 依次查找子 View，缺失时报出对应的资源名
        binding = run {
            // Each lookup first sets missingId, so the exception names the id whose lookup failed.
            var missingId = 2131296401
            val avatarImage = ViewBindings.findChildViewById(view, 2131296401) as ShapeableImageView?
            if (avatarImage != null) {
                missingId = 2131296634
                val firstText = ViewBindings.findChildViewById(view, 2131296634) as TextView?
                if (firstText != null) {
                    missingId = 2131296733
                    val secondText = ViewBindings.findChildViewById(view, 2131296733) as TextView?
                    if (secondText != null) {
                        missingId = 2131296747
                        val thirdText = ViewBindings.findChildViewById(view, 2131296747) as TextView?
                        if (thirdText != null) {
                            missingId = 2131297635
                            val fourthText = ViewBindings.findChildViewById(view, 2131297635) as TextView?
                            if (fourthText != null) {
                                return@run ContainerBinding(
                                    view as ConstraintLayout,
                                    avatarImage,
                                    firstText,
                                    secondText,
                                    thirdText,
                                    fourthText,
                                    4
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    fun setData(data: GoodsData) {
        val goods = data.goods
        val user = goods.user
        binding.apply {
            // The binding's fields are cast to the concrete widget types this method needs.
            val avatar = headerView as ShapeableImageView
            // Both branches enqueue a Coil request on the same avatar view, so each call reassigns
            // the image rather than leaving an earlier one.
            if (user != null) {
                // The URL passes through ViewScreenUtils.smallScreen, and default_avatar covers
                // both the loading period and a failed load.
                val url = ViewScreenUtils.smallScreen(user.avatar)
                val imageLoader = coil.Coil.imageLoader(avatar.context)
                val builder = coil.request.ImageRequest.Builder(avatar.context)
                builder.data(url)
                imageLoader.enqueue(builder.target(avatar).placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).build())
                (pagerView as TextView).text = user.nickname
            } else {
                val imageLoader = coil.Coil.imageLoader(avatar.context)
                val builder = coil.request.ImageRequest.Builder(avatar.context)
                // Without a user, the request loads a drawable resource id directly and sets no
                // placeholder or error image.
                builder.data(2131231144)
                builder.target(avatar)
                imageLoader.enqueue(builder.build())
                (pagerView as TextView).setText(R.string.goods_user_deleted)
            }
            (indicatorView as TextView).text = goods.content
            // The listener gets action code 1 and the goods, and each setData call replaces the
            // previous listener on the root.
            root.setOnClickListener(MultiActionClickListener(1, goods))
        }
    }
}
