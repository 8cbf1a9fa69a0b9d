package search

import com.norritix.zp.data.model.RelationUser

/**
 * 判断 id 是否与 RelationUser 的用户 id 一致
 */
object MatchRelationUserLambda : (String, RelationUser) -> Boolean {

    override fun invoke(id: String, relationUser: RelationUser): Boolean {
        // True only when the id exactly equals the nested user's id.
        return id == relationUser.user.userId
    }

}
