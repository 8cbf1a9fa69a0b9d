/*
 * Sends a comment, with optional images, through the service as one wrapped request.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CommentParam
import com.norritix.zp.data.model.Image

/**
 * CommentParam takes goodsId before content, which is the reverse of this function's parameter
 * order.
 */
suspend fun doComment(dataSource: ServiceBundle, kind: Int, content: String, goodsId: String, images: List<Image>?)
= dataSource.service.doComment(dataSource.util.getZpRequest(CommentParam(kind, goodsId, content, images), false))
