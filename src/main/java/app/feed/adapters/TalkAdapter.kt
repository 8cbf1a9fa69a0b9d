/*
 * Shows a diffed list of talk cards, each with a cover image, a heat hint and a name.
 * TalkDiffCallback matches cards by talk.talkId and redraws them when the items differ by
 * equality. onCreateViewHolder builds CardItemBinding by hand, and TalkViewHolder fills it from
 * the item's talk.
 */
package app.feed.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CardItemBinding
import coil.load
import com.norritix.zp.R
import com.norritix.zp.data.model.TalkDetailData
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2

class TalkAdapter : BaseDiffListAdapter<TalkDetailData>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = TalkDiffCallback()
    }

    class TalkDiffCallback : DiffUtil.ItemCallback<TalkDetailData>() {
        override fun areItemsTheSame(oldItem: TalkDetailData, newItem: TalkDetailData): Boolean {
            // Two items with the same talkId are treated as one card even if other fields differ,
            // and they are then compared by areContentsTheSame.
            return oldItem.talk.talkId == newItem.talk.talkId
        }

        override fun areContentsTheSame(oldItem: TalkDetailData, newItem: TalkDetailData): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493070, parent, false)
        // Tracks the lookup in progress, so the exception names the first missing view.
        var missingId = 2131296560
        val cover = ViewBindings.findChildViewById(view, 2131296560) as ImageView?
        if (cover != null) {
            missingId = 2131296791
            val hint = ViewBindings.findChildViewById(view, 2131296791) as TextView?
            if (hint != null) {
                missingId = 2131297517
                val name = ViewBindings.findChildViewById(view, 2131297517) as TextView?
                if (name != null) {
                    val binding = CardItemBinding(view as ConstraintLayout, cover, hint, name)
                    return TalkViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class TalkViewHolder(private val binding: CardItemBinding) :
        BaseViewHolder2<TalkDetailData>(binding.root) {
        override fun bind(item: TalkDetailData) {
            // Prefixes the talk text with a hash sign, so the text "abc" shows as "#abc".
            binding.name.text = "#" + item.talk.text
            binding.hint.text =
                this@TalkAdapter.context.getString(R.string.popular_num, item.talk.heat.heatNum)
            // The placeholder shows while loading, and the same drawable stays if the load fails.
            binding.cover.load(item.talk.imageUrl) {
                error(R.drawable.ic_placeholder)
                placeholder(R.drawable.ic_placeholder)
            }
        }
    }

}
