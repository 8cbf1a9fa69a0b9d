/*
 * Injection hook the friend list activity's component exposes to FriendListInjectionListener.
 */
package app.ui.personal;

import com.norritix.zp.ui.personal.FriendListActivity;

public interface FriendListInjector {

    void inject(FriendListActivity activity);
}
