/*
 * Fragment base that swaps its context for a wrapper tied to a lazily created fragment component,
 * then injects itself once through GoodsDetailFragmentInjector, cast as a GoodsDetailFragment2. On
 * attach the order is superclass call, wrapper creation, then the guarded injection. The cast
 * throws ClassCastException for a subclass that is not a GoodsDetailFragment2.
 */
package app.goods.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.paging.BaseFragment;
import dagger.hilt.internal.Preconditions;
import com.norritix.zp.ui.goods.GoodsDetailFragment2;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.ViewModelFactories;

public abstract class GoodsFragmentBase extends BaseFragment implements GeneratedComponentManager {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The lock and the volatile field together make the manager be built once, even under
        // concurrent first calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag read here decides whether getContext still returns the wrapper after the
            // fragment's own context has become null.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext is null and hasBaseContext is still false, so
        // null comes back instead of a wrapper around nothing.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Setting the flag first means a failure inside injection is not retried on the next
        // attach.
        if (!injected) {
            injected = true;
            ((GoodsDetailFragmentInjector) generatedComponent()).injectFragment((GoodsDetailFragment2) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Guards against reusing one instance across activities: if a wrapper exists, its activity
        // must be the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((GoodsDetailFragmentInjector) generatedComponent()).injectFragment((GoodsDetailFragment2) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to ViewModelFactories.createForFragment, and
        // its result is what view model lookups without an explicit factory use.
        return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        ContextWrapper contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this);
        return layoutInflater.cloneInContext(contextWrapper);
    }
}
