/*
 * Opens the login route when no cached account user id exists, else asks the post view model to
 * toggle the like.
 */
package search

import com.didi.drouter.router.Request
import com.norritix.zp.data.model.PostDetailData

/**
 * 点赞或跳转到登录页面
 */
class LikeOrLoginLambda(val fragment: DefaultSearchResultFragment) : (PostDetailData) -> Unit {

    override fun invoke(data: PostDetailData) {
        if (fragment.requestUtils.cachedAccount?.userId == null) {
            Request.build("norritix://app/app/login").start(null, null)
        } else {
            // isLike 1 yields type 2; other values yield 1.
            val type = if (data.isLike == 1) 2 else 1
            val likeNum = data.post.heat.likeNum ?: 0
            fragment.postViewModel.doLike(type, likeNum, data.post.postId)
        }
    }
}
