/*
 * Returns a copy of the given relation user whose relation is replaced by the relation held in the
 * shared relations data.
 */
package search

import com.norritix.zp.data.model.RelationUser
import com.norritix.zp.data.model.UserRelationsData

class CopyRelationMapper(private val userRelations: UserRelationsData) : (RelationUser) -> RelationUser {
    override fun invoke(user: RelationUser): RelationUser {
        return user.copy(relation = userRelations.relation)
    }
}
