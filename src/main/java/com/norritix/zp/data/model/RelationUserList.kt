package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * One page of users (relation list, user search, recommended users); hasMore is 1 while more
 * pages follow.
 */
@Keep
data class RelationUserList(
    val list: List<RelationUser>,
    val hasMore: Int
)
