package app.community.ui;

import android.content.Context;

import com.norritix.zp.ui.community.TalkDetailActivity;

/**
 * <em>父类Activity: {@link HiltTalkDetailBase}</em>
 * <em>子类Activity: {@link TalkDetailActivity}</em>
 *
 * @see TalkDetailComponent
 */
public final class TalkDetailInjectListener implements c.b_2 {
    public final HiltTalkDetailBase activity;

    public TalkDetailInjectListener(HiltTalkDetailBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        final HiltTalkDetailBase activity = this.activity;
        // The flag is set before injecting, so later callbacks do nothing, even if injection
        // throws.
        if (!activity.injected) {
            activity.injected = true;
            TalkDetailComponent component = (TalkDetailComponent) activity.c();
            TalkDetailActivity talkActivity = (TalkDetailActivity) activity;
            component.injectTalk();
        }
    }
}
