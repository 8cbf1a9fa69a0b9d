/*
 * Binds one related user as a single list row: avatar, nickname, two counts and an action button.
 * The button's text and colors follow the relation code. The button is hidden when the row's user
 * is the current user, and its clicks pass the whole RelationUser to onUserClick. A tap on the row
 * itself goes to a separate listener.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import app.textfield.ClickActionListener
import app.util3.ViewScreenUtils
import app.util3.ViewUtils
import com.norritix.zp.data.model.RelationUser
import ui.binding.UserItemBinding

class RelationUserAdapter(
    val relationUser: RelationUser,
    val currentUserId: String?
) : SingleItemAdapter() {

    var onUserClick: (RelationUser) -> Unit = {}

    class RelationUserViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RelationUserViewHolder(UserItemBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RelationUserViewHolder
        val relationUser = relationUser
        val user = relationUser.user
        holder.binding.run {
            avatarView.loadAvatar(ViewScreenUtils.toSmallImageUrl(user.avatar), user.avatarFrame)
            thirdText.text = user.nickname
            firstText.text = "${user.friends.focusMeNum}"
            // Adds giftSuccess and giftIng, treating missing goods or null values as 0. For
            // example, 3 and 2 show "5".
            secondText.text = "${(user.goods?.giftSuccess ?: 0) + (user.goods?.giftIng ?: 0)}"
            // Visibility is set again on every bind, so a recycled row never keeps the previous
            // row's state.
            button.isVisible = user.userId != currentUserId
            button.setOnClickListener {
                onUserClick(relationUser)
            }
            root.setOnClickListener(ClickActionListener(25, user))
            // Relation 1 gets one text and style, and 0 and 2 share a second. Any other value gets
            // a third text that reuses the style of 1.
            when (relationUser.relation) {
                1 -> {
                    button.setText(2131886574)
                    ViewUtils.setTextColorResource(button, 2131099704)
                    button.setBackgroundResource(2131231074)
                }
                0, 2 -> {
                    button.setText(2131886576)
                    ViewUtils.setTextColorResource(button, 2131100403)
                    button.setBackgroundResource(2131231080)
                }
                else -> {
                    button.setText(2131886850)
                    ViewUtils.setTextColorResource(button, 2131099704)
                    button.setBackgroundResource(2131231074)
                }
            }
        }
    }

}
