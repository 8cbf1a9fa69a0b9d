/*
 * Shows favourited goods, each wrapped in a ChooseBean that carries a selection flag.
 * onCreateViewHolder checks six required child views in order and builds a ListItemBinding,
 * passing the root layout twice. FavoriteViewHolder.bind does a full fill: a cover image via Coil,
 * a bid status badge, an end-time line and the check icon. bindPayloads refreshes only the check
 * icon. The diff callback never reports equal contents and sends a payload when the Favorite is
 * unchanged, so selection-only changes take the light path.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import app.util3.ViewScreenUtils
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Favorite
import com.norritix.zp.view.radiusview.RadiusTextView
import ui.binding.ListItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

class FavoriteAdapter : BaseDiffListAdapter<ChooseBean<Favorite>>(diffCallback) {

    companion object {
        private val diffCallback = FavoriteDiffCallback()
    }

    /**
     * Read by both bind paths at bind time, so changing it has no effect on visible rows until
     * they are rebound.
     */
    var selectMode = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493037, parent, false)
        // Tracks the id of the child view that is looked up, so a missing one can be reported
        var missingId = 2131296423
        val bottomView = ViewBindings.findChildViewById<View>(view, 2131296423)
        if (bottomView != null) {
            missingId = 2131296482
            val chooseIcon = ViewBindings.findChildViewById(view, 2131296482) as ImageView?
            if (chooseIcon != null) {
                missingId = 2131296560
                val cover = ViewBindings.findChildViewById(view, 2131296560) as ShapeableImageView?
                if (cover != null) {
                    // The root also serves as a binding field, so it fills two slots of
                    // ListItemBinding.
                    val layout = view as ConstraintLayout
                    missingId = 2131297461
                    val stateText = ViewBindings.findChildViewById(view, 2131297461) as RadiusTextView?
                    if (stateText != null) {
                        missingId = 2131297545
                        val timeView = ViewBindings.findChildViewById(view, 2131297545) as TextView?
                        if (timeView != null) {
                            missingId = 2131297548
                            val contentText = ViewBindings.findChildViewById(view, 2131297548) as TextView?
                            if (contentText != null) {
                                val binding = ListItemBinding(
                                    layout, bottomView, chooseIcon, cover, layout, stateText, timeView, contentText
                                )
                                return FavoriteViewHolder(binding)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    inner class FavoriteViewHolder(val binding: ListItemBinding) : BaseViewHolder2<ChooseBean<Favorite>>(binding.root){
        override fun bind(item: ChooseBean<Favorite>) {
            (item as ChooseBean<*>).run {
                binding.apply {
                    (data as Favorite).goods.run {
                        titleText.text = content
                        val images = imageList
                        // Takes the first image's fileUrl, or an empty string when the list is
                        // null or empty.
                        val imgUrl = if (images.isNullOrEmpty()) "" else images.first().fileUrl

                        // A video with a non-empty cover URL takes priority; a video with an empty
                        // cover, or no video at all, falls back to the first image.
                        val coverImageUrl = video?.run {
                            if (coverUrl.isNotEmpty()) coverUrl else imgUrl
                        } ?: imgUrl

                        val cover = coverView as ShapeableImageView
                        val resizedUrl = ViewScreenUtils.resizeImageUrlForScreen(1, coverImageUrl)
                        val imageLoader = coil.Coil.imageLoader(cover.context)
                        val requestBuilder = coil.request.ImageRequest.Builder(cover.context)
                        requestBuilder.data(resizedUrl)
                        // The load is asynchronous into the cover view, and the same drawable
                        // serves as placeholder while loading and as the image on failure.
                        imageLoader.enqueue(requestBuilder.target(cover).placeholder(R.drawable.bg_item_image).error(R.drawable.bg_item_image).build())

                        // A status from 10 through 50 inclusive selects the bid-result badge. For
                        // example, 30 shows success when userStatus is 1 and failure otherwise, on
                        // blue, while 5 or 60 shows the transaction-over text on gray.
                        val visible = status in 10..50

                        (topView as RadiusTextView).run {
                            if (visible) {
                                if ((data as Favorite).userStatus == 1) setText(R.string.bid_success)
                                else setText(R.string.bid_fail)
                                setTvBackground(R.color.blue)
                            } else {
                                setText(R.string.the_transaction_is_over)
                                setTvBackground(R.color.backgroundGray)
                            }
                        }
                        // Checked in order: an endTime of 0 shows the undetermined text; otherwise
                        // a nowTime later than endTime shows the ended text; otherwise endTime is
                        // formatted as epoch milliseconds in MM-dd HH:mm.
                        detailText.text = if (endTime == 0L) context2.getString(R.string.undetermined_time)
                        else if ((data as Favorite).nowTime > (data as Favorite).goods.endTime) context2.getString(R.string.auction_ended) else context2.getString(
                            R.string.interlink_time,
                            SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format((data as Favorite).goods.endTime)
                        )

                        // The icon is hidden outside select mode; in select mode it shows checked
                        // or unchecked according to isChoose.
                        iconView.run {
                            visibility = if (selectMode) View.VISIBLE else View.GONE
                            setImageResource(if (isChoose) R.drawable.icon_checked else R.drawable.icon_uncheck)
                        }
                    }
                }
            }
        }

        /**
         * Light rebind for payload updates that touches only the check icon. It repeats the icon
         * logic at the end of bind, so the two must stay in step.
         */
        override fun bindPayloads(payloads: List<Any>, item: ChooseBean<Favorite>) {
            item as ChooseBean<*>
            binding.run {
                iconView.run {
                    visibility = if (selectMode) View.VISIBLE else View.GONE
                    val imgId = if (item.isChoose) R.drawable.icon_checked else R.drawable.icon_uncheck
                    setImageResource(imgId)
                }
            }
        }
    }

    class FavoriteDiffCallback : DiffUtil.ItemCallback<ChooseBean<Favorite>>() {
        override fun areItemsTheSame(oldItem: ChooseBean<Favorite>, newItem: ChooseBean<Favorite>): Boolean {
            // Rows are matched by Favorite id, so a reordered list moves existing rows instead of
            // recreating them.
            return ((oldItem as ChooseBean<*>).data as Favorite).id == ((newItem as ChooseBean<*>).data as Favorite).id
        }

        override fun areContentsTheSame(oldItem: ChooseBean<Favorite>, newItem: ChooseBean<Favorite>): Boolean {
            // Contents never match, so every submitted list marks each matching row as changed.
            // getChangePayload gives a payload (the light rebind) only when the favourite itself
            // is unchanged; any other change rebinds the whole row.
            return false
        }

        /**
         * Any non-null value works as the payload, because bindPayloads never reads the payload
         * contents.
         */
        override fun getChangePayload(oldItem: ChooseBean<Favorite>, newItem: ChooseBean<Favorite>): Any? =
            if (oldItem.data == newItem.data) Unit else null
    }

}
