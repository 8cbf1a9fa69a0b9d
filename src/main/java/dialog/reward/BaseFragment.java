/*
 * Dialog fragment base that wraps its context in a Hilt component context and injects itself once
 * when attached. Both onAttach overloads build the wrapper through initContext. Then, guarded by
 * injected, they cast the lazily created component to RewardInjector and call injectRewardDialog.
 * getContext and onGetLayoutInflater both hand out that wrapper, so callers and inflated views see
 * the component context instead of the raw host context.
 */
package dialog.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import base.BaseDialogFragment;

public abstract class BaseFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked read in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponent;

    /**
     * Guards creation of generatedComponent, so concurrent first calls build only one manager.
     */
    public final Object componentLock = new Object();

    /**
     * Set before the injection call in each onAttach overload, so whichever overload runs first
     * injects and any later attach skips it.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and contextAvailable is false. Once the
        // wrapper exists and contextAvailable is true, the cached wrapper is returned even when
        // the host context is gone.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initContext();
        return componentContextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the clone gives views created by this fragment the component wrapper
        // as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            RewardInjector entryPoint = (RewardInjector) generatedComponent();
            entryPoint.injectRewardDialog();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = componentContextWrapper;
        // A wrapper left over from an earlier attach must belong to this same activity; otherwise
        // checkState throws with the message below.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!injected) {
            injected = true;
            RewardInjector entryPoint = (RewardInjector) generatedComponent();
            entryPoint.injectRewardDialog();
        }
    }

    private void initContext() {
        if (componentContextWrapper == null) {
            // The wrapper is built only once, so later calls keep the first one. contextAvailable
            // is read from the Hilt flag at the same moment, and getContext tests it later.
            componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager with double-checked locking.
        if (generatedComponent == null) {
            synchronized (componentLock) {
                if (generatedComponent == null) {
                    generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponent.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;

    public boolean contextAvailable;
}
