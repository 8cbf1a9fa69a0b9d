/*
 * Hilt-enabled base for GSYVideoPlayer detail activities. The constructor registers a listener
 * that injects once the context is available, using the component from generatedComponent(), which
 * creates one ActivityComponentManager lazily. ViewModels come from Hilt's activity factory, with
 * the superclass factory as fallback.
 */
package app.goods.ui;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;

public abstract class BaseVideoPlayerActivity<T extends GSYBaseVideoPlayer> extends GSYBaseActivityDetail<T> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();
    public boolean injected = false;

    public volatile ActivityComponentManager componentManager;

    public BaseVideoPlayerActivity() {
        super();
        addOnContextAvailableListener(new VideoDetailInjectListener(this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps racing threads from creating two
        // managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
