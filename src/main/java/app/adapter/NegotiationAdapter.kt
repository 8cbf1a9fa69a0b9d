/*
 * Shows a paged history of negotiation replies, each with the user's avatar and nickname, the
 * reply text, a relative time and an optional grid of images. Rows are diffed by reply id.
 * onCreateViewHolder checks the row layout before it binds. onBindViewHolder builds a new
 * ImageAdapter for each reply that has images, and a tap in that grid opens a preview of that
 * reply's images at the tapped index. The activity passed in is used for both the grid layout and
 * the preview.
 */
package app.adapter

import text.TimeFormats
import android.app.Activity
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.ItemNegotiationBinding
import com.norritix.zp.data.model.NegotiationReply
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity
import com.norritix.zp.view.CommonAvatarView
import androidx.paging.PagingDataAdapter
import app.util2.PreviewHelper.openPreview2
import app.util3.ViewScreenUtils.toSmallImageUrl

class NegotiationAdapter(context: NegotiationHistoryActivity) : PagingDataAdapter<NegotiationReply, NegotiationAdapter.NegotiationViewHolder>(diffCallback) {

    /**
     * Kept as a plain Activity for the grid layout manager and the preview call; the adapter holds
     * this reference for its whole life.
     */
    val activity: Activity = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NegotiationViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493054, parent, false)
        // missingId tracks the child about to be checked, so the exception names the first one
        // that is absent.
        var missingId = 2131296401
        val avatarView = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296401) as CommonAvatarView?
        if (avatarView != null) {
            missingId = 2131296526
            val firstText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296526) as TextView?
            if (firstText != null) {
                missingId = 2131297058
                val secondText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297058) as TextView?
                if (secondText != null) {
                    missingId = 2131297278
                    val list = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297278) as RecyclerView?
                    if (list != null) {
                        missingId = 2131297545
                        val thirdText = androidx.viewbinding.ViewBindings.findChildViewById(view, 2131297545) as TextView?
                        if (thirdText != null) {
                            // The root must be a ConstraintLayout; the children found above serve
                            // only as presence checks.
                            val layout = view as ConstraintLayout
                            val binding = ItemNegotiationBinding.bind(layout)
                            return NegotiationViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: NegotiationViewHolder, position: Int) {
        // Null means a paging placeholder; the row keeps its previous content.
        val item = getItem(position) ?: return
        with(holder.binding) {
            (nameText as TextView).text = item.user.nickname
            (avatar as CommonAvatarView).loadAvatar(item.user.avatar.toSmallImageUrl(), item.user.avatarFrame)
            // The text is parsed as HTML only when it contains a span tag, so a plain reply such
            // as "<b>hi</b>" shows its tags literally.
            val content = item.content.content
            if (content.contains("<span")) { // 富文本
                // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices use the one-argument
                // form, and the suppression covers its deprecation warning.
                @Suppress("DEPRECATION")
                (this.content as TextView).text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(content)
                }
            } else {
                (this.content as TextView).text = content
            }
            (time as TextView).text = TimeFormats.relative(item.createTime)
            // Visibility is set in both branches because holders are recycled; without the GONE
            // branch, a reply with no images could show a grid left over from an earlier reply.
            if (item.content.imageList.isNotEmpty()) { // 图片
                val imageList = recyclerView as RecyclerView
                imageList.visibility = View.VISIBLE
                // A fresh adapter and layout manager are made on every bind, so no images from the
                // previous reply's grid carry over.
                val imageAdapter = ImageAdapter()
                imageAdapter.addItems(item.content.imageList)
                // Three columns, so for example five images fill two rows, three then two.
                imageList.layoutManager = GridLayoutManager(activity, 3)
                imageList.adapter = imageAdapter
                // The preview gets this adapter's own item list and the tapped index; the first
                // and third lambda parameters are ignored.
                imageAdapter.onItemClickListener = { _, position, _ ->
                    openPreview2(activity, imageAdapter.items, position)
                }
            } else {
                (recyclerView as RecyclerView).visibility = View.GONE
            }
        }
    }

    /**
     * Holds only the binding; the rows are filled in onBindViewHolder.
     */
    class NegotiationViewHolder(val binding: ItemNegotiationBinding) : RecyclerView.ViewHolder(binding.root)

    class NegotiationDiffCallback : DiffUtil.ItemCallback<NegotiationReply>() {

        /**
         * Replies are matched by id.
         */
        override fun areItemsTheSame(oldItem: NegotiationReply, newItem: NegotiationReply): Boolean = oldItem.id == newItem.id

        /**
         * A changed reply that keeps the same id is rebound in place.
         */
        override fun areContentsTheSame(oldItem: NegotiationReply, newItem: NegotiationReply): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * A single shared instance, passed to the superclass constructor.
         */
        val diffCallback = NegotiationDiffCallback()
    }
}
