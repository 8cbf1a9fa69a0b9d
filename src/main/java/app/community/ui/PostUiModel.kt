/*
 * Immutable snapshot of the post screens' state: a progress flag plus one-shot Event results for
 * loading details, creating, liking, deleting and checking status.
 */
package app.community.ui

import event.Event
import com.norritix.zp.data.model.DoLikeData
import com.norritix.zp.data.model.PostDetailData
import com.norritix.zp.data.model.PostStatus

/**
 * Each operation has a success field and an error field; null means no result yet.
 */
data class PostUiState(
    val showProgress: Boolean,
    val postDetail: Event<PostDetailData>?,
    val postDetailError: Event<Pair<Int?, String?>>?,
    val createPostSuccess: Event<String>?,
    val createPostError: Event<String>?,
    val doLikeSuccess: Event<Pair<String, DoLikeData>>?,
    val doLikeError: Event<String>?,
    val deletePostSuccess: Event<Unit>?,
    val deletePostError: Event<String?>?,
    val checkPostStatusSuccess: Event<PostStatus?>?,
    val checkPostStatusError: Event<String?>?
)
