/*
 * Hilt-style base for GoodsDetailFragment that wraps the fragment's context and layout inflater
 * with FragmentComponentManager wrappers and injects once on attach. Both onAttach overloads
 * create the cached context wrapper. On the first attach they cast the lazily created component to
 * GoodsListener and pass this fragment to onGoodsSelected. getContext exposes the cached wrapper
 * instead of the raw context, and ViewModels come from Hilt's fragment factory.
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
import com.norritix.zp.ui.goods.GoodsDetailFragment;

public abstract class GoodsHiltFragmentBase extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;
    public boolean contextReady;

    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads. AndroidX's onAttach(Context) also calls
     * onAttach(Activity), so without this flag one attach would inject twice.
     */
    public boolean injected = false;

    public GoodsHiltFragmentBase() {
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
        // Returns null only when the base context is gone and contextReady is false. When
        // contextReady is true, the cached wrapper keeps being returned after the base context is
        // cleared.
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
            // Evaluated only on the first call, from the base context present at that moment.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Unlike getContext, this builds a fresh wrapper around the inflater on each call instead
        // of reusing contextWrapper.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            // Set before the call, so an exception from onGoodsSelected is not retried on a later
            // attach.
            injected = true;
            GoodsListener generatedComponent = (GoodsListener) generatedComponent();
            generatedComponent.onGoodsSelected((GoodsDetailFragment) this);
        }
    }

    @Deprecated
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity, for
        // example when this fragment instance is reattached after its activity was recreated.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be "
                        + "retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            GoodsListener generatedComponent = (GoodsListener) generatedComponent();
            generatedComponent.onGoodsSelected((GoodsDetailFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
