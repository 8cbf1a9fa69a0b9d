/*
 * Supplies Hilt injection for the post creation fragment. It combines a lazily built fragment
 * component, a Context wrapper exposing that component, and a one-time onResult call made from
 * whichever onAttach overload runs first. The wrapper is created before injection so that
 * getContext and inflated views already resolve through it. The injected flag keeps a second
 * attach from repeating the call.
 */
package app.community.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * 创建内容页面
 */
public abstract class Hilt_CreatePostFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Created once in ensureContextWrapper and returned by getContext for as long as the base
     * context exists.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Captured from the Hilt flag when the wrapper is built; false until then.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Flipped before onResult runs, so the fragment is handed to the component at most once.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Only the first call creates the wrapper; later attaches reuse it.
        if (contextWrapper == null) {
            final Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: fast reads without a lock, and a single
        // manager even under concurrent first calls.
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
        // Once the base context is null, the method returns null unless the fix is disabled. With
        // the fix disabled, the retained wrapper is returned.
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
            // The component must implement ResultCallback and the instance must be a
            // CreatePostFragment, or these casts throw.
            injected = true;
            ((ResultCallback) generatedComponent()).onResult((CreatePostFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the Hilt wrapper, so views inflated here can resolve the
        // fragment's component.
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
        // Fails with the given message if an existing wrapper points to a different activity than
        // the one attaching now.
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ResultCallback) generatedComponent()).onResult((CreatePostFragment) this);
        }
    }
}
