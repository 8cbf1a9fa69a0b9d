/*
 * Wraps follow, startup and comment requests to ZpDataSource so callers receive a wrapped result
 * rather than the raw call. Comment loading, adding and liking go through getResponse,
 * startupConfig goes through NetworkUtils.commonApiCall, and doFocus returns a result.StagedCall
 * whose block runs the follow request.
 */
package app.repository

import app.zp.datasource.*
import datasource.ZpDataSource
import com.norritix.zp.data.model.Image
import zp.network.NetworkUtils
import app.network.getResponse
import app.zp.datasource.getStartup

class CommentRepository(val api: ZpDataSource) {
    /** Follows or unfollows (type is the action) a user; run through stateMap. */
    fun doFocus(userId: String, type: Int, focusState: Int?, relationState: Int?) = result.StagedCall {
        // The request body holds only userId and type; focusState and relationState are not sent.
        NetworkUtils.commonApiCall { api.service.doFocus(api.util.getZpRequest(com.norritix.zp.data.model.DoFocusParam(userId, type), false)) }
    }

    /** The startup (splash) configuration. */
    suspend fun startupConfig() = NetworkUtils.commonApiCall { getStartup(api) }

    suspend fun loadComments(goodsId: String, ids: List<String>?, page: Int) =
        getResponse {
            api.loadComments(goodsId, ids, page)
        }

    suspend fun addComment(objType: Int, objId: String, content: String, images: List<Image>?) =
        getResponse {
            api.addComment(objType, objId, content, images)
        }

    /**
     * resourceId may be null and is passed on as is.
     */
    suspend fun likeComment(resourceType: Int, resourceId: String?, likeState: Int) =
        getResponse {
            api.likeComment(resourceType, resourceId, likeState)
        }
}
