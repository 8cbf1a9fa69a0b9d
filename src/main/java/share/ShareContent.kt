package share

import com.norritix.zp.data.model.Post
import com.norritix.zp.utils.share.ShareWebsite
import sharing.toShareWebsite

/** The share card of [post] with its share link [shareUrl]. */
fun createShareContent(post: Post, shareUrl: String): ShareWebsite = post.toShareWebsite(shareUrl)
