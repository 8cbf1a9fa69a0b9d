/*
 * Hilt-style base for GoodsCategoryFragment that wraps the fragment's context and layout inflater
 * with FragmentComponentManager wrappers and injects once on attach. Each onAttach overload first
 * creates the cached context wrapper. On the first attach it casts the lazily built component to
 * ActivityMembersInjector and passes this fragment to injectActivity. getContext hands out the
 * cached wrapper, not the raw context, and ViewModels come from Hilt's fragment factory.
 */
package app.goods.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.paging.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;
    public boolean contextReady;

    public final Object componentLock = new Object();
    /**
     * Guards both onAttach overloads. AndroidX's onAttach(Context) also invokes
     * onAttach(Activity), so one attach would otherwise inject twice.
     */
    public boolean injected = false;

    public HiltFragmentBase() {
        super();
    }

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

    @Override
    public final Context getContext() {
        // Null only when the base context is gone and contextReady is false. With contextReady
        // true, the wrapper made earlier is still returned after detach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Lazily creates {@link #contextWrapper} once, so the same wrapped context is returned each time.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed once, when the wrapper is created, from the base context available then.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew; contextWrapper is not reused here.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        if (!injected) {
            // Flag set before injecting, so an injection that throws is not attempted again.
            injected = true;

            ActivityMembersInjector generatedComponent = (ActivityMembersInjector) generatedComponent();
            generatedComponent.injectActivity((GoodsCategoryFragment) this);
        }
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with IllegalStateException if a wrapper already exists whose activity differs from
        // this one, as happens when a retained fragment is attached to a new activity.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        ensureContextWrapper();

        if (!injected) {
            injected = true;

            ActivityMembersInjector generatedComponent = (ActivityMembersInjector) generatedComponent();
            generatedComponent.injectActivity((GoodsCategoryFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
