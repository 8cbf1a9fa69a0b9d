/*
 * Shows a list of GoodsApplyUser rows, each with the apply time, the nickname and a label when the
 * row's user is the account passed to the constructor. DIFF_CALLBACK tells the base list adapter
 * that two rows are the same when their userId matches, and unchanged when the whole objects are
 * equal. Each row's top margin depends on the row just before it, so bind reads that previous item
 * through getItem.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util3.dpToPx
import app.util3.getHalfDpPx
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.GoodsApplyUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.binding.ApplyUserItemBinding

class ApplyUserAdapter(val account: AccountEntity?) :
    BaseDiffListAdapter<GoodsApplyUser>(DIFF_CALLBACK) {

    inner class ApplyUserViewHolder(val binding: ApplyUserItemBinding) :
        BaseViewHolder2<GoodsApplyUser>(binding.root) {
        override fun bind(item: GoodsApplyUser) {
            // The pattern SSS keeps only the millisecond part of applyTime, which is shown apart
            // from the second-level time below.
            binding.applyMillis.text =
                SimpleDateFormat("SSS", Locale.CHINA).format(Date(item.applyTime))
            binding.applyNickname.text = item.nickname
            // The owner label shows only on rows whose userId matches the account's userId.
            binding.ownerLabel.isVisible = item.userId == account?.userId
            binding.applyTime.text =
                SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(Date(item.applyTime))
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val currentPosition = bindingAdapterPosition
            if (currentPosition == 0) {
                params.setMargins(0, getHalfDpPx(), 0, 0)
            } else {
                val prevUser = getItem(currentPosition - 1)
                // A 4dp gap opens where a run of the account's own rows ends. For rows [own, own,
                // other], only the third row gets 4dp, and every other row after the first gets
                // the half-dp margin.
                val isDiv = prevUser?.userId != item.userId
                        && prevUser?.userId == account?.userId
                if (isDiv) {
                    params.setMargins(0, dpToPx(4), 0, 0)
                } else {
                    params.setMargins(0, getHalfDpPx(), 0, 0)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApplyUserViewHolder {
        val binding = ApplyUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApplyUserViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GoodsApplyUser>() {

            override fun areItemsTheSame(oldItem: GoodsApplyUser, newItem: GoodsApplyUser): Boolean {
                // Identity is the userId alone. Field changes for the same user are caught by
                // areContentsTheSame, which compares with equals.
                return oldItem.userId == newItem.userId
            }

            override fun areContentsTheSame(oldItem: GoodsApplyUser, newItem: GoodsApplyUser): Boolean {
                return oldItem == newItem
            }
        }
    }
}
