/*
 * Renders one post detail as a single RecyclerView item and passes user actions to lambdas set by
 * the caller. A full bind hides the sections, fills them from the post and re-attaches the
 * bottom-bar callbacks. A bind with payloads only refreshes the like and comment counts, and may
 * play a like animation from counts carried in a Bundle. Each click lambda reads its callback
 * property when it fires, so callbacks can be assigned before or after binding.
 */
package adapter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.click3.ClickRouter
import app.paging.SingleItemAdapter
import app.util3.ViewScreenUtils
import app.util3.ViewUtils
import com.didi.drouter.router.Request
import com.norritix.zp.data.model.PostDetailData
import com.norritix.zp.view.CommonListGoodsInfoView
import com.norritix.zp.view.CommonListPostBottomView
import com.norritix.zp.view.CommonListPostPicturesView
import com.norritix.zp.view.CommonListUserInfoView2
import com.norritix.zp.view.mention.MentionTextView
import ui.binding.PostItemBinding

class PostDetailAdapter(val postData: PostDetailData) : SingleItemAdapter() {

    var onItemClick: (PostDetailData) -> Unit = {}

    var onCommentClick: (PostDetailData) -> Unit = {}

    var onShareClick: (PostDetailData) -> Unit = {}

    /**
     * Receives the post id and a flag. The bottom bar in this file always passes true.
     */
    var onLikeToggle: (String, Boolean) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = PostItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PostViewHolder(binding)
    }

    fun bindPost(holder: PostViewHolder) {
        val postData = postData
        val post = postData.post
        val binding = holder.binding
        // Sets the top margin to zero and the bottom margin to the value from getHalfDpPx before
        // the sections are filled.
        ViewUtils.setTopBottomMargin(binding.root, 0, ViewScreenUtils.getHalfDpPx())
        (binding.contentView as CommonListUserInfoView2).run {
            isVisible = false
            setUser(post.user, post.createTime, false)
        }
        (binding.pictureView as MentionTextView).run {
            isVisible = false
            if (post.content.isNotEmpty()) {
                // A tap inside the bound text calls onItemClick with this adapter's data.
                MentionTextView.bindPost(this, post, false, {
                    this@PostDetailAdapter.onItemClick(postData)
                })
            }
        }
        (binding.userInfoView as CommonListPostPicturesView).run {
            isVisible = false
            post.imageList?.let { setData(it) }
        }
        (binding.headerView as CommonListGoodsInfoView).run {
            // The goods block is hidden first and shown only when the post has goods. Tapping it
            // starts a route to the goods detail page, with the goods id as an extra.
            isVisible = false
            post.goods?.let {
                bindPostGoods(it, false, listener = { goodsId ->
                    Request.build("norritix://app/app/goods_detail")
                        .putExtra("goods_id", goodsId)
                        .start(null, null)
                })
                isVisible = true
            }
        }
        (binding.bottomView as CommonListPostBottomView).run {
            // Null counts are shown as 0. The like state is on only when isLike equals 1.
            bindLikeState(post.heat.commentNum ?: 0, post.heat.likeNum ?: 0, postData.isLike == 1)
            setCallbacks(
                onLikeClick = { this@PostDetailAdapter.onLikeToggle(postData.post.postId, true) },
                onCommentClick = { this@PostDetailAdapter.onCommentClick(postData) },
                onShareClick = { this@PostDetailAdapter.onShareClick(postData) }
            )
        }
        // Clicks on the whole item go through ClickRouter, which is given this adapter.
        holder.itemView.setOnClickListener(ClickRouter(6, this))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindPost(holder as PostViewHolder)
    }


    /**
     * Any non-empty payload list refreshes only the bottom bar and skips the other sections. An
     * empty list falls back to a full bindPost.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as PostViewHolder
        if (payloads.isNotEmpty()) {
            val postData = postData
            val post = postData.post
            val bottomView = holder.binding.bottomView as CommonListPostBottomView
            bottomView.run {
                bindLikeState(
                    post.heat.commentNum ?: 0,
                    post.heat.likeNum ?: 0,
                    postData.isLike == 1
                )
                setCallbacks(
                    onLikeClick = { this@PostDetailAdapter.onLikeToggle(postData.post.postId, true) },
                    onCommentClick = { this@PostDetailAdapter.onCommentClick(postData) },
                    onShareClick = { this@PostDetailAdapter.onShareClick(postData) }
                )
            }
            // Only the last payload is checked. The animation runs when it is a Bundle with
            // is_like 1 and a new count that rose above the old one and is positive. For example,
            // old 4 and new 5 animates, but old 5 and new 5, or is_like 0, do not. Missing keys
            // read as 0, so a Bundle without counts never animates.
            payloads.lastOrNull()?.let {
                if (it is Bundle) {
                    val isLike = it.getInt("is_like")
                    val oldLikeCount = it.getInt("old_like_count")
                    val newLikeCount = it.getInt("new_like_count")
                    if (isLike == 1 && newLikeCount > oldLikeCount && newLikeCount > 0) {
                        bottomView.playLikeAnimation(oldLikeCount, newLikeCount)
                    }
                }
            }
        } else {
            bindPost(holder)
        }
    }

    class PostViewHolder(val binding: PostItemBinding) : RecyclerView.ViewHolder(binding.root)

}
