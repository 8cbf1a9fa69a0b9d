/*
 * Sets up FriendProfileFragment for Hilt injection. On attach it wraps the fragment's context in a
 * component context, then injects the fragment once through the FriendInjector taken from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater both hand out contexts
 * wrapped for this fragment, and the default view-model factory is Hilt's fragment factory over
 * the base one. componentContext and injected are shared state that keep this setup to a single
 * run per instance.
 */
package ui.friend;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base of FriendProfileFragment: its component, injection once on attach (FriendInjector) and the view
 * model factory.
 */
public abstract class Hilt_FriendProfileFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Guards inject, so a second onAttach call does not inject again.
     */
    public boolean injected = false;

    public android.content.ContextWrapper componentContext;

    public boolean disableGetContextFix;

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null and null is returned, as in the base class.
        // Only when the fix is disabled does the call fall through to the wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity, as it
        // would for a fragment reattached after being retained.
        dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before inject, so getContext already returns it while injection
        // runs.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Built only once; later attaches keep the first wrapper and the first flag value.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater gives views inflated by this fragment a context tied to its
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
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

    /**
     * injected is set before the injector call, so a nested call to inject during injection does
     * nothing.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FriendInjector) generatedComponent()).injectFriendProfileFragment((FriendProfileFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
