/*
 * Abstract base that makes a report dialog injectable through Hilt. generatedComponent lazily
 * creates one FragmentComponentManager. On first attach the component is cast to ViewInjector and
 * injectReportDialog runs once, guarded by the injected flag that both onAttach overloads share.
 * getContext, the layout inflater and ViewModel creation all go through Hilt-aware wrappers built
 * from the host context, which exists only after super.onAttach.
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

public abstract class HiltReportDialogFragment extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean contextCheckDisabled;
    public ContextWrapper contextWrapper;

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
        if (super.getContext() == null && !contextCheckDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    /**
     * Gives DefaultViewModelFactories the superclass factory as its second argument and returns
     * whatever factory it builds for this fragment.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Idempotent: once contextWrapper is set, repeat calls do nothing, so the flag reflects the
     * first host only.
     */
    private void ensureContextWrapper() {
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
            // A ClassCastException here means the component does not implement ViewInjector.
            ViewInjector viewInjector = (ViewInjector) generatedComponent();
            viewInjector.injectReportDialog();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Despite its name, this flag is also true when the existing wrapper's activity matches
        // the new one; otherwise checkState throws.
        boolean contextWrapperIsNull = (contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity);
        dagger.hilt.internal.Preconditions.checkState(
                contextWrapperIsNull, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ViewInjector viewInjector = (ViewInjector) generatedComponent();
            viewInjector.injectReportDialog();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Returns a fresh clone per call, holding a wrapper of the inflater bound to this
        // fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        Context dup = FragmentComponentManager.createContextWrapper(inflater, this);
        return inflater.cloneInContext(dup);
    }
}
