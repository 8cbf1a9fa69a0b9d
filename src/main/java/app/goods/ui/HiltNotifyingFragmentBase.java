/*
 * Abstract Hilt fragment base that builds its component manager lazily and wraps its context once,
 * for getContext and for inflation. On the first attach through either onAttach overload, it casts
 * the component to FragmentLifecycleCallback and calls onFragmentAttached. That call passes no
 * fragment.
 */
package app.goods.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltNotifyingFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once from the base context by initContext and never reset here.
     */
    public ContextWrapper fragmentContext;
    public boolean disableGetContext;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * The null check makes repeat calls keep the first wrapper and the first flag reading.
     */
    private void initContext() {
        if (fragmentContext == null) {
            Context base = super.getContext();
            fragmentContext = FragmentComponentManager.createContextWrapper(base, this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless the fix flag is disabled. In that case the
        // wrapper is returned, created now if missing.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return fragmentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Because AndroidX's onAttach(Context) also calls onAttach(Activity) when hosted by an
        // activity, this flag keeps the callback to one call.
        if (!injected) {
            injected = true;
            FragmentLifecycleCallback injector = (FragmentLifecycleCallback) generatedComponent();
            injector.onFragmentAttached();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        // Inflated views get the Hilt wrapper context instead of the plain one.
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = fragmentContext;
        // Throws IllegalStateException if an earlier wrapper points to a different activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            FragmentLifecycleCallback injector = (FragmentLifecycleCallback) generatedComponent();
            injector.onFragmentAttached();
        }
    }
}
