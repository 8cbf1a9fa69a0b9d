/*
 * Wraps the host context so Hilt can find the fragment's component, builds that component lazily
 * under a lock, and injects the subclass once. Either onAttach overload builds the wrapper and
 * calls inject() behind the injected flag. getContext and onGetLayoutInflater hand out wrapped
 * contexts, so lookups and inflated views reach the same component.
 */
package search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The Hilt fragment machinery shared by the bases of the search pages ({@link BaseLoadingFragment},
 * {@link BaseSearchFragment}, {@link BaseFragment}) and of message.MessageCenterFragment: a wrapped context, the component, the Hilt
 * view-model factory, and one call of {@link #inject()} at the first attach.
 */
public abstract class HiltInjectFragment extends app.paging.BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built on first need and then kept; the check in onAttach(Activity) relies on it staying tied
     * to the first activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is built; when true, getContext still returns the
     * wrapper after the base context is gone, instead of null.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /** Asks the component to inject this page. */
    protected abstract void inject();

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        // Detached with the fix on: report no context, as a plain fragment does, rather than a
        // stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            inject();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment kept across re-creation would reattach to a new activity while holding the
        // old wrapper; this check fails fast in that case.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context that leads back to this fragment's component, not only to
        // the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
