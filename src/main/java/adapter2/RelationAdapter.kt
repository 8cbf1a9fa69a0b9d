/*
 * Lists users in a follow relation, each with avatar, nickname, two counts and a follow button
 * whose label and style depend on the relation code. Rows are diffed through the shared
 * DIFF_CALLBACK. Button taps go to onItemClick, which the owner sets and which does nothing by
 * default.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewUtils.setTextColorRes
import app.util3.ViewScreenUtils.toSmallImageUrl
import com.norritix.zp.R
import com.norritix.zp.data.model.RelationUser
import ui.binding.UserItemBinding

class RelationAdapter(val currentUserId: String?) :
    BaseDiffListAdapter<RelationUser>(DIFF_CALLBACK) {

    var onItemClick: (RelationUser) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = UserItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return RelationViewHolder(binding)
    }

    inner class RelationViewHolder(val binding: UserItemBinding) : BaseViewHolder2<Any?>(binding.root) {
        override fun bind(item: Any?) {
            // The holder is typed for Any?, so the item is cast here, and anything other than a
            // RelationUser throws ClassCastException.
            item as RelationUser
            val user = item.user
            binding.avatarView.loadAvatar(
                user.avatar.toSmallImageUrl(),
                user.avatarFrame
            )
            binding.thirdText.text = user.nickname
            // firstText shows the follow-me count and secondText shows gifts succeeded plus gifts
            // in progress.
            binding.firstText.text = user.friends.focusMeNum.toString()
            // A null goods object counts as zero for both fields: giftSuccess 3 and giftIng 2 give
            // 5, and null goods gives 0.
            binding.secondText.text =
                ((user.goods?.giftSuccess ?: 0) + (user.goods?.giftIng ?: 0)).toString()
            binding.button.apply {
                // Hides the button on the current user's own row; it is reset on every bind so a
                // recycled holder does not keep an earlier row's state.
                isGone = user.userId == currentUserId
                // The listener is replaced on each bind, so a reused holder reports the item it
                // currently shows.
                setOnClickListener {
                    onItemClick(item)
                }
                // Codes 0 and 2 both show the follow action, 1 shows followed, and any other
                // value, such as 3, shows the mutual-follow style.
                when (item.relation) {
                    2, 0 -> {
                        setText(R.string.follow_it)
                        setTextColorRes(R.color.colorPrimary)
                        setBackgroundResource(R.drawable.bg_primary_1)
                    }
                    1 -> {
                        setText(R.string.followed)
                        setTextColorRes(R.color.colorPrimaryDark)
                        setBackgroundResource(R.drawable.bg_ghost)
                    }
                    else -> {
                        setText(R.string.follow_each_other)
                        setTextColorRes(R.color.colorPrimaryDark)
                        setBackgroundResource(R.drawable.bg_ghost)
                    }
                }
            }
        }
    }

    companion object {

        val DIFF_CALLBACK = RelationDiffCallback()
    }
}
