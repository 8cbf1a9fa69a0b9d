/*
 * A small video player on the shared GSYVideoManager whose setup depends on whether the instance
 * is full-screen. Inline instances collapse the bottom bar, show one mute icon and hand the
 * preview tap to the full-screen button. Full-screen instances bind a mute button and a bottom
 * mute icon after a delay. Every mute change goes through the manager and is saved in
 * VideoSettings.muted. The manager's init listener and the completion callbacks reapply that state
 * to whichever icons are bound.
 */
package com.norritix.zp.view.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.norritix.zp.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.IPlayerInitSuccessListener
import app.video.VideoSettings
import app.util3.ViewScreenUtils
import app.util3.ViewUtils
import java.lang.ref.WeakReference

class NorriTixSmallVideoPlayer : StandardGSYVideoPlayer {

    private var muteIcon: ImageView? = null
    @JvmField var bottomMuteIcon: ImageView? = null
    private var muteButton: ImageView? = null

    constructor(context: Context) : super(context) {
        // Full-screen instances bind their controls 500 ms later instead of now; inline instances
        // set up their mute icon immediately.
        if (mIfCurrentIsFullscreen) {
            postDelayed({ bindViews() }, 500)
        } else {
            setBottomContainerVisible(false)
            val previewContainer = findViewById<FrameLayout>(R.id.preview_play_icon)
            previewContainer?.setOnClickListener { hideControls() }
            muteIcon = findViewById<ImageView>(R.id.small_mute_icon)
            muteIcon?.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_auto_video_mute)
                setOnClickListener { toggleMute() }
            }
        }
        // The manager is a singleton, so each new player replaces the previous player's listener.
        GSYVideoManager.instance().playerInitSuccessListener = weakInitListener()
    }

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag) {
        if (mIfCurrentIsFullscreen) {
            postDelayed({ bindViews() }, 500)
        } else {
            setBottomContainerVisible(false)
            val previewContainer = findViewById<FrameLayout>(R.id.preview_play_icon)
            previewContainer?.setOnClickListener { hideControls() }
            muteIcon = findViewById<ImageView>(R.id.small_mute_icon)
            muteIcon?.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_auto_video_mute)
                setOnClickListener { toggleMute() }
            }
        }
        GSYVideoManager.instance().playerInitSuccessListener = weakInitListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (mIfCurrentIsFullscreen) {
            postDelayed({ bindViews() }, 500)
        } else {
            setBottomContainerVisible(false)
            val previewContainer = findViewById<FrameLayout>(R.id.preview_play_icon)
            previewContainer?.setOnClickListener { hideControls() }
            muteIcon = findViewById<ImageView>(R.id.small_mute_icon)
            muteIcon?.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_auto_video_mute)
                setOnClickListener { toggleMute() }
            }
        }
        GSYVideoManager.instance().playerInitSuccessListener = weakInitListener()
    }

    /**
     * The weak reference lets the manager hold this listener without keeping the view alive. Once
     * the view is collected, the listener still applies the saved mute setting to the manager but
     * skips the icon.
     */
    private fun weakInitListener(): IPlayerInitSuccessListener {
        val ref = WeakReference(this)
        return IPlayerInitSuccessListener { _, _ ->
            val muted = VideoSettings.muted
            GSYVideoManager.instance().setNeedMute(muted)
            ref.get()?.setMuteIcon(muted)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_customer_on_video_player_small

    /**
     * This refreshes only the inline icon; setMuteIcon is what updates both icons.
     */
    override fun backToNormal() {
        super.backToNormal()
        muteIcon?.setImageResource(if (GSYVideoManager.instance().isNeedMute) R.drawable.ic_auto_video_mute else R.drawable.ic_auto_video_play)
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        setMuteIcon(GSYVideoManager.instance().isNeedMute)
    }

    override fun onCompletion() {
        super.onCompletion()
        setMuteIcon(GSYVideoManager.instance().isNeedMute)
    }

    /**
     * The new state is the opposite of the manager's current flag, not of VideoSettings, so the
     * two agree again after every toggle.
     */
    private fun toggleMute() {
        val isMuted = !GSYVideoManager.instance().isNeedMute
        VideoSettings.muted = isMuted
        GSYVideoManager.instance().setNeedMute(isMuted)
        setMuteIcon(isMuted)
    }

    /**
     * This is public so callers can push the saved setting back into the manager and icons.
     */
    fun restoreMuteState() {
        val muted = VideoSettings.muted
        GSYVideoManager.instance().setNeedMute(muted)
        setMuteIcon(muted)
    }

    // 隐藏全屏控件并通过全屏按钮切换全屏状态
    private fun hideControls() {
        muteButton?.visibility = View.GONE
        bottomMuteIcon?.visibility = View.GONE
        setBottomContainerVisible(false)

        // The click goes through the full-screen button, so the superclass does the actual screen
        // switch.
        mFullscreenButton.performClick()
    }

    /**
     * This runs only on full-screen instances, after the post delay set in the constructors.
     */
    private fun bindViews() {
        setBottomContainerVisible(true)
        muteButton = findViewById<ImageView?>(R.id.mute_btn)?.apply {
            visibility = View.VISIBLE
            setOnClickListener { toggleMute() }
        }
        // This uses the same view id as the inline muteIcon; on full-screen instances muteIcon
        // stays unset, so setMuteIcon reaches this icon instead.
        bottomMuteIcon = findViewById<ImageView?>(R.id.small_mute_icon)?.apply {
            visibility = View.VISIBLE
            // The icon is seeded from the manager when the views are bound; each click reads the
            // manager's current state.
            var isMuted = GSYVideoManager.instance().isNeedMute
            setImageResource(if (isMuted) R.drawable.ic_auto_video_mute else R.drawable.ic_auto_video_play)
            setOnClickListener {
                // Each click recomputes the state from the manager, so changes made elsewhere are
                // picked up.
                isMuted = !GSYVideoManager.instance().isNeedMute
                VideoSettings.muted = isMuted
                GSYVideoManager.instance().setNeedMute(isMuted)
                setImageResource(if (isMuted) R.drawable.ic_auto_video_mute else R.drawable.ic_auto_video_play)
            }
        }
    }

    private fun setBottomContainerVisible(visible: Boolean) {
        // The bottom bar becomes 40 dp tall or zero height; the converted pixel value depends on
        // screen density.
        val newHeight = ViewScreenUtils.dpToPx(if (visible) 40 else 0)
        ViewUtils.setHeight(mBottomContainer,newHeight)
    }

    /**
     * Either icon may be null, and each one that is bound shows the mute drawable when muted and
     * the play drawable otherwise.
     */
    private fun setMuteIcon(muted: Boolean) {
        muteIcon?.setImageResource(if (muted) R.drawable.ic_auto_video_mute else R.drawable.ic_auto_video_play)
        bottomMuteIcon?.setImageResource(if (muted) R.drawable.ic_auto_video_mute else R.drawable.ic_auto_video_play)
    }
}
