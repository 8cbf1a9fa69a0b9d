package app.zp.datasource

import com.norritix.zp.data.model.CommentParam
import com.norritix.zp.data.model.FavoriteParam
import com.norritix.zp.data.model.Image
import com.norritix.zp.data.model.LikeParam

// The calls of CommentRepository, on the data source it holds.

/**
 * Favourites goods: action 1 adds the goods (goodsId and ids) to the user's favourites, another
 * action removes them. Callers know it as loadComments.
 */
suspend fun ServiceBundle.loadComments(goodsId: String, ids: List<String>?, action: Int) =
    service.doFavorite(util.getZpRequest(FavoriteParam(1, goodsId, ids, action), false))

/** Comments on an object of the given type (1 goods, 2 post, 3 a comment) with text and images. */
suspend fun ServiceBundle.addComment(type: Int, objId: String, content: String, images: List<Image>?) =
    service.doComment(util.getZpRequest(CommentParam(type, objId, content, images), false))

/** Likes (action 1) or unlikes an object of the given type. */
suspend fun ServiceBundle.likeComment(type: Int, objId: String?, action: Int) =
    service.doLike(util.getZpRequest(LikeParam(type, objId, action), false))

/** Publishes goods (GoodsRepository). */
suspend fun ServiceBundle.publishGoods(param: com.norritix.zp.data.model.PublishGoodsParam) =
    service.publishGoods(util.getZpRequest(param, false))
