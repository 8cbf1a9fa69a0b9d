/*
 * Supplies Hilt injection for the linked goods list fragment. It combines a fragment component
 * built on first use, a Context wrapper that exposes it, and a single injectFragment call when the
 * fragment first attaches. Either onAttach overload prepares the wrapper and then injects if the
 * injected flag is still false, so running both overloads injects only once. getContext and the
 * layout inflater both route through the same wrapper.
 */
package app.community.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseFragment;
import com.norritix.zp.ui.community.PostGoodsFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * 关联商品列表页面
 * <em>父类Fragment: {@link Hilt_PostGoodsFragment}</em>
 * <em>子类Fragment: {@link PostGoodsFragment}</em>
 */
public abstract class Hilt_PostGoodsFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Built on first attach from the base context and then returned by getContext.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Holds the Hilt flag read when the wrapper is built; false before the first attach.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment so it runs once per fragment instance.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Does nothing once a wrapper exists, so later calls keep the first one.
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the second check under the lock give one manager without locking
        // on every call.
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
        // After the base context is lost, null is returned unless the fix is disabled; in that
        // case the earlier wrapper comes back.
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
            // The component must implement CommunityFragmentComponent. injectFragment takes no
            // argument, so the fragment itself is not passed.
            CommunityFragmentComponent component = (CommunityFragmentComponent) generatedComponent();
            component.injectFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a wrapper-backed clone gives child views access to this fragment's
        // component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * @param activity 父Activity
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message when this fragment is re-attached to an activity other than
        // the one its wrapper was built for.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CommunityFragmentComponent component = (CommunityFragmentComponent) generatedComponent();
            component.injectFragment();
        }
    }
}
