/*
 * Sends goods publishing and search requests through ZpDataSource, each wrapped by
 * NetworkUtils.commonApiCall into a Result2. Publishing also touches the local ZpDatabase: after a
 * Success it deletes every row of the publish-goods draft table. Any other outcome leaves the
 * draft untouched. Search has no local side effect and returns the wrapped result directly.
 */
package app.repository

import app.zp.datasource.*
import datasource.ZpDataSource
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.PublishGoodsParam
import com.norritix.zp.data.model.PublishGoodsResultData
import com.norritix.zp.data.model.SimpleAddress
import com.norritix.zp.data.model.Video
import com.norritix.zp.data.model.ZpResponse
import result.Result2
import zp.network.NetworkUtils

class GoodsRepository(
    val api: ZpDataSource,
    val database: ZpDatabase,
) {
    /** Publishes (or, with a goodsId, edits) goods; the arguments are PublishGoodsParam's, in its order. */
    suspend fun publishGoods(
        goodsId: String?,
        userId: String,
        video: Video?,
        imageList: List<Image>?,
        content: String,
        qualityLevel: String,
        plan: Int,
        privacy: Int,
        priceLevel: String,
        weight: Int,
        address: SimpleAddress,
        randomLevel: String,
        anonymous: Int,
        labels: List<String>,
        sharePost: Int
    ): Result2<ZpResponse<PublishGoodsResultData>> {
        // Arguments are positional, so their order must match PublishGoodsParam's constructor. A
        // swap between same-typed fields, such as privacy and anonymous (both Int) or qualityLevel
        // and priceLevel (both String), would still compile and send wrong values.
        val result = NetworkUtils.commonApiCall {
            api.publishGoods(
                PublishGoodsParam(
                    goodsId, userId, video, imageList, content, qualityLevel, plan, privacy,
                    priceLevel, weight, address, randomLevel, anonymous, labels, sharePost
                )
            )
        }
        // Only Success clears the draft; a failed or error result keeps it. In both cases the same
        // result object is returned unchanged.
        if (result is Result2.Success) {
            // 发布成功后清理本地商品数据
            database.publishGoodsDraftDao().deleteAll()
        }
        return result
    }

    /** The search page's search: goods, posts and users for the keyword, pageSize of each. */
    suspend fun defaultSearch(keyword: String, pageSize: Int) =
        NetworkUtils.commonApiCall { api.defaultSearchSuspend(keyword, pageSize) }
}
