/*
 * Gives a fragment Hilt injection. On attach it wraps the host context in a Hilt fragment context,
 * lazily builds one component manager and injects the fragment once as a PersonalGoodsFragment.
 * getContext and the layout inflater both hand out the wrapper, so views and lookups see the
 * Hilt-aware context. Default ViewModels come from Hilt's factory wrapper. Both onAttach overloads
 * share the same order: init the wrapper, then inject, guarded by the injected flag.
 */
package app.ui.personal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.ViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once from the first attached context and reused afterwards. The Activity overload of
     * onAttach checks later attaches against it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is built. When true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    public boolean disableGetContext;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Fragment.onAttach(Context) calls the Activity overload, and both overloads inject, so this
     * flag keeps one attach from injecting twice.
     */
    public boolean injected = false;

    /**
     * Only the first call with a null wrapper reads super.getContext(); later calls return at
     * once.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // hilt.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: while attached it returns the wrapper. When detached with the flag false it
        // returns null, like a plain fragment. When detached with the flag true it returns the
        // wrapper.
        if (super.getContext() != null || this.disableGetContext) {
            initContextWrapper();
            return this.contextWrapper;
        }
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Stops a second injection when this overload runs after the Activity overload has already
        // injected.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((PersonalGoodsFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a Hilt context wrapper lets views inflated by this fragment
        // reach the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        boolean sameActivity = false;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // The check passes on the first attach, when there is no wrapper yet, or when the
        // wrapper's activity is the one now attaching. Attaching to a different activity fails the
        // precondition check and throws.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((FragmentInjector) generatedComponent()).inject((PersonalGoodsFragment) this);
    }
}
