/*
 * Shows one video for a single resource: the bound resource and screen width come in at
 * construction, and position is not used. onCreateViewHolder wraps the inflated ConstraintLayout
 * and its player in a HintBinding. onBindViewHolder sizes the player by the resource's
 * orientation, sets a center-cropped thumbnail, and starts playback right away. Binding does
 * nothing when the resource has no video path.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.paging.SingleItemAdapter
import app.util3.ViewScreenUtils
import app.util3.ViewUtils
import coil.load
import coil.loadAny
import com.norritix.zp.R
import com.norritix.zp.data.bean.ResourceBean
import com.norritix.zp.view.videoplayer.NorriTixSmallVideoPlayer
import java.io.File
import ui.binding.HintBinding

class ResourceVideoAdapter(
    private val screenWidth: Int,
    private val resource: ResourceBean
) : SingleItemAdapter() {

    class VideoViewHolder(val binding: HintBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_resource_video, parent, false)
        val layout = view as ConstraintLayout
        val player = ViewBindings.findChildViewById<NorriTixSmallVideoPlayer>(view, R.id.videoPlayer)
        /**
         * A layout without the player view fails at holder creation, and the exception names the
         * missing id, rather than failing later during bind.
         */
        if (player == null) {
            val resourceName = view.resources.getResourceName(R.id.videoPlayer)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = HintBinding(layout, layout, player, 5)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as VideoViewHolder
        val imageUrl: String? = resource.imagePath
        val videoUrl = resource.videoPath
        if (videoUrl != null) {
            val orientation = resource.orientation
            val binding = h.binding
            // Orientation 1 gets a fixed 375:211 ratio tied to the player's width. Any other value
            // gets an explicit height taken from screenWidth.
            if (orientation == 1) {
                // Fixed aspect ratio for the player
                val set = ConstraintSet()
                // The set is cloned from the live layout and applied back, so only this ratio
                // changes. The "h," prefix makes the height follow the width.
                set.clone(binding.layout as ConstraintLayout)
                val constraint = set.getConstraint((binding.videoPlayer as NorriTixSmallVideoPlayer).id)
                constraint.layout.dimensionRatio = "h,375:211"
                set.applyTo(binding.layout as ConstraintLayout)
            } else {
                // The three ViewScreenUtils.dpToPx results are summed and subtracted from
                // screenWidth. For example, if they return 240, 144 and 144 with screenWidth 1080,
                // the player height is 1080 − 528 = 552.
                val h = ViewScreenUtils.dpToPx(80) + ViewScreenUtils.dpToPx(48) + ViewScreenUtils.dpToPx(48)
                val height = screenWidth - h
                ViewUtils.setHeight(binding.videoPlayer as NorriTixSmallVideoPlayer, height)
            }
            val thumbImg = ImageView(requireContext()).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // A value starting with "http" goes to Coil as a URL string. Anything else is
                // wrapped in File and loaded from local storage. The same placeholder image is
                // used while loading and on error.
                val url = if (imageUrl!!.startsWith("http")) {
                    imageUrl
                } else {
                    File(imageUrl)
                }
                loadAny(url) {
                    placeholder(R.mipmap.img_load30)
                    error(R.mipmap.img_load30)
                }
            }
            val player = binding.videoPlayer as NorriTixSmallVideoPlayer
            player.setThumbPlay(true)
            player.thumbImageView = thumbImg
            player.setUp(videoUrl, true, "")
            player.setReleaseWhenLossAudio(false)
            player.setIsTouchWiget(false)
            player.startPlayLogic()
        }
    }
}
