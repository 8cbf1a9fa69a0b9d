@file:JvmName("CommentListRemoval")

package app.goods.ui

import app.comments.CommentListAdapter
import com.norritix.zp.data.model.Comment

/** Takes the comments [matches] picks out of the list (GoodsDetailResultListener's delete). */
fun CommentListAdapter.removeMatching(matches: (Comment) -> Boolean) {
    differ.submitList(differ.currentList.filterNot(matches))
}
