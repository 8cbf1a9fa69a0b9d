package adapter2

import com.norritix.zp.data.model.Friends
import com.norritix.zp.data.model.SimpleUser

/**
 * The follower counts the user rows show. A listed user (RelationUser.user) is a SimpleUser,
 * which carries no counts, so the rows read zero.
 */
val SimpleUser.friends: Friends get() = Friends(0, 0)
