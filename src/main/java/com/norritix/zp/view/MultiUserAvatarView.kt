/*
 * Shows up to three user avatars in a row, each paired with a border view. The first init block
 * inflates the layout and binds the three images and three borders. The second init block reads a
 * size mode from XML attributes and uses it to resize and space the images. setUserAvatar then
 * reveals and loads one image and border per user. Kotlin runs property initialisers and init
 * blocks in declaration order, so sizeMode already holds its default of 2 and binding is assigned
 * before the second block touches the lazy lists.
 */
package com.norritix.zp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import com.norritix.zp.R
import com.norritix.zp.data.model.MiniUser
import app.util3.ViewScreenUtils
import ui.binding.MultiUserAvatarBinding

class MultiUserAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MultiUserAvatarBinding

    init {
        val view = LayoutInflater.from(context).inflate(2131493247, this, false)
        addView(view)
        // 依次查找子 View，缺失时报出对应的资源名
        binding = run {
            // Each lookup first records its id in missingId, so a failure reports the exact child
            // that is absent.
            var missingId = 2131296402
            val avatarOne = ViewBindings.findChildViewById(view, 2131296402) as ShapeableImageView?
            if (avatarOne != null) {
                missingId = 2131296403
                val avatarTwo = ViewBindings.findChildViewById(view, 2131296403) as ShapeableImageView?
                if (avatarTwo != null) {
                    missingId = 2131296404
                    val avatarThree = ViewBindings.findChildViewById(view, 2131296404) as ShapeableImageView?
                    if (avatarThree != null) {
                        missingId = 2131296429
                        val borderOne = ViewBindings.findChildViewById<View>(view, 2131296429)
                        if (borderOne != null) {
                            missingId = 2131296430
                            val borderTwo = ViewBindings.findChildViewById<View>(view, 2131296430)
                            if (borderTwo != null) {
                                missingId = 2131296431
                                val borderThree = ViewBindings.findChildViewById<View>(view, 2131296431)
                                if (borderThree != null) {
                                    return@run MultiUserAvatarBinding(
                                        view as ConstraintLayout,
                                        avatarOne,
                                        avatarTwo,
                                        avatarThree,
                                        borderOne,
                                        borderTwo,
                                        borderThree,
                                        1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    /**
     * Both lazy lists use the same order, so index i picks a matching image and border. They are
     * first read in the second init block, after binding is set.
     */
    private val mAvatarList: List<ShapeableImageView> by lazy {
        listOf(
            binding.avatarOne,
            binding.avatarTwo,
            binding.avatarThree
        )
    }
    private val mBorderList: List<View> by lazy {
        listOf(
            binding.borderOne,
            binding.borderTwo,
            binding.borderThree
        )
    }

    // 1：头像 32dp、间距 18dp；2：头像 20dp、间距 13dp；其他取值同 1
    private var sizeMode: Int = 2

    /**
     * The getter recomputes from sizeMode on every read via ViewScreenUtils.dpToPx, so it reflects
     * whatever mode is current.
     */
    private val margin: Int
        get() {
            return when (sizeMode) {
                1 -> ViewScreenUtils.dpToPx(18)
                2 -> ViewScreenUtils.dpToPx(13)
                else -> ViewScreenUtils.dpToPx(18)
            }
        }

    private val avatarSize: Int
        get() {
            return when (sizeMode) {
                1 -> ViewScreenUtils.dpToPx(32)
                2 -> ViewScreenUtils.dpToPx(20)
                else -> ViewScreenUtils.dpToPx(32)
            }
        }

    init {
        // Attribute index 0 of this styleable supplies the mode and defaults to 2 when the XML
        // omits it. The TypedArray is recycled straight after reading.
        context.obtainStyledAttributes(attrs, R.styleable.attrIdsOneE).apply {
            sizeMode = getInt(0, 2)
            recycle()
        }
        // Size and margin are read once, so every image gets identical values.
        val size = avatarSize
        val marginStart = margin
        // Width and height both take size, and every image except the first gets marginStart so
        // the first sits flush. For example, mode 2 gives three 20dp squares with 13dp gaps before
        // the second and third.
        mAvatarList.forEachIndexed { index, image ->
            val layoutParams = image.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.width = size
            layoutParams.height = size
            if (index != 0) {
                layoutParams.marginStart = marginStart
            }
        }
    }

    /**
     * Users past the third are ignored, and an empty list changes nothing. This method only ever
     * sets visibility to VISIBLE.
     */
    fun setUserAvatar(list: List<MiniUser>) {
        list.forEachIndexed { index, data ->
            if (index < mAvatarList.size) {
                val avatarView = mAvatarList[index]
                avatarView.visibility = VISIBLE
                // Each image loads its smallScreen URL through Coil, showing default_avatar while
                // loading and on error.
                val url = ViewScreenUtils.smallScreen(data.avatar)
                val imageLoader = coil.Coil.imageLoader(avatarView.context)
                val builder = coil.request.ImageRequest.Builder(avatarView.context)
                builder.data(url)
                builder.target(avatarView)
                builder.placeholder(R.drawable.default_avatar)
                builder.error(R.drawable.default_avatar)
                imageLoader.enqueue(builder.build())
                mBorderList[index].visibility = VISIBLE
            }
        }
    }
}
