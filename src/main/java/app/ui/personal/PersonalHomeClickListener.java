/*
 * Handles two buttons on the personal home screen. Kind 0 closes the activity; any other kind runs
 * the relation action. That action sends logged-out users to the login route, shows a dialog for
 * relations 1 and 3, and otherwise calls FriendViewModel.doFocus for the viewed user with the
 * current relation.
 */
package app.ui.personal;

import android.app.Dialog;
import android.view.View;

import app.dialog.MessageDialog;

import com.didi.drouter.router.Request;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.ui.personal.FriendViewModel;
import com.norritix.zp.ui.personal.PersonalHomeActivity;
import com.norritix.zp.ui.personal.PersonalHomeDialog;

public final class PersonalHomeClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener runs.
    public final int kind;

    public final PersonalHomeActivity activity;

    public PersonalHomeClickListener(PersonalHomeActivity personalHomeActivity, int i) {
        this.kind = i;
        this.activity = personalHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PersonalHomeActivity personalHomeActivity = this.activity;
        switch (this.kind) {
            case 0:
                personalHomeActivity.finish();
                return;
            default:
                AccountEntity account = personalHomeActivity.getRequestUtils().getAccount();
                // A missing account, or an account without a user id, counts as logged out and
                // falls through to the login route.
                if ((account != null ? account.getUserId() : null) != null) {
                    int relation = personalHomeActivity.relation;
                    // Relations 1 and 3 open a MessageDialog configured by PersonalHomeDialog
                    // instead of calling doFocus.
                    if (relation != 1 && relation != 3) {
                        FriendViewModel friendViewModel = personalHomeActivity.friendViewModel.getValue();
                        String userId = personalHomeActivity.getUserId();
                        // A null viewed user id is sent as an empty string rather than skipping
                        // the call.
                        if (userId == null) {
                            userId = "";
                        }
                        friendViewModel.doFocus(userId, 1, null, personalHomeActivity.relation);
                        return;
                    }
                    MessageDialog dialog = new MessageDialog(personalHomeActivity);
                    // The dialog is configured before show, so its content is in place when it
                    // appears.
                    new PersonalHomeDialog(personalHomeActivity).invoke(dialog);
                    dialog.show();
                    return;
                }
                Request.build("norritix://app/app/login").start(null, null);
                return;
        }
    }
}
