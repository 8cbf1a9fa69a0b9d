package sharing

import com.norritix.zp.data.model.Post
import com.norritix.zp.utils.share.ShareWebsite

/**
 * The share card of a post: its text as title and description, the post's share link and its
 * first image (or its goods' image).
 */
fun Post.toShareWebsite(shareUrl: String): ShareWebsite = ShareWebsite(
    title = content,
    description = content,
    url = shareUrl,
    imageUrl = imageList?.firstOrNull()?.fileUrl,
    shareObjId = postId.toIntOrNull()
)
