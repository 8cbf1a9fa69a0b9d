/*
 * Feeds TalkDetailData pages to the banner library's adapter. Each page shows the talk image, the
 * talk text with a "#" prefix and a click handler holding the data. onCreateHolder inflates a card
 * once per holder, and onBindView refills it for whichever page it shows.
 */
package app.ui.adapter

import app.di.ViewClickHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.youth.banner.adapter.BannerAdapter
import com.norritix.zp.R
import com.norritix.zp.data.model.TalkDetailData
import ui.binding.CardItemBinding
import text.HashUtil

class TalkBannerAdapter(list: List<TalkDetailData>?):
    BannerAdapter<TalkDetailData, TalkBannerAdapter.TalkViewHolder>(list) {

    public override fun onCreateHolder(group: ViewGroup, viewType: Int): TalkViewHolder {

        val binding = CardItemBinding.inflate(LayoutInflater.from(group.context), group, false)
        return TalkViewHolder(binding)
    }

    public override fun onBindView(holder: TalkViewHolder, data: TalkDetailData, position: Int, size: Int) {
        val binding = holder.binding
        // The same drawable is used as placeholder and on load failure.
        binding.imageView.load(data.talk.imageUrl) {
            placeholder(R.drawable.bg_default_atlas)
            error(R.drawable.bg_default_atlas)
        }

        // HashUtil builds the label from the "#" prefix and the talk text.
        val text = HashUtil.withPrefix("#", data.talk.text)
        binding.subtitleView.text = text

        // The listener is replaced on each bind, so a recycled page reports its current data with
        // 25.
        binding.root.setOnClickListener(ViewClickHandler(25, data))
    }

    class TalkViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
