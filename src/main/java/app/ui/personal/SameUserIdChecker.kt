/*
 * Treats two relation users as the same item when their nested user ids match.
 */
package app.ui.personal

import com.norritix.zp.data.model.RelationUser

val SameUserIdChecker: (RelationUser, RelationUser) -> Boolean = { user1, user2 -> user1.user.userId == user2.user.userId }
