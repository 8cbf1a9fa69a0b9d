package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The data is used as community data
 *
 * @param postNum Number of post
 * @param likeNum Number of likes
 * @param anonymousPostNum Number of anonymous post
 * @param nonAnonymousPostNum Number of non-anonymous post
 */
@Keep
@JsonClass(generateAdapter = true)
data class Community(
    val postNum: Int,
    val likeNum: Int,
    val anonymousPostNum: Int,
    val nonAnonymousPostNum: Int
)
