/*
 * A single comment row: avatar, user line, time, reply text, an optional image, nested replies and
 * a like control. bind fills everything from a Comment and routes taps to callbacks. setLikeState,
 * playLikeAnimation and setSubComments can later update parts of the row without a full rebind. A
 * delayed Runnable kept in pendingLikeEnd ends the like animation; setLikeState cancels it so a
 * stale animation end cannot overwrite fresh state. setSubComments casts the adapter that bind
 * installs, so bind with sub comments must run first.
 */
package com.norritix.zp.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.time.getCommentTime

import coil.load
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.CommentListData
import com.norritix.zp.databinding.ViewCommentBinding
import com.norritix.zp.dialog.comment.adapter.SubCommentAdapter
import ext.getResizedImageUrl
import app.util3.ViewUtils.setTextColorRes
import app.util3.ViewScreenUtils.toSmallImageUrl
import format.formatCount
import order.LinkClickableSpan

class CommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_STATE = 0

        /** The end of a like animation: the final count in the liked colour, taps enabled again. */
        @JvmStatic
        fun finishLikeAnimation(view: CommentView, finalLikeCount: Int) = with(view.binding) {
            view.setLikeNum(finalLikeCount)
            likeNum.setTextColorRes(R.color.color_009687)
            likeGroup.isEnabled = true
            likeAnim.isVisible = false
        }
    }

    /**
     * Set by the reply link's click so the view's own click listener can tell a link tap from a
     * tap that should expand the comment.
     */
    @JvmField var userJumped = false

    @JvmField var onImageClick: (() -> Unit)? = null

    /**
     * The scheduled end of the current like animation, or null when none is pending.
     */
    private var pendingLikeEnd: Runnable? = null

    var onStatusChanged: ((Boolean) -> Unit)? = null

    val binding = ViewCommentBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(
        comment: Comment,
        showSubComments: Boolean,
        showAuthorTag: Boolean,
        authorId: String?,
        onStatusChanged: (expand: Boolean) -> Unit,
        onMoreClick: () -> Unit
    ) {
        this.onStatusChanged = onStatusChanged
        with(binding) {
            // Two cases load the real avatar: a user status of -2, or a non-blank userId other
            // than "0". Every other user gets the anonymous avatar.
            if (comment.user.status == -2) {
                avatar.loadAvatar(
                    coverUrl = comment.user.avatar.toSmallImageUrl(),
                    frameUrl = comment.user.avatarFrame
                )
            } else if (comment.user.userId != "0" && !comment.user.userId.isBlank()) {
                avatar.loadAvatar(
                    coverUrl = comment.user.avatar.toSmallImageUrl(),
                    frameUrl = comment.user.avatarFrame
                )
            } else {
                // 匿名用户
                avatar.setAnonymousUser(null)
            }
            val itemUser = comment.user
            // The author tag shows only when it is enabled and the commenter's id equals authorId.
            // A null authorId never matches a non-null userId.
            userInfo.updateUser(
                user = itemUser,
                showText = showAuthorTag && authorId == itemUser.userId
            )
            timeView.text = comment.createTime.getCommentTime()

            avatar.setOnClickListener {
                Request.build("norritix://app/app/personal_home")
                    .putExtra("user_id", comment.user.userId)
                    .start(null, null)
            }

            // 回复
            val movementMethod = LinkMovementMethod.getInstance()
            nameView.movementMethod = movementMethod
            val commentContent = comment.content
            val toUser = comment.toUser
            // The reply prefix appears only when toUser exists, has a non-empty id and differs
            // from the commenter. Replies to oneself show the plain content.
            val finalContent: CharSequence = if (comment.user.userId != toUser?.userId &&
                toUser != null && toUser.userId.isNotEmpty()
            ) {
                val atUser = "@" + toUser.nickname
                // The span covers just "@nickname". "回复 " is three characters, so it starts at 3.
                // For nickname "Ann", atUser is "@Ann" (length 4), so the span runs over indices 3
                // to 7.
                SpannableStringBuilder("回复 $atUser：$commentContent").apply {
                    setSpan(
                        LinkClickableSpan(ContextCompat.getColor(context, R.color.color_00A7FF), {
                            userJumped = true
                            Request.build("norritix://app/app/personal_home")
                                .putExtra("user_id", toUser.userId).start(null, null)
                        }),
                        3,
                        atUser.length + 3,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } else {
                commentContent
            }
            nameView.text = finalContent
            nameView.setOnClickListener {
                // 点击@用户时已跳转，不再展开
                if (userJumped) {
                    userJumped = false
                } else {
                    // Only taps that did not hit the reply link reach here and expand the comment.
                    // A link tap just consumes the flag.
                    onStatusChanged(true)
                }
            }
            nameView.setOnLongClickListener {
                // 复制
                ContextCompat.getSystemService(context, ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText(null, commentContent))
                // Copies the raw content, without the reply prefix. Returning true consumes the
                // long press, so no click follows.
                true
            }

            // 图片
            val imagePath = comment.imageList?.firstOrNull()?.fileUrl
            if (!imagePath.isNullOrBlank()) {
                imageView.isVisible = true
                // Only the first image is shown, requested at 400 by 300, with the placeholder
                // used both while loading and on error.
                imageView.load(getResizedImageUrl(400, 300, imagePath)) {
                    placeholder(R.drawable.image_placeholder)
                    error(R.drawable.image_placeholder)
                }
                imageView.setOnClickListener {
                    onImageClick?.invoke()
                }
            } else {
                imageView.isGone = true
            }

            // 子评论
            val subComments = comment.subComments
            // Nested replies show only when the caller asks for them and the list is non-empty. A
            // null subComments hides them.
            if (subComments != null && subComments.list.isNotEmpty() && showSubComments) {
                subCommentView.isVisible = true
                val onSubCommentClick: (Unit) -> Unit = { onStatusChanged(true) }
                subCommentView.setOnClickListener { onSubCommentClick(Unit) }
                // A new adapter is installed on every bind. Its clicks and a tap on the list both
                // expand the comment through onStatusChanged.
                subCommentView.adapter = SubCommentAdapter(comment.user.userId, onSubCommentClick)
                val subCommentAdapter = subCommentView.adapter as SubCommentAdapter
                subCommentAdapter.comments.clear()
                subCommentAdapter.comments.addAll(subComments.list)
                // totalCount comes from the server-side count, which can differ from the number of
                // loaded items.
                subCommentAdapter.totalCount = subComments.count
                subCommentAdapter.notifyDataSetChanged()
            } else {
                subCommentView.isGone = true
            }

            lineView.setBackgroundColor(
                context.resources.getColor(if (showSubComments) R.color.white else R.color.line)
            )
            moreView.setOnClickListener {
                onMoreClick()
            }
        }
    }

    private fun setLikeNum(num: Int) {
        with(binding) {
            // A count of zero or less shows the "like" label instead of a number, e.g. 0 gives the
            // label and 12 gives formatCount's text.
            likeNum.text = if (num > 0) {
                num.formatCount()
            } else {
                context.getString(R.string.like)
            }
        }
    }

    fun setLikeState(liked: Boolean, likeCount: Int, onLikeClick: () -> Unit) {
        binding.likeGroup.run {
            isVisible = true
            setOnClickListener { onLikeClick() }
        }
        setLikeNum(likeCount)
        with(binding) {
            likeNum.setTextColorRes(
                if (liked) R.color.color_009687 else R.color.color_8C8C8C
            )
            playView.setImageResource(if (liked) R.drawable.ic_like else R.drawable.ic_unlike)
            likeGroup.isEnabled = true
            likeAnim.isVisible = false
            // Cancels any pending animation end, so a quick rebind after playLikeAnimation is not
            // overwritten 600 ms later.
            likeAnim.removeCallbacks(pendingLikeEnd)
            pendingLikeEnd = null
        }
    }

    fun playLikeAnimation(likeCount: Int, finalLikeCount: Int) {
        with(binding) {
            val animation = likeAnim.background as? AnimationDrawable
            // Nothing happens when the background is not an AnimationDrawable, so the count and
            // state stay as they were.
            if (animation != null) {
                animation.start()
                // First shows likeCount in the grey colour with taps disabled, then after 600 ms
                // switches to finalLikeCount in the liked colour.
                setLikeNum(likeCount)
                likeNum.setTextColorRes(R.color.color_8C8C8C)
                likeGroup.isEnabled = false
                likeAnim.isVisible = true
                // 动画结束后显示最终点赞数
                val endRunnable = Runnable {
                    pendingLikeEnd = null
                    setLikeNum(finalLikeCount)
                    likeNum.setTextColorRes(R.color.color_009687)
                    likeGroup.isEnabled = true
                    likeAnim.isVisible = false
                }
                pendingLikeEnd = endRunnable
                // The runnable is posted on likeAnim, so setLikeState can remove it through that
                // same view.
                likeAnim.postDelayed(endRunnable, 600L)
            }
        }
    }

    fun setOnClickImageListener(onClick: () -> Unit) {
        onImageClick = onClick
    }

    fun setSubComments(comments: CommentListData) {
        if (comments.list.isNotEmpty()) {
            with(binding.subCommentView) {
                isVisible = true
                // The cast needs the SubCommentAdapter installed by bind. An empty list hides the
                // view and leaves the adapter unchanged.
                val subCommentAdapter = adapter as SubCommentAdapter
                subCommentAdapter.comments.clear()
                subCommentAdapter.comments.addAll(comments.list)
                subCommentAdapter.totalCount = comments.count
                subCommentAdapter.notifyDataSetChanged()
            }
        } else {
            binding.subCommentView.isGone = true
        }
    }
}
