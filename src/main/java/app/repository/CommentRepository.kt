package app.repository

import datasource.ZpDataSource
import com.norritix.zp.data.model.Image
import zp.network.NetworkUtils

/**
 * Pass-through calls: each one returns the commonApiCall result without caching anything locally.
 */
class CommentRepository(private val api: ZpDataSource) {
    suspend fun loadComments(goodsId: String, ids: List<String>, page: Int) =
        NetworkUtils.commonApiCall {
            api.loadComments(goodsId, ids, page)
        }

    suspend fun addComment(objType: Int, objId: String, content: String, images: List<Image>) =
        NetworkUtils.commonApiCall {
            api.addComment(objType, objId, content, images)
        }

    suspend fun likeComment(objType: Int, objId: String, action: Int) =
        NetworkUtils.commonApiCall {
            api.likeComment(objType, objId, action)
        }
}
