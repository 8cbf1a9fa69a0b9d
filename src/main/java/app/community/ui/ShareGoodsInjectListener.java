/*
 * Runs the share goods component's injectActivity once, when the activity's context first becomes
 * available, using the injected flag on the activity to skip later callbacks.
 */
package app.community.ui;

import android.content.Context;

import com.norritix.zp.ui.community.ShareGoodsListActivity;

/**
 * <em>父类Activity: {@link HiltShareGoodsListBase}</em>
 * <em>子类Activity: {@link ShareGoodsListActivity}</em>
 *
 * @see ShareGoodsComponent
 */
public final class ShareGoodsInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    /**
     * The activity whose injected flag and generated component this listener uses.
     */
    public final HiltShareGoodsListBase activity;

    public ShareGoodsInjectListener(HiltShareGoodsListBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        final HiltShareGoodsListBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set first, so a repeated context callback skips the call.
            activity.injected = true;
            ShareGoodsComponent component = (ShareGoodsComponent) activity.generatedComponent();
            // injectActivity takes no argument, so the activity instance is not passed to the
            // component.
            component.injectActivity();
        }
    }
}
