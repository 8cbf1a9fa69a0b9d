/*
 * Base for a ChooseAtUserDialogFragment that wires it into Hilt. One lazily built
 * FragmentComponentManager supplies the component, and getContext and onGetLayoutInflater hand out
 * context wrappers bound to this fragment. ViewModels come from Hilt's fragment factory. Both
 * onAttach overloads call super first so the wrapper wraps the real host. They then check the
 * injected flag so the ActivityInjector cast and inject happen only once.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import base.BaseDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltChooseAtUserDialogFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextCheckDisabled;
    public ContextWrapper contextWrapper;

    /**
     * Double-checked locking: the volatile field skips the lock once it is set, and the inner null
     * check stops two threads from each building a manager.
     */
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
     * With no host and contextCheckDisabled false, the result is null. For example, after detach
     * with the flag true, the earlier wrapper is still returned.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextCheckDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextCheckDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            activityInjector.inject((ChooseAtUserDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // True when no wrapper exists yet or the wrapper belongs to this same activity; a
        // different activity makes checkState throw IllegalStateException.
        boolean contextWrapperIsNull = (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity);
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapperIsNull, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ActivityInjector activityInjector = (ActivityInjector) generatedComponent();
            activityInjector.inject((ChooseAtUserDialogFragment) this);
        }
    }

    /**
     * Each call wraps the inflater afresh, so inflated views see a context bound to this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context dup = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(dup);
    }
}
