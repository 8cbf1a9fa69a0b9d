/*
 * Sends a focus request for the viewed profile's user.
 */
package com.norritix.zp.ui.personal

class PersonalHomeRequestAction(val activity: PersonalHomeActivity): () -> Unit {
    override fun invoke() {
        val friendViewModel = activity.friendViewModel.value
        // A null userId is sent as an empty string.
        friendViewModel.doFocus(activity.userId ?: "", 2, relationState = activity.relation)
    }
}
