/*
 * Displays a user avatar image plus an optional frame image sized larger than it. The size is kept
 * as a dp step in sizeDp, read first from the layout attribute and later replaceable by loadAvatar
 * or setAnonymousUser. Every change of size goes through applySize, which sets the avatar, frame
 * and root dimensions from avatarSize. Images load with Coil, which falls back to a placeholder
 * drawable when the avatar URL is null or fails.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.load
import com.norritix.zp.R
import com.norritix.zp.databinding.ViewCommonAvatarBinding
import ext.dp

/**
 * 公用头像布局，可显示头像框
 */
class CommonAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Requested size in dp steps; only values listed in avatarSize are honored, and any other
     * falls back to 28.
     */
    private var sizeDp: Int

    private val binding = ViewCommonAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        sizeDp = 28
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsOneB).also {
            // Index 0 is the first attribute of the styleable, and a missing attribute keeps 28;
            // the typed array must be recycled after reading.
            sizeDp = it.getInt(0, 28)
            it.recycle()
        }
        applySize()
    }

    /**
     * A null size keeps the current size, a null url shows the placeholder, and a null borderUrl
     * hides the frame view.
     */
    fun loadAvatar(url: String?, size: Int? = null, borderUrl: String? = null) {
        if (size != null) {
            sizeDp = size
            applySize()
        }
        url?.let {
            binding.avatar.load(it) {
                placeholder(R.drawable.ic_avatar_placeholder)
                error(R.drawable.ic_avatar_placeholder)
            }
        } ?: binding.avatar.load(R.drawable.ic_avatar_placeholder)
        borderUrl?.let {
            binding.avatarBorder.load(it)
            binding.avatarBorder.visibility = VISIBLE
        } ?: kotlin.run {
            binding.avatarBorder.visibility = GONE
        }
    }

    /** Loads the avatar and its frame at the current size (a null frame hides the frame). */
    fun loadAvatar(coverUrl: String?, frameUrl: String?) = loadAvatar(coverUrl, null, frameUrl)

    fun applySize() {
        val size = avatarSize
        binding.avatar.layoutParams.apply {
            width = size
            height = size
        }
        // The frame and the root are made larger than the avatar by dividing by a fixed factor;
        // toInt truncates, so a 100 px avatar gives a 137 px frame.
        val borderSize = (size / 0.72727275f).toInt()
        binding.avatarBorder.layoutParams.apply {
            width = borderSize
            height = borderSize
        }
        binding.root.layoutParams.apply {
            width = borderSize
            height = borderSize
        }
    }

    /**
     * Maps sizeDp through dp; an unlisted value such as 30 yields 28.dp.
     */
    private val avatarSize: Int
        get() = when (sizeDp) {
            72 -> 72.dp
            48 -> 48.dp
            42 -> 42.dp
            36 -> 36.dp
            28 -> 28.dp
            24 -> 24.dp
            20 -> 20.dp
            else -> 28.dp
        }

    /**
     * Shows the anonymous drawable with no frame, resizing first only when size is non-null.
     */
    fun setAnonymousUser(size: Int?) {
        if (size != null) {
            sizeDp = size
            applySize()
        }
        binding.avatar.visibility = VISIBLE
        binding.avatar.load(R.drawable.ic_avatar_anonymous)
        binding.avatarBorder.visibility = GONE
    }

}
