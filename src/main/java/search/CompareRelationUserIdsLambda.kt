/*
 * Equality check on two RelationUser values, true only when their nested user ids match.
 */
package search

import com.norritix.zp.data.model.RelationUser

/**
 * 比较 RelationUser 的 id 是否一致
 */
object CompareRelationUserIdsLambda : (RelationUser, RelationUser) -> Boolean {

    override fun invoke(old: RelationUser, new: RelationUser): Boolean {
        return old.user.userId == new.user.userId
    }
}
