/*
 * Injects PostDetailActivity the first time its context becomes available, by casting the
 * activity's generated component to ActivityReadyCallback and passing it the activity.
 */
package app.community.ui;

import android.content.Context;

import com.norritix.zp.ui.community.PostDetailActivity;

/**
 * 内容详情
 * <em>父类Activity: {@link HiltComponentActivity}</em>
 * <em>子类Activity: {@link PostDetailActivity}</em>
 *
 * @see ActivityReadyCallback
 */
public final class PostDetailInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * The base activity whose injected flag and component this listener reads and updates.
     */
    public final HiltComponentActivity activity;

    public PostDetailInjectListener(HiltComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltComponentActivity activity = this.activity;
        // The flag lives on the activity, so only the first callback injects. The cast to
        // PostDetailActivity requires the instance to be that subclass.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityReadyCallback) activity.generatedComponent()).onActivityReady((PostDetailActivity) activity);
        }
    }
}
