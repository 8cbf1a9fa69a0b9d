/*
 * Shows a single text row with lotteryIdx formatted into the lottery_detail_no_value string,
 * reusing the text view of the empty-item layout.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.paging.SingleItemAdapter
import com.norritix.zp.R
import com.norritix.zp.databinding.EmptyItemBinding

class LotteryIdAdapter(val lotteryIdx: String) : SingleItemAdapter() {

    class LotteryIdViewHolder(val binding: EmptyItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = EmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LotteryIdViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LotteryIdViewHolder
        // The text is rebuilt on every bind from the lotteryIdx fixed at construction, so showing
        // a different value needs a new adapter.
        holder.binding.textView.text =
            requireContext().getString(R.string.lottery_detail_no_value, lotteryIdx)
    }
}
