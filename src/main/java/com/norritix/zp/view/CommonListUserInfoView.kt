/*
 * Shows an avatar beside a name row for a list item, sized by a style read from XML. The
 * constructor binds two required children, throwing with the name of the first missing one, and
 * then reads the style attribute, which defaults to 1. setUser and setAnonymousUser may be called
 * repeatedly on a reused view. Each call picks avatar size 28 for style 1 and 24 otherwise, and
 * passes the same style on to the child info view.
 */
package com.norritix.zp.view

import app.ui.adapter.UserProfileClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import ui.binding.ChooseMenuBinding
import com.norritix.zp.R
import com.norritix.zp.data.model.SimpleUser
import app.util3.ViewScreenUtils.toSmallImageUrl

class CommonListUserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ChooseMenuBinding
    /**
     * Starts at 1 and is overwritten in init from XML; no method here changes it after
     * construction.
     */
    private var style = DEFAULT_STYLE

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_choose_menu, this, false)
        addView(view)
        // The nested lookups leave id set to the first child not found, which the throw below
        // reports.
        binding = run {
            // id of the first child view that could not be found
            var id = 2131296401
            val avatar = ViewBindings.findChildViewById(view, 2131296401) as CommonAvatarView?
            if (avatar != null) {
                id = 2131297629
                val userInfo = ViewBindings.findChildViewById(view, 2131297629) as CommonListUserSimpleInfoView?
                if (userInfo != null) {
                    return@run ChooseMenuBinding(view as LinearLayout, avatar, userInfo, 7)
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        // With null attrs, as from the one-argument constructor, getInt returns the default, so
        // style stays 1.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attrIdsOneC)
        style = typedArray.getInt(0, DEFAULT_STYLE)
        // The style is read before recycle, and the TypedArray is not touched after it.
        typedArray.recycle()
    }

    fun setAnonymousUser() {
        // Style 1 gives a 28-size avatar; any other value gives 24.
        val avatarSize = if (style == 1) 28 else 24
        (binding.avatar as CommonAvatarView).setAnonymousUser(avatarSize)
        // consumes clicks on the anonymous avatar without doing anything
        (binding.avatar as CommonAvatarView).setOnClickListener { }
        (binding.userInfo as CommonListUserSimpleInfoView).setAnonymousUser(style)
    }

    /** The same as setAnonymousUser (the name the feed and card adapters call). */
    fun setAnonymousUser2() = setAnonymousUser()

    fun setUser(user: SimpleUser, isFriend: Boolean) {
        // The click listener set here replaces the no-op one from setAnonymousUser, so a view
        // reused from an anonymous item becomes clickable again.
        val avatarSize = if (style == 1) 28 else 24
        (binding.avatar as CommonAvatarView).loadAvatar(user.avatar.toSmallImageUrl(), avatarSize, user.avatarFrame)
        (binding.avatar as CommonAvatarView).setOnClickListener(UserProfileClickListener(user, 1))
        (binding.userInfo as CommonListUserSimpleInfoView).updateUser(user, isFriend, style = style)
    }

    companion object {
        private const val DEFAULT_STYLE = 1
    }

}
