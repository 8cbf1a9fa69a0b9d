/*
 * Plays one video on a full-screen page opened through the router path, taking the video path and
 * thumbnail from intent extras. onCreate binds the layout by hand, sizes a status-bar spacer,
 * wires back and close to finish, turns off orientation handling, then applies the options from
 * createVideoBuilder to the player and starts playback. The thumbnail loads asynchronously into a
 * standalone ImageView that the option builder hands to the player. getVideoPlayer reads the
 * lateinit binding, so it throws if called before onCreate assigns mBinding.
 */
package com.norritix.zp.ui.goods

import android.os.Bundle
import android.widget.ImageView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import viewinflate.BuilderAppender
import com.didi.drouter.annotation.Router
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.norritix.zp.view.videoplayer.NorriTixVideoPlayer
import app.goods.ui.BaseVideoPlayerActivity
import com.norritix.zp.databinding.ActivityVideoDetailBinding as ComplaintRecordBinding
import imageload.ImageLoaders
import coil.request.ImageRequest
import playback.FullscreenClickListener
import playback.PlayerManager
import statusbar.StatusBarUtils
import java.io.File

@Router(scheme = "norritix", host = "app", path = "/app/video_detail")
class VideoDetailActivity : BaseVideoPlayerActivity<NorriTixVideoPlayer>() {

    /**
     * Lazily read once on first access; a missing extra gives an empty string, which goes to
     * setUrl unchanged.
     */
    private val videoUrl: String by lazy { intent.getStringExtra("video_path") ?: "" }

    /**
     * Read lazily like videoUrl; its prefix decides in createVideoBuilder whether it loads as a
     * URL or as a file.
     */
    private val mVideoThumb: String by lazy { intent.getStringExtra("video_thumb") ?: "" }

    private lateinit var mBinding: ComplaintRecordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492933, null, false)
        // 布局中缺少必需控件时抛出
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each required child is looked up by ID, and a missing one throws at once with the
        // resource name, so a layout mismatch fails here rather than later.
        val closeButton = ViewBindings.findChildViewById(view, 2131297049) as ImageView? ?: throw missingView(2131297049)
        val statusBar = ViewBindings.findChildViewById<android.view.View>(view, 2131297469) ?: throw missingView(2131297469)
        val videoPlayerView = ViewBindings.findChildViewById(view, 2131297646) as NorriTixVideoPlayer?
            ?: throw missingView(2131297646)
        mBinding = ComplaintRecordBinding(view as ConstraintLayout, closeButton, statusBar, videoPlayerView)
        setContentView(mBinding.root)
        StatusBarUtils.setup(this, false, true)
        // 状态栏占位高度设为系统状态栏高度
        fun adjustStatusBarViewHeight() {
            mBinding.statusBar.apply {
                val params = layoutParams
                // Looks up the platform's status_bar_height dimension by name at runtime;
                // reassigning layoutParams afterwards is what makes the spacer take the new
                // height.
                params.height = context.resources.getDimensionPixelSize(
                    context.resources
                        .getIdentifier("status_bar_height", "dimen", "android")
                )
                layoutParams = params
            }
        }
        adjustStatusBarViewHeight()
        // 设置界面
        mBinding.videoPlayer.apply {
            // Title and fullscreen button are hidden, and the player's own back button closes the
            // page like the close button below.
            titleTextView.isVisible = false
            fullscreenButton.isVisible = false
            backButton.setOnClickListener {
                finish()
            }
        }
        mBinding.closeButton.setOnClickListener {
            finish()
        }
        // 设置播放器
        PlayerManager.instance().appender = BuilderAppender()
        // The orientation helper is created but disabled, which together with
        // setRotateViewAuto(false) keeps the video from rotating with the device.
        orientationUtils = OrientationUtils(this, videoPlayer, null)
        orientationUtils.isEnable = false
        // The fullscreen handler is attached only when the player provides that button.
        if (videoPlayer.fullscreenButton != null) {
            videoPlayer.fullscreenButton.setOnClickListener(FullscreenClickListener(this))
        }

        // The activity receives all player callbacks; build must apply these options to the player
        // before startPlayLogic starts playback.
        createVideoBuilder()
            .setVideoAllCallBack(this)
            .build(videoPlayer as GSYBaseVideoPlayer)
        mBinding.videoPlayer.startPlayLogic()
    }

    private fun createVideoBuilder(): GSYVideoOptionBuilder {
        val thumb = ImageView(this)
        // Values starting with "http" load as a remote image; anything else is treated as a local
        // path, e.g. "/storage/a.jpg" becomes File("/storage/a.jpg"). Both branches use the same
        // drawable as placeholder and error image.
        if (mVideoThumb.startsWith("http")) {
            val imageLoader = ImageLoaders.get(thumb.context)
            val requestBuilder = ImageRequest.Builder(thumb.context)
            requestBuilder.data(mVideoThumb)
            requestBuilder.target(thumb)
            requestBuilder.placeholder(2131231361)
            requestBuilder.error(2131231361)
            imageLoader.enqueue(requestBuilder.build())
        } else {
            val file = File(mVideoThumb)
            val imageLoader = ImageLoaders.get(thumb.context)
            val requestBuilder = ImageRequest.Builder(thumb.context)
            requestBuilder.data(file)
            requestBuilder.target(thumb)
            requestBuilder.placeholder(2131231361)
            requestBuilder.error(2131231361)
            imageLoader.enqueue(requestBuilder.build())
        }
        // Caches while playing, enables touch gestures, disables automatic rotation and the
        // full-screen animation, and maps seeks at a ratio of 1.
        return GSYVideoOptionBuilder()
            .setThumbImageView(thumb)
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setSeekRatio(1f)
    }

    override fun onVideoResume() {
    }

    override fun onVideoPause() {
    }

    override fun getVideoPlayer(): NorriTixVideoPlayer {
        return mBinding.videoPlayer
    }

}
