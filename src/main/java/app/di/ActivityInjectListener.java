/*
 * Calls the host activity's inject() as soon as the activity reports that its context is
 * available, so injection happens before the activity uses its dependencies.
 */
package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context 可用时触发宿主 Activity 的依赖注入。
 */
public final class ActivityInjectListener implements OnContextAvailableListener {
    public final InjectableWebViewActivity host;

    public ActivityInjectListener(InjectableWebViewActivity host) {
        this.host = host;
    }

    @Override
    public final void onContextAvailable(Context context) {
        host.inject();
    }
}
