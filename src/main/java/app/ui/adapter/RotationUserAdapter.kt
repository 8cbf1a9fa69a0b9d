/*
 * Lists the users in a rotation, one row per entry, showing each user's sort, rotationHeart and
 * nickname. Color and status text follow rotationStatus, and the current account's rows show
 * ownerLabel. The top margin of each row depends on the item before it, by the same rule the
 * lottery join list uses. In this list, rotationStatus 2 takes the place of that list's status 1.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.dpToPx
import app.util3.halfDpPx
import app.util3.ViewUtils.setTextColorRes
import com.norritix.zp.R
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.RotationUser
import ui.binding.MessageItemBinding

class RotationUserAdapter(
    val account: AccountEntity?,
    data: ArrayList<RotationUser>,
) : BaseListAdapter<RotationUser>(data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RotationViewHolder(binding)
    }

    inner class RotationViewHolder(
        val binding: MessageItemBinding
    ) : BaseViewHolder2<RotationUser>(binding.root) {
        override fun bind(item: RotationUser) = binding.run {
            // A rotationStatus of 2 paints the texts meidum_blue and reads has_cancel; every other
            // value paints gamboge and reads status_pending.
            if (item.rotationStatus == 2) {
                applyReceiveCode.setTextColorRes(R.color.meidum_blue)
                milliseconds.setTextColorRes(R.color.meidum_blue)
                nickname.setTextColorRes(R.color.meidum_blue)
                status.setTextColorRes(R.color.meidum_blue)
            } else {
                applyReceiveCode.setTextColorRes(R.color.gamboge)
                milliseconds.setTextColorRes(R.color.gamboge)
                nickname.setTextColorRes(R.color.gamboge)
                status.setTextColorRes(R.color.gamboge)
            }
            applyReceiveCode.text = item.sort.toString()
            milliseconds.text = item.rotationHeart.toString()
            // A null nickname shows as a dash.
            item.joinUser.nickname?.let { nickname.text = it } ?: run { nickname.text = "-" }
            ownerLabel.isVisible = item.userId == account?.userId
            status.setText(if (item.rotationStatus == 2) R.string.has_cancel else R.string.status_pending)
            // 修改布局
            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            if (bindingAdapterPosition == 0) {
                layoutParams.setMargins(0, halfDpPx, 0, 0)
            } else {
                // 上一项属于当前账号且与本项用户不同时加大上间距
                val previousUser = getItem(bindingAdapterPosition - 1) as RotationUser
                if (previousUser.userId != item.userId && previousUser.userId == account?.userId) {
                    layoutParams.setMargins(0, dpToPx(4), 0, 0)
                } else {
                    layoutParams.setMargins(0, halfDpPx, 0, 0)
                }
            }
        }
    }
}
