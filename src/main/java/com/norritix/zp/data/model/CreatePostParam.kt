/*
 * Request to create a post: postType and content are required, while mention, talk, image and
 * label lists and goods, forward and order ids may be null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreatePostParam(
    val postType: Int,
    val content: String,
    val mentionList: List<Mention>?,
    val talkList: List<TalkMention>?,
    val imageList: List<Image>?,
    val goodsId: String?,
    val forwardId: String?,
    val orderId: String?,
    val postLabels: List<Label>?,
)
