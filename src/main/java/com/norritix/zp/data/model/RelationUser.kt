package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * One row of a user list (follows, fans, search results, recommended users): the user and how
 * the signed-in user relates to them (UserRelationsData.relation).
 */
@Keep
data class RelationUser(
    val user: SimpleUser,
    var relation: Int
)
