/*
 * Paged list of users to mention, filled by PagingDataAdapter. Each row shows the user's small
 * avatar with its frame and the nickname. Rows are matched by userId, and their contents are
 * compared with equals.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util3.ViewScreenUtils.toSmallImageUrl
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.databinding.ItemChooseAtUserBinding

/**
 * The users to mention (@) in a post or comment: friends, or the search results. A tap reports
 * the row's view, position and user to onItemClickListener.
 */
class ChooseAtUserAdapter : PagingDataAdapter<RelationUser, ChooseAtUserAdapter.UserViewHolder>(DIFF_CALLBACK) {

    var onItemClickListener: ((View, Int, RelationUser) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
        UserViewHolder(ItemChooseAtUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        // Null is a placeholder that has not loaded yet. That row is left unbound and keeps
        // whatever its recycled view showed before.
        val item = getItem(position) ?: return
        val user = item.user
        holder.binding.avatar.loadAvatar(user.avatar.toSmallImageUrl(), user.avatarFrame)
        holder.binding.nickname.text = user.nickname
        // Set again on each bind. The item is captured at bind time, but the position is read at
        // click time, and it is NO_POSITION (-1) once the row is gone from the adapter.
        holder.itemView.setOnClickListener { view ->
            onItemClickListener?.invoke(view, holder.bindingAdapterPosition, item)
        }
    }

    class UserViewHolder(val binding: ItemChooseAtUserBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /** Rows match by user id. */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RelationUser>() {
            override fun areItemsTheSame(oldItem: RelationUser, newItem: RelationUser) = oldItem.user.userId == newItem.user.userId
            override fun areContentsTheSame(oldItem: RelationUser, newItem: RelationUser) = oldItem == newItem
        }
    }
}
