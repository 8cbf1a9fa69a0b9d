/*
 * Injects TalkDetailActivity the first time its context becomes available, by casting the base
 * activity's generated component to TalkDetailComponent and passing it the activity.
 */
package app.community.ui;

import android.content.Context;

import com.norritix.zp.ui.community.TalkDetailActivity;

/**
 * <em>父类Activity: {@link HiltTalkDetailBase}</em>
 * <em>子类Activity: {@link TalkDetailActivity}</em>
 *
 * @see TalkDetailComponent
 */
public final class TalkDetailInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * The base activity whose injected flag and component this listener uses.
     */
    public final HiltTalkDetailBase activity;

    public TalkDetailInjectListener(HiltTalkDetailBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltTalkDetailBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injection, so any later context callback skips it.
            activity.injected = true;
            TalkDetailComponent component = (TalkDetailComponent) activity.generatedComponent();
            // The cast requires the base activity instance to be a TalkDetailActivity.
            TalkDetailActivity talkActivity = (TalkDetailActivity) activity;
            component.injectTalk(talkActivity);
        }
    }
}
