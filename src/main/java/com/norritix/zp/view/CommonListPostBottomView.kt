/*
 * Renders the comment, like and share bar under a post and forwards taps on its three areas to
 * replaceable callbacks. bindLikeState sets the counts and the liked look from data and resets any
 * running like animation. playLikeAnimation shows an intermediate count and disables the like
 * area, then after 600 ms switches to the final count in the liked color. The two methods share
 * pendingLikeEnd, so a rebind cancels the delayed end step before it can overwrite the new state.
 */
package com.norritix.zp.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.norritix.zp.R
import com.norritix.zp.databinding.PostBottomBinding
import app.util3.ViewUtils.setTextColorRes
import format.toCountText

class CommonListPostBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = PostBottomBinding.inflate(LayoutInflater.from(context), this, true)

    private var pendingLikeEnd: Runnable? = null

    @JvmField var onLikeClick: () -> Unit = {}
    @JvmField var onCommentClick: () -> Unit = {}
    @JvmField var onShareClick: () -> Unit = {}

    /**
     * The listeners call through the fields at tap time, so callbacks assigned later through
     * setCallbacks or directly still take effect.
     */
    init {
        binding.shareLayout.setOnClickListener { onShareClick() }
        binding.commentLayout.setOnClickListener { onCommentClick() }
        binding.likeLayout.setOnClickListener { onLikeClick() }
    }

    fun setCallbacks(onLikeClick: () -> Unit, onCommentClick: () -> Unit, onShareClick: () -> Unit) {
        this.onLikeClick = onLikeClick
        this.onCommentClick = onCommentClick
        this.onShareClick = onShareClick
    }

    /**
     * For example, countOfComment 0 shows the comment tip string instead of a number.
     */
    fun bindLikeState(countOfComment: Int, likeCount: Int, isLiked: Boolean) {
        if (countOfComment > 0) {
            binding.commentText.text = countOfComment.toCountText()
        } else {
            binding.commentText.setText(R.string.tip_text_comment)
        }
        setLikeNum(likeCount)
        binding.likeText.setTextColorRes(if (isLiked) R.color.primary_blue else R.color.secondary)
        binding.likeIcon.setImageResource(if (isLiked) R.drawable.ic_post_like else R.drawable.ic_post_unlike)
        binding.likeLayout.isEnabled = true
        binding.likeAnim.visibility = View.GONE
        // Removes an end step still queued by playLikeAnimation, so it cannot later restore
        // finalCount over the freshly bound likeCount.
        binding.likeAnim.removeCallbacks(pendingLikeEnd)
        pendingLikeEnd = null
    }

    fun playLikeAnimation(newCount: Int, finalCount: Int) {
        // Does nothing at all unless the likeAnim background is an AnimationDrawable.
        val animDrawable = binding.likeAnim.background as? AnimationDrawable ?: return
        animDrawable.start()
        setLikeNum(newCount)
        binding.likeText.setTextColorRes(R.color.secondary)
        // Disabled so repeated taps are ignored until the end step or bindLikeState re-enables it.
        binding.likeLayout.isEnabled = false
        binding.likeAnim.visibility = View.VISIBLE
        // 动画播放结束后恢复点赞状态
        val endRunnable = Runnable {
            setLikeNum(finalCount)
            binding.likeText.setTextColorRes(R.color.primary_blue)
            binding.likeLayout.isEnabled = true
            binding.likeAnim.visibility = View.GONE
        }
        // Kept so bindLikeState can cancel it; postDelayed queues it on the view to run 600 ms
        // later.
        pendingLikeEnd = endRunnable
        binding.likeAnim.postDelayed(endRunnable, 600)
    }

    /**
     * Zero or negative counts show the like tip string, and positive ones show the toCountText
     * form.
     */
    private fun setLikeNum(likeCount: Int) {
        val likeText = if (likeCount > 0) {
            likeCount.toCountText()
        } else {
            context.getString(R.string.tip_text_like)
        }
        binding.likeText.text = likeText
    }

}
