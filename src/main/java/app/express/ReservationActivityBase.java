/*
 * Base activity that gives its reservation subclass a Hilt component through
 * ActivityComponentManager. The constructor adds a ReservationContextListener that requests the
 * component once a context exists. generatedComponent() builds the manager lazily with
 * double-checked locking on componentLock, and the volatile field lets other threads see the
 * finished manager. The default ViewModel factory is the inherited one wrapped by Hilt's activity
 * factory.
 */
package app.express;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ReservationActivityBase extends ToolbarActivity implements GeneratedComponentManager<Object> {

    /**
     * 组件管理器
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * 组件管理器的锁对象
     */
    public final Object componentLock = new Object();

    /**
     * 是否完成注入的成员变量
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public ReservationActivityBase() {
        addOnContextAvailableListener(new ReservationContextListener(this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
