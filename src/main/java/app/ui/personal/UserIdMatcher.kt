/*
 * Tests whether a relation user's nested user id equals the given id.
 */
package app.ui.personal

import com.norritix.zp.data.model.RelationUser

val UserIdMatcher: (String, RelationUser) -> Boolean = { id, user -> id == user.user.userId }
