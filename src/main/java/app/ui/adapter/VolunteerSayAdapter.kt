/*
 * Renders one volunteer comment card from the GoodsDetailData given at construction, ignoring
 * position. onCreateViewHolder looks up seven child views by hand and builds a VolunteerSayBinding
 * from them. If any lookup fails, it throws with the name of the first missing id.
 * onBindViewHolder fills the avatar and nickname from the comment's user, or shows an anonymous
 * avatar and string when there is no user. It then sets the count and content text and shows the
 * same-goods link only for a non-blank url.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.paging.SingleItemAdapter
import app.util3.ViewScreenUtils
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.view.CommonAvatarView
import android.widget.TextView
import ui.binding.VolunteerSayBinding

class VolunteerSayAdapter(private val detail: GoodsDetailData) : SingleItemAdapter() {

    class VolunteerSayViewHolder(val binding: VolunteerSayBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_volunteer_say, parent, false)
        // Id of the first child view that could not be found
        var missingId = R.id.avatar
        val avatar = ViewBindings.findChildViewById<CommonAvatarView>(view, R.id.avatar)
        if (avatar != null) {
            // missingId moves forward just before each lookup, so a null result falls out of the
            // nesting to the throw with that id. For example, if avatar and content are found but
            // volunteerNum is null, the message names volunteerNum.
            missingId = R.id.content
            val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
            if (content != null) {
                missingId = R.id.volunteerNum
                val volunteerNum = ViewBindings.findChildViewById<TextView>(view, R.id.volunteerNum)
                if (volunteerNum != null) {
                    missingId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        missingId = R.id.userGroup
                        val userGroup = ViewBindings.findChildViewById<Group>(view, R.id.userGroup)
                        if (userGroup != null) {
                            missingId = R.id.nickname
                            val nickname = ViewBindings.findChildViewById<TextView>(view, R.id.nickname)
                            if (nickname != null) {
                                missingId = R.id.viewSameGoods
                                val viewSameGoods = ViewBindings.findChildViewById<TextView>(view, R.id.viewSameGoods)
                                if (viewSameGoods != null) {
                                    val binding = VolunteerSayBinding(view as ConstraintLayout, avatar, content,
                                        volunteerNum, title, userGroup, nickname, viewSameGoods)
                                    return VolunteerSayViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * This is reached only when some lookup returned null, because full success returns inside
         * the nesting.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as VolunteerSayViewHolder
        val binding = h.binding
        val volunteerSay = detail.volunteerSay
        val user = volunteerSay.user
        if (user != null) {
            (binding.avatar as CommonAvatarView).loadAvatar(ViewScreenUtils.toSmallImageUrl(user.avatar), user.avatarFrame)
            binding.nickname.text = user.nickname
            // Tapping anywhere in the user group builds a UserProfileClickListener with this user
            // and 0.
            binding.userGroup.setOnClickListener(UserProfileClickListener(user, 0))
        } else {
            (binding.avatar as CommonAvatarView).setAnonymousUser(null)
            binding.nickname.text = requireContext().getString(R.string.anonymous_user)
        }
        (binding.volunteerNum as TextView).text =
            requireContext().getString(R.string.comment_second_floor, volunteerSay.volunteerNum)
        (binding.content as TextView).text = volunteerSay.content
        val url = volunteerSay.url
        // A null, empty or whitespace-only url hides the link with GONE, so it takes no space.
        // Both branches set visibility explicitly, so a rebound holder does not keep the earlier
        // state.
        if (url.isNullOrBlank()) {
            h.binding.viewSameGoods.visibility = View.GONE
        } else {
            h.binding.viewSameGoods.apply {
                visibility = View.VISIBLE
                // The link gets a UrlClickListener carrying the url and 0.
                setOnClickListener(UrlClickListener(url, 0))
            }
        }
    }
}
