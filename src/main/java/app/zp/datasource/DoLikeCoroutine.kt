/*
 * Packs item id, item type and like status into LikeParam, builds the request via util, and awaits
 * service.doLike.
 */
package app.zp.datasource

import com.norritix.zp.data.model.LikeParam

class DoLikeCoroutine(
    private val itemId:Int,
    private val itemType:String,
    private val likeStatus:Int,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.doLike(
        dataSource.util.getZpRequest(LikeParam(itemId, itemType, likeStatus), false))
}
