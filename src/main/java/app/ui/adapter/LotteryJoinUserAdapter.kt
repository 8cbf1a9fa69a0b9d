/*
 * Lists the users who joined a lottery, one row per entry, and colors and labels each row by its
 * status and the lottery's number. The current account's rows show ownerLabel. A row gets a wider
 * top margin when it follows the account's own entry and belongs to another user. The view holder
 * is inner so that bind can read account, lotteryNumber and the adapter's items.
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
import com.norritix.zp.data.model.LotteryJoinUser
import ui.binding.MessageItemBinding

class LotteryJoinUserAdapter(
    val account: AccountEntity?,
    val lotteryNumber: String,
    data: ArrayList<LotteryJoinUser>,
) : BaseListAdapter<LotteryJoinUser>(data) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JoinUserViewHolder(binding)
    }

    inner class JoinUserViewHolder(
        val binding: MessageItemBinding
    ) : BaseViewHolder2<LotteryJoinUser>(binding.root) {
        override fun bind(item: LotteryJoinUser) = binding.run {
            // Status 1 paints all four texts meidum_blue; any other status paints them gamboge.
            if (item.status == 1) {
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
            applyReceiveCode.text = item.lotteryNumber
            milliseconds.text = item.ms.toString()
            // A null nickname shows as a dash.
            item.joinUser.nickname?.let { nickname.text = it } ?: run { nickname.text = "-" }
            ownerLabel.isVisible = item.userId == account?.userId
            // When lotteryNumber is empty, every row shows a dash whatever its status. Otherwise
            // status 1 reads history_win and any other status reads status_expired.
            status.text = if (lotteryNumber.isNotEmpty()) {
                if (item.status == 1) {
                    getContext3().getString(R.string.history_win)
                } else {
                    getContext3().getString(R.string.status_expired)
                }
            } else {
                "-"
            }
            // 修改布局
            val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
            if (bindingAdapterPosition == 0) {
                layoutParams.setMargins(0, halfDpPx, 0, 0)
            } else {
                // 上一项属于当前账号且与本项用户不同时加大上间距
                val previousUser = getItem(bindingAdapterPosition - 1) as LotteryJoinUser
                // For users [self, self, other], row 1 keeps halfDpPx because its previous row has
                // the same user. Row 2 gets 4 dp because the previous row is the account's and the
                // users differ.
                if (previousUser.userId != item.userId && previousUser.userId == account?.userId) {
                    layoutParams.setMargins(0, dpToPx(4), 0, 0)
                } else {
                    layoutParams.setMargins(0, halfDpPx, 0, 0)
                }
            }
        }
    }
}
