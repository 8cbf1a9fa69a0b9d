/*
 * Routes a fragment result to one of six handlers, chosen by an int fixed at construction, and
 * acts on a host object whose type depends on that int. Each branch casts host to the type it
 * needs, reads its own keys from the result Bundle and calls back into the host. The branches
 * insert a mention into the post editor, set a reservation time, close the goods detail screen
 * with an OK result, open the report or login flow, send a feedback text, or refresh an order
 * button bar. The request key passed to onFragmentResult is never read.
 */
package app.community.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;

import androidx.fragment.app.Fragment;

import app.dialog.MenuAction;
import app.mention.MentionEditWatcher;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.SendFeedbackMessageParam;
import com.norritix.zp.data.model.TimeInfo;
import com.norritix.zp.dialog.common.MenuItem;
import com.norritix.zp.dialog.common.ReportDialogFragment;
import com.norritix.zp.ui.flow.ReservationExpressActivity;
import com.norritix.zp.ui.goods.GoodsDetailFragment;
import com.norritix.zp.ui.personal.PersonalHomeActivity;
import com.norritix.zp.ui.settings.service.CustomerServiceActivity;
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView;
import com.norritix.zp.view.mention.MentionEditText;

public final class FragmentResultDispatcher implements androidx.fragment.app.FragmentResultListener {

    /**
     * Picks the branch in onFragmentResult. The values 0 through 4 each select a specific handler,
     * and any other value falls through to the default refresh branch.
     */
    public final int resultType;
    /**
     * Receives the result. Its runtime class must match the cast in the branch that resultType
     * selects, or a ClassCastException is thrown.
     */
    public final Object host;

    public FragmentResultDispatcher(int resultType, Object host) {
        this.resultType = resultType;
        this.host = host;
    }

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (resultType) {
            case 0: {
                // Inserts the selected user as a mention
                CreatePostFragment fragment = (CreatePostFragment) host;
                // Both values must be non-null and not blank; otherwise the result is ignored and
                // nothing is inserted.
                String userId = bundle.getString("user_id");
                String nickname = bundle.getString("nickname");
                if (userId != null && !kotlin.text.StringsKt.isBlank(userId) && nickname != null && !kotlin.text.StringsKt.isBlank(nickname)) {
                    MentionEditWatcher watcher = fragment.mMentionTextWatcher;
                    if (watcher == null) {
                        // The watcher is a late-initialised property, so a result that arrives
                        // before it is set throws here instead of inserting.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mMentionTextWatcher");
                        throw null;
                    }
                    boolean triggeredByInput = fragment.isGoodsSelected;
                    MentionEditText editText = watcher.editText;
                    int selectionStart = editText.getSelectionStart();
                    int selectionEnd = editText.getSelectionEnd();
                    // Takes the larger of the two selection ends. With text selected from 3 to 7,
                    // the mention goes at 7, after the selection.
                    if (selectionStart < selectionEnd) {
                        selectionStart = selectionEnd;
                    }
                    // The trailing-character removal runs only when isGoodsSelected is true and
                    // the caret is past position 0; at position 0 there is no previous character
                    // to inspect.
                    if (triggeredByInput && selectionStart > 0) {
                        // Drop the typed '@' or '#' that opened the picker
                        Object previous = "";
                        CharSequence text = editText.getText();
                        if (text != null) {
                            previous = text.charAt(selectionStart - 1);
                        }
                        if (kotlin.jvm.internal.Intrinsics.areEqual(previous, '@') || kotlin.jvm.internal.Intrinsics.areEqual(previous, '#')) {
                            Editable editable = editText.getText();
                            if (editable != null) {
                                editable.delete(selectionStart - 1, selectionStart);
                            }
                            // Moves the insert position back by one for the removed character. For
                            // example, with the caret at 7 and '@' at 6, the range 6..7 is deleted
                            // and the mention is inserted at 6.
                            selectionStart--;
                        }
                    }
                    // The position passed in is the caret after any trimming; the leading 1 is
                    // passed through unchanged.
                    watcher.insertMention(1, selectionStart, userId, nickname);
                }
                break;
            }
            case 1: {
                ReservationExpressActivity activity = (ReservationExpressActivity) host;
                TimeInfo timeInfo = (TimeInfo) bundle.getParcelable("time");
                // A zero start or end time counts as no choice, so the reservation is updated only
                // when both times are set.
                if (timeInfo != null && timeInfo.getStartTime() != 0L && timeInfo.getEndTime() != 0L) {
                    activity.setReservationTime(timeInfo.getStartTime(), timeInfo.getEndTime());
                }
                break;
            }
            case 2: {
                Fragment fragment = (GoodsDetailFragment) host;
                // getActivity is checked again before each call, so a detached fragment skips both
                // steps without failing.
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    // -1 is Activity.RESULT_OK. It is set before the screen finishes so the caller
                    // receives it.
                    activity.setResult(-1);
                }
                Activity activity1 = fragment.getActivity();
                if (activity1 != null) {
                    activity1.finish();
                }
                break;
            }
            case 3: {
                PersonalHomeActivity activity = (PersonalHomeActivity) host;
                MenuItem menuItem = (MenuItem) bundle.getParcelable("menu_item");
                MenuAction type = menuItem != null ? menuItem.getType() : null;
                // The ternary maps REPORT to 1, any other action to 0, and a missing item or type
                // to -1. Only 1 leads to any action.
                if ((type != null
                        ? (type == MenuAction.REPORT ? 1 : 0)
                        : -1) == 1) {
                    AccountEntity account = activity.getAccountRepository().getAccount();
                    if ((account != null ? account.getUserId() : null) == null) {
                        // Not signed in: open the login page
                        com.didi.drouter.router.Request.build("norritix://app/app/login").start(null, null);
                    } else {
                        String homeUserId = activity.getHomeUserId();
                        // A null home user id is passed as an empty string.
                        ReportDialogFragment.Companion.newInstance(4, homeUserId != null ? homeUserId : "")
                                .show(activity.getSupportFragmentManager(), "ReportDialogFragment");
                    }
                }
                break;
            }
            case 4: {
                CustomerServiceActivity activity = (CustomerServiceActivity) host;
                String content = bundle.getString("comment_content");
                String feedbackId = activity.getFeedbackId();
                // Nothing is sent until the activity has a feedback id. The content string is
                // passed on without a null or blank check.
                if (feedbackId != null) {
                    SendFeedbackMessageParam param = new SendFeedbackMessageParam(feedbackId, "text", null, content,
                            null, null, 2);
                    activity.getViewModel().sendFeedbackMessage(param);
                }
                break;
            }
            default: {
                // Reached for every resultType outside 0 to 4. When no callback is set, the result
                // does nothing.
                GoodsOrderBottomMultiButtonView view = (GoodsOrderBottomMultiButtonView) host;
                GoodsOrderBottomMultiButtonView.Callback callback = view.callback;
                if (callback != null) {
                    callback.refresh();
                }
                break;
            }
        }
    }
}
