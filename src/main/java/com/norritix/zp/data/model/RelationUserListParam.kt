package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * targetId and lastId may be null; lastId is the userId of the last user of the previous page.
 */
@Keep
data class RelationUserListParam(
    val relationType: Int,
    val targetId: String?,
    val pageSize: Int,
    val lastId: String?
)
