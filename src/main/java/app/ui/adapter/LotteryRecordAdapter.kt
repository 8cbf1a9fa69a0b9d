/*
 * Shows one record row for a lottery: its creation time, a hint that includes lotteryIdx, and a
 * sort entry. The sort entry either says there is no lottery number or, when lotteryNumber is set,
 * calls callback on tap.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.norritix.zp.databinding.ItemLotteryRecordBinding as ListStateBinding

/**
 * 抽奖记录
 */
class LotteryRecordAdapter(
    val createdTime: Long,
    val lotteryNumber: String,
    val lotteryIdx: String,
) : SingleItemAdapter() {

    /**
     * The default does nothing. The listener reads callback at click time, so a replacement
     * assigned after binding still takes effect.
     */
    @JvmField
    var callback: () -> Unit = {}
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RecordViewHolder).binding.run {
            // createdTime is read as milliseconds since the epoch and printed to the minute in the
            // device time zone.
            listView.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(createdTime))
            hintView.text = requireContext().getString(R.string.lottery_record_hint, lotteryIdx)
            val noNumber = lotteryNumber.isEmpty()
            if (noNumber) {
                sortView.setText(R.string.no_lottery_number)
            } else {
                sortView.setText(R.string.look_sort)
                sortView.setOnClickListener {
                    callback.invoke()
                }
            }
        }
    }

    class RecordViewHolder(
        val binding: ListStateBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
