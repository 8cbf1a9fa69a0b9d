/*
 * Injects PublishPostActivity once, when its context first becomes available, by passing it to the
 * activity's generated component cast to PublishPostComponent.
 */
package app.community.ui;

import android.content.Context;

import com.norritix.zp.ui.community.PublishPostActivity;

/**
 * 发布内容
 * <em>父类Activity: {@link HiltAppCompatActivity}</em>
 * <em>子类Activity: {@link PublishPostActivity}</em>
 *
 * @see PublishPostComponent
 */
public final class PublishPostInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * The activity whose shared injected flag and component are used below.
     */
    public final HiltAppCompatActivity activity;

    public PublishPostInjectListener(HiltAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltAppCompatActivity activity = this.activity;
        // Setting the flag before the call means a later context callback finds it true and skips
        // injection.
        if (!activity.injected) {
            activity.injected = true;
            PublishPostComponent component = (PublishPostComponent) activity.generatedComponent();
            // This cast fails unless the activity is actually a PublishPostActivity.
            PublishPostActivity publishActivity = (PublishPostActivity) activity;
            component.injectPublish(publishActivity);
        }
    }
}
