/*
 * Pages a list of Link items in a youth banner. Each page is an image that routes to the link's
 * url when tapped. The list goes straight to the BannerAdapter base and may be null.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.didi.drouter.router.Request
import com.youth.banner.adapter.BannerAdapter
import com.norritix.zp.R
import com.norritix.zp.data.model.Link
import ui.binding.BannerItemBinding

class LinkBannerAdapter(list: List<Link>?) : BannerAdapter<Link, LinkBannerAdapter.LinkBannerViewHolder>(list) {

    class LinkBannerViewHolder(val binding: BannerItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): LinkBannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.link_banner_item, parent, false)
        /**
         * This inflates link_banner_item but reuses BannerItemBinding, so this layout must also
         * provide a cover view.
         */
        val cover = ViewBindings.findChildViewById(view, R.id.cover) as ImageView?
        if (cover == null) {
            val resourceName = view.resources.getResourceName(R.id.cover)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = BannerItemBinding(view as ConstraintLayout, cover, 1)
        return LinkBannerViewHolder(binding)
    }

    override fun onBindView(holder: LinkBannerViewHolder, data: Link, position: Int, size: Int) {
        holder.binding.cover.load(data.image) {
            placeholder(R.drawable.image_default)
            error(R.drawable.image_default)
        }
        holder.binding.root.setOnClickListener {
            // The url is handed to DRouter's Request, which starts whatever route matches it.
            Request.build(data.url).start()
        }
    }
}
