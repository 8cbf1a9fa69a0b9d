/*
 * When TalkListActivity's context first becomes available, marks it injected and calls onDone on
 * its generated component cast to PostDetailCallback.
 */
package app.community.ui;

import android.content.Context;

import com.norritix.zp.ui.community.TalkListActivity;

/**
 * <em>父类Activity: {@link HiltTalkListBase}</em>
 * <em>子类Activity: {@link TalkListActivity}</em>
 *
 * @see PostDetailCallback
 */
public final class TalkListInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * The activity whose injected flag and generated component this listener reads.
     */
    public final HiltTalkListBase activity;

    public TalkListInjectListener(HiltTalkListBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltTalkListBase activity = this.activity;
        // Only the first callback gets past this check, because the flag is set before onDone
        // runs.
        if (!activity.injected) {
            activity.injected = true;
            // The cast throws unless the generated component implements PostDetailCallback.
            PostDetailCallback callback = (PostDetailCallback) activity.generatedComponent();
            callback.onDone();
        }
    }
}
