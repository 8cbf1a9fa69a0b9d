/*
 * Shows each BannerInfo as one image page in a youth banner, and a tap opens the page's url. The
 * adapter starts with an empty list, so pages appear only once data is given to the BannerAdapter
 * base. onCreateHolder builds the item binding, and onBindView loads the image and sets the click.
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
import com.norritix.zp.data.model.BannerInfo
import ui.binding.BannerItemBinding

class BannerImageAdapter(
    val label: String
): BannerAdapter<BannerInfo, BannerImageAdapter.BannerViewHolder>(emptyList()) {

    class BannerViewHolder(val binding: BannerItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_image_item, parent, false)
        /**
         * The cover is the only required child, so if it is absent the holder fails at once with
         * an exception naming that ID.
         */
        val cover = ViewBindings.findChildViewById(view, R.id.cover) as ImageView?
        if (cover == null) {
            val resourceName = view.resources.getResourceName(R.id.cover)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = BannerItemBinding(view as ConstraintLayout, cover, 0)
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerInfo, position: Int, size: Int) {
        // One default drawable serves for both loading and a failed load, so a bad imageUrl still
        // shows a filled page.
        holder.binding.cover.load(data.imageUrl) {
            placeholder(R.drawable.default_banner)
            error(R.drawable.default_banner)
        }
        holder.binding.root.setOnClickListener {
            // 根据参数跳转界面
            val url = data.url
            Request.build(url).start()
        }
    }
}
