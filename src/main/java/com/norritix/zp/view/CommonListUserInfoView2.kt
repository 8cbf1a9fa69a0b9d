/*
 * Shows avatar, name row, friend icon and a relative-time label for one list entry. The
 * constructor binds four required children by id and throws naming the first missing one. setUser
 * takes the anonymous path for a null user, and otherwise loads the avatar and name and shows or
 * hides the friend icon. In both cases it writes the interval through TimeFormats.relative and
 * makes the whole view visible.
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
import androidx.core.view.isVisible
import text.TimeFormats
import ui.binding.ListStateBinding
import com.norritix.zp.R
import com.norritix.zp.data.model.SimpleUser
import app.ui.personal.PersonalClickListener
import app.util3.ViewScreenUtils.toSmallImageUrl

class CommonListUserInfoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ListStateBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_list_state, this, false)
        addView(view)
        // Lookups are chained so that id holds the first missing child when the binding cannot be
        // built.
        binding = run {
            // id of the first child view that could not be found
            var id = 2131296371
            val anonymousIcon = ViewBindings.findChildViewById(view, 2131296371) as ImageView?
            if (anonymousIcon != null) {
                id = 2131296401
                val avatar = ViewBindings.findChildViewById(view, 2131296401) as CommonAvatarView?
                if (avatar != null) {
                    id = 2131296581
                    val time = ViewBindings.findChildViewById(view, 2131296581) as TextView?
                    if (time != null) {
                        id = 2131297629
                        val userInfo = ViewBindings.findChildViewById(view, 2131297629) as CommonListUserSimpleInfoView?
                        if (userInfo != null) {
                            return@run ListStateBinding(view as ConstraintLayout, anonymousIcon, avatar, time, userInfo, 5)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    fun setUser(user: SimpleUser?, interval: Long, isFriend: Boolean) {
        // On the null path the friend icon (first) is not touched, so on a reused view it keeps
        // the visibility from the previous call.
        if (user == null) {
            (binding.second as CommonAvatarView).setAnonymousUser(null)
            // consumes clicks on the anonymous avatar without doing anything
            (binding.second as CommonAvatarView).setOnClickListener { }
            (binding.fourth as CommonListUserSimpleInfoView).setAnonymousUser(1)
        } else {
            (binding.second as CommonAvatarView).loadAvatar(user.avatar.toSmallImageUrl(), user.avatarFrame)
            (binding.second as CommonAvatarView).setOnClickListener(PersonalClickListener(4, user))
            (binding.fourth as CommonListUserSimpleInfoView).updateUser(user)
            (binding.first as ImageView).isVisible = isFriend
        }
        (binding.listView as TextView).text = TimeFormats.relative(interval)
        // Visibility is set only after avatar, name and time are filled, in both branches.
        isVisible = true
    }

    companion object {
        /**
         * Public constant that nothing in this class reads.
         */
        const val DEFAULT_STYLE = 0
    }
}
