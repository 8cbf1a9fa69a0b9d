/*
 * Maps a relation user to a copy whose relation comes from the given UserRelationsData.
 */
package com.norritix.zp.ui.personal

import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.data.model.UserRelationsData

class RelationCopier(val data: UserRelationsData): (RelationUser) -> RelationUser {
    override fun invoke(user: RelationUser): RelationUser {
        return user.copy(relation = data.relation)
    }
}
