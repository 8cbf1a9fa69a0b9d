/*
 * Injects a FriendListActivity's dependencies once its context becomes available, using the
 * activity's own generated component. The injected flag on the activity turns repeat callbacks
 * into no-ops. The cast assumes the host activity really is a FriendListActivity.
 */
package app.ui.personal;

import android.content.Context;

import com.norritix.zp.ui.personal.FriendListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FriendListInjectionListener implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public FriendListInjectionListener(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override // contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltBaseActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((FriendListInjector) activity.generatedComponent()).inject((FriendListActivity) activity);
        }
    }
}
