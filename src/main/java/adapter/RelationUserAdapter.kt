/*
 * Shows RelationUser rows with an avatar, user info, the user's sign and one relation button whose
 * label and styling come from item.relation. DIFF_CALLBACK pairs rows by user.userId, and
 * onCreateViewHolder builds each row's binding from the checked views of activity_address_book.
 * The inner holder reads currentUserId at bind time and reads onRelationClick only when the button
 * is tapped, so a handler assigned after rows are bound still receives their clicks.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewScreenUtils
import app.util3.ViewUtils.setTextColorRes
import com.norritix.zp.R
import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.view.CommonAvatarView
import com.norritix.zp.view.CommonListUserSimpleInfoView
import ui.binding.ActivityAddressBookBinding

class RelationUserAdapter(
    private val currentUserId: String
) : BaseDiffListAdapter<RelationUser>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = RelationUserDiffCallback()
    }

    /**
     * Rows are the same entry when user.userId matches and are redrawn when the items are unequal;
     * an entry whose relation changes from 0 to 1 keeps its row and is rebound.
     */
    class RelationUserDiffCallback : DiffUtil.ItemCallback<RelationUser>() {
        override fun areItemsTheSame(oldItem: RelationUser, newItem: RelationUser): Boolean {
            return oldItem.user.userId == newItem.user.userId
        }

        override fun areContentsTheSame(oldItem: RelationUser, newItem: RelationUser): Boolean {
            return oldItem == newItem
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_address_book, parent, false)
        // Every view of the item layout is required; the first missing one is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // A view found with another type fails the nullable cast with ClassCastException instead
        // of reaching missingView.
        val avatar = ViewBindings.findChildViewById(view, R.id.avatar) as CommonAvatarView? ?: throw missingView(R.id.avatar)
        val button = ViewBindings.findChildViewById(view, R.id.button) as Button? ?: throw missingView(R.id.button)
        val txtLocation = ViewBindings.findChildViewById(view, R.id.txt_location) as TextView? ?: throw missingView(R.id.txt_location)
        val userInfo = ViewBindings.findChildViewById(view, R.id.user_info) as CommonListUserSimpleInfoView?
            ?: throw missingView(R.id.user_info)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val binding = ActivityAddressBookBinding(view as ConstraintLayout, avatar, button, txtLocation, userInfo)
        return RelationUserViewHolder(binding)
    }

    private inner class RelationUserViewHolder(
        private val binding: ActivityAddressBookBinding
    ) : BaseViewHolder2<Any>(binding.root) {
        override fun bind(item: Any) {
            item as RelationUser
            val user = item.user
            binding.avatar.loadAvatar(ViewScreenUtils.toSmallImageUrl(user.avatar), user.avatarFrame)
            binding.userInfo.updateUser(user)
            binding.txtLocation.text = user.sign
            // The button is gone on the current user's own row, where user.userId equals
            // currentUserId.
            binding.button.isVisible = user.userId != currentUserId
            // The listener is replaced on each bind because holders are reused, so a tap always
            // reports the item bound last.
            binding.button.setOnClickListener {
                onRelationClick(item)
            }
            // All three branches set text, colour and background, so a reused holder keeps no
            // earlier style; relation 0 or 2 gives the follow look, 1 the unfollow look, and any
            // other value, such as 3, the mutual label.
            when (item.relation) {
                0, 2 -> {
                    binding.button.setText(R.string.text_follow)
                    binding.button.setTextColorRes(R.color.blue_008FFF)
                    binding.button.setBackgroundResource(R.drawable.bg_radius20_border_336871)
                }
                1 -> {
                    binding.button.setText(R.string.text_unfollow)
                    binding.button.setTextColorRes(R.color.ui_6b7280)
                    binding.button.setBackgroundResource(R.drawable.bg_radius20_border_d1d5db)
                }
                else -> {
                    binding.button.setText(R.string.text_mutual_follow)
                    binding.button.setTextColorRes(R.color.ui_6b7280)
                    binding.button.setBackgroundResource(R.drawable.bg_radius20_border_d1d5db)
                }
            }
        }
    }

    /**
     * Defaults to a no-op object, so taps before a handler is assigned do nothing.
     */
    var onRelationClick: (RelationUser) -> Unit = EmptyRelationClickAction
    private object EmptyRelationClickAction : (RelationUser) -> Unit {
        override fun invoke(relationUser: RelationUser) {

        }
    }
}
