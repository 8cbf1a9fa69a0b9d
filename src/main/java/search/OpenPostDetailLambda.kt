/*
 * Opens the fragment's post detail for the tapped post id, with the flag false.
 */
package search

import com.norritix.zp.data.model.PostDetailData

/**
 * 打开帖子详情
 */
class OpenPostDetailLambda(val fragment: DefaultSearchResultFragment) : (PostDetailData) -> Unit {

    override fun invoke(data: PostDetailData) {
        fragment.openPostDetail(data.post.postId, false)
    }
}
