package feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import adapter2.PostDetailAdapter.PostViewHolder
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

/**
 * The paged post list of the community tabs, the search results, a talk and a personal page: each
 * row is bound like the single post of [adapter2.PostDetailAdapter]. The list screen sets the
 * handlers: a tap on the row, share, like, and the comment button (detailHandler with the post id
 * and true, to open the detail at its comments).
 */
class PostAdapter : PagingDataAdapter<PostDetailData, PostViewHolder>(PostDiff) {

    var postClickHandler: (android.view.View, Int, PostDetailData) -> Unit = { _, _, _ -> }

    var shareHandler: (PostDetailData) -> Unit = {}

    var likeHandler: (PostDetailData) -> Unit = {}

    var detailHandler: (String, Boolean) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder =
        PostViewHolder(PostItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val postData = getItem(position) ?: return
        val post = postData.post
        val binding = holder.binding
        ViewUtils.setTopBottomMargin(binding.root, 0, ViewScreenUtils.getHalfDpPx())
        (binding.contentView as CommonListUserInfoView2).run {
            isVisible = false
            setUser(post.user, post.createTime, false)
        }
        (binding.pictureView as MentionTextView).run {
            isVisible = false
            if (post.content.isNotEmpty()) {
                MentionTextView.bindPost(this, post, false, {
                    postClickHandler(holder.itemView, holder.bindingAdapterPosition, postData)
                })
            }
        }
        (binding.userInfoView as CommonListPostPicturesView).run {
            isVisible = false
            post.imageList?.let { setData(it) }
        }
        (binding.headerView as CommonListGoodsInfoView).run {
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
            bindLikeState(post.heat.commentNum ?: 0, post.heat.likeNum ?: 0, postData.isLike == 1)
            setCallbacks({ likeHandler(postData) }, { detailHandler(post.postId, true) }, { shareHandler(postData) })
        }
        holder.itemView.setOnClickListener {
            postClickHandler(it, holder.bindingAdapterPosition, postData)
        }
    }

    /** Rows are the same post by id; an edited copy (a like) rebinds the row. */
    private object PostDiff : DiffUtil.ItemCallback<PostDetailData>() {
        override fun areItemsTheSame(oldItem: PostDetailData, newItem: PostDetailData): Boolean =
            oldItem.post.postId == newItem.post.postId

        override fun areContentsTheSame(oldItem: PostDetailData, newItem: PostDetailData): Boolean =
            oldItem == newItem
    }
}
