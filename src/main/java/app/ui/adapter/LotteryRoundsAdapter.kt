/*
 * Lists lottery rounds. Each row shows a round label, the draw time, the avatars of joined users
 * and, when the account took part, that account's avatar. The list passed in is copied into a
 * mutable list for the base adapter. status applies to every row at once, while selfStatus,
 * joinNum and the other fields come from each round.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ext.toChineseNumber
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import app.util3.highlightRange
import app.util3.ViewScreenUtils.toSmallImageUrl
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.LotteryRoundsDetailData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.binding.MultiUserBinding

class LotteryRoundsAdapter(
    val account: AccountEntity?,
    list: List<LotteryRoundsDetailData>,
    val status: Int?
) : BaseListAdapter<LotteryRoundsDetailData>(list.toMutableList()) {

    inner class LotteryRoundViewHolder(val binding: MultiUserBinding) :
        BaseViewHolder2<LotteryRoundsDetailData>(binding.root) {
        override fun bind(item: LotteryRoundsDetailData) {

            // When status is 1, every row shows the same last-round text instead of its own
            // numbered label built from lotteryNum.
            if (status != null && status == 1) {
                binding.descText.text = requireContext().getString(R.string.lottery_last_round)
            } else {
                binding.descText.text = "第${item.lotteryNum.toChineseNumber()}轮"
            }
            // The draw time is formatted to month, day, hour and minute in the China locale.
            binding.countText.text =
                SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(item.lotteryTime))
            val userList = item.joinList.map { it.joinUser }
            binding.avatarGroup.setUserAvatar(userList)
            // The owner block is hidden when selfStatus is 0 or there is no account. Otherwise the
            // add view shows only if the round has joined users.
            if (item.selfStatus == 0 || account == null) {
                binding.ownerGroup.isVisible = false
                binding.add.isVisible = false
            } else {
                binding.add.isVisible = userList.isNotEmpty()
                binding.ownerGroup.isVisible = true
                binding.ownerAvatar.load(account.avatar.toSmallImageUrl()) {
                    placeholder(R.drawable.default_head_man)
                    error(R.drawable.default_head_man)
                }
            }

            val fullText = requireContext().getString(R.string.lottery_times, item.joinNum)
            // highlightRange gets start 3 and end at the length minus 4; for a 12-character string
            // that is 3 and 8.
            binding.timeText.text = fullText.highlightRange(3, fullText.length - 4)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LotteryRoundViewHolder {
        val binding = MultiUserBinding.inflate(LayoutInflater.from(parent.context), parent)
        return LotteryRoundViewHolder(binding)
    }
}
