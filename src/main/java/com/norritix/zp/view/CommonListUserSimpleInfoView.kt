/*
 * Shows a nickname with an optional badge icon and label text, and styles the nickname's size and
 * color by a numeric style. Init binds three children, reads the style from XML with a default of
 * 1 and applies it once. The updateUser overloads for SimpleUser and User funnel into the full
 * overload. That overload and setAnonymousUser restyle only when the style passed differs from
 * userStyle. userStyle is public and has a plain setter, so assigning it directly restyles nothing
 * until a later call passes a different value.
 */
package com.norritix.zp.view

import app.ui.adapter.UserIdClickListener
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.norritix.zp.R
import com.norritix.zp.data.model.SimpleUser
import com.norritix.zp.data.model.User
import app.complaint.inject.GoodsUserClickListener
import level.toLevelIconRes
import com.norritix.zp.databinding.ViewUserInfoBinding

class CommonListUserSimpleInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewUserInfoBinding

    var userStyle = DEFAULT_STYLE

    /**
     * Color resource id, resolved in applyUsernameStyle: style 2 gives warning, while style 1 and
     * any unknown value give nav_flag.
     */
    private val usernameTextColor: Int
        @ColorRes
        get() {
            return when (userStyle) {
                1 -> R.color.nav_flag
                2 -> R.color.warning
                else -> R.color.nav_flag
            }
        }

    /**
     * Size in sp: 12 for style 2, and 15 for style 1 and any unknown value.
     */
    private val usernameTextSize: Int
        get() {
            return when (userStyle) {
                1 -> 15
                2 -> 12
                else -> 15
            }
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_info, this, false)
        addView(view)
        // id tracks the next lookup, so the throw names the first view that is missing.
        binding = run {
            // id of the first child view that could not be found
            var id = 2131296883
            val labelIcon = ViewBindings.findChildViewById(view, 2131296883) as ImageView?
            if (labelIcon != null) {
                id = 2131296884
                val labelText = ViewBindings.findChildViewById(view, 2131296884) as TextView?
                if (labelText != null) {
                    id = 2131297635
                    val usernameText = ViewBindings.findChildViewById(view, 2131297635) as TextView?
                    if (usernameText != null) {
                        return@run ViewUserInfoBinding(view as ConstraintLayout, labelIcon, labelText, usernameText)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsOneD)
        userStyle = typedArray.getInt(0, DEFAULT_STYLE)
        typedArray.recycle()

        // Applies the XML style immediately, so the nickname is styled correctly before any
        // updateUser call.
        applyUsernameStyle()
    }

    private fun applyUsernameStyle() {
        (binding.usernameText as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, usernameTextSize.toFloat())
        (binding.usernameText as TextView).setTextColor(ContextCompat.getColor(context, usernameTextColor))
    }

    fun updateUser(
        userId: String,
        nickname: String,
        showIcon: Boolean,
        showText: Boolean,
        labelState: Int,
        starLevel: Int,
        style: Int,
        isClickable: Boolean
    ) {
        // Listeners are set only when clickable; with false, listeners from an earlier bind on a
        // reused view stay in place.
        if (isClickable) {
            (binding.usernameText as TextView).setOnClickListener(GoodsUserClickListener(userId, 1))
            (binding.labelIcon as ImageView).setOnClickListener(UserIdClickListener(userId, 1))
        }
        (binding.usernameText as TextView).text = nickname
        (binding.labelIcon as ImageView).isGone = true
        // The icon was just hidden, so it shows only when showIcon is true and labelState is 0, 1
        // or 2. State 1 gets the check-circle drawable, 0 and 2 get the icon from
        // starLevel.toLevelIconRes(), and any other state leaves it gone.
        if (showIcon) {
            when (labelState) {
                1 -> {
                    (binding.labelIcon as ImageView).isVisible = true
                    (binding.labelIcon as ImageView).setImageResource(R.drawable.ic_outline_check_circle_orange_16)
                }
                0, 2 -> {
                    (binding.labelIcon as ImageView).isVisible = true
                    (binding.labelIcon as ImageView).setImageResource(starLevel.toLevelIconRes())
                }
            }
        }
        (binding.labelText as TextView).isVisible = showText
        // Example: style 2 on a view at style 1 switches the nickname to 12 sp and the warning
        // color, while a matching style skips the work.
        if (style != userStyle) {
            userStyle = style
            applyUsernameStyle()
        }
    }

    /**
     * userType becomes labelState and level becomes starLevel; the label text is hidden unless
     * showText is passed as true.
     */
    fun updateUser(
        user: SimpleUser,
        showIcon: Boolean = true,
        showText: Boolean = false,
        style: Int = DEFAULT_STYLE,
        isClickable: Boolean = true
    ) {
        updateUser(
            userId = user.userId,
            nickname = user.nickname,
            showIcon = showIcon,
            showText = showText,
            labelState = user.userType,
            starLevel = user.level,
            style = style,
            isClickable = isClickable
        )
    }

    /**
     * isUserIdVisible controls only the badge icon, and showText is always false here.
     */
    fun updateUser(
        user: User,
        isUserIdVisible: Boolean = true,
        style: Int = DEFAULT_STYLE,
        isClickable: Boolean = true,
    ) {
        updateUser(
            userId = user.userId,
            nickname = user.nickname,
            showIcon = isUserIdVisible,
            showText = false,
            labelState = user.userType,
            starLevel = user.level,
            style = style,
            isClickable = isClickable
        )
    }

    /**
     * Replaces both listeners with no-ops, so the previous user's click targets stop firing; label
     * text visibility is left as it was.
     */
    fun setAnonymousUser(style: Int) {
        (binding.labelIcon as ImageView).isGone = true
        // anonymous users get click listeners that do nothing
        (binding.labelIcon as ImageView).setOnClickListener { }
        (binding.usernameText as TextView).setText(R.string.anonymous_user)
        (binding.usernameText as TextView).setOnClickListener { }
        if (style != userStyle) {
            userStyle = style
            applyUsernameStyle()
        }
    }

    companion object {
        /**
         * Also the default style argument of both convenience overloads, so calling them without a
         * style switches a view in any other style back to style 1.
         */
        private const val DEFAULT_STYLE = 1
    }

}
