package app.goods.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

/**
 * Base fragment that wraps its context for component lookup and injects itself once on attach.
 */
public abstract class HiltGoodsFragmentBase extends BaseFragment implements ue.b_2 {
    public ViewComponentManager$FragmentContextWrapper fragmentContext;
    public boolean disableGetContext;

    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object c() {
        // Double-checked locking builds the manager once. The volatile field publishes it safely
        // to other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    private void initContext() {
        // The wrapper is built only on the first call. Later calls reuse it.
        if (fragmentContext == null) {
            Context base = super.getContext();
            fragmentContext = new ViewComponentManager$FragmentContextWrapper(base, this);
            disableGetContext = pe.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless disableGetContext was set when the wrapper was
        // built.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return fragmentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return re.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // The flag makes injection happen only once, across both onAttach overloads.
        if (!injected) {
            injected = true;
            ((LoadCallback) c()).inject((PublishGoodsFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater base = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapping context, so views inflated here can reach this
        // fragment's component.
        return base.cloneInContext(new ViewComponentManager$FragmentContextWrapper(base, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = fragmentContext;
        // Fails if the fragment is attached again to a different activity than the one it first
        // wrapped.
        a3.c_2.h(wrapper == null || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            ((LoadCallback) c()).inject((PublishGoodsFragment) this);
        }
    }
}
