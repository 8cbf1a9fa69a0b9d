/*
 * Attaches dependency injection to a dialog fragment. On attach it wraps the host context, lazily
 * builds a component manager, and injects the fragment through it exactly once. The inflater and
 * getContext both hand out that wrapped context. The view model factory is also wrapped so view
 * models can come from the component.
 */
package app.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.norritix.zp.dialog.comment.CommentDialogFragment;

import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.ViewModelFactories;

import base.BaseDialogFragment;

/**
 * 添加了组件功能的碎片。
 */
public abstract class InjectableFragment extends BaseDialogFragment implements GeneratedComponentManager {

	/**
	 * Built once in initContextWrapper and reused for every later getContext and attach.
	 */
	public ContextWrapper contextWrapper;
	/**
	 * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled and is read by
	 * getContext alongside the base context.
	 */
	public boolean contextAvailable;
	// 锁对象
	public final Object componentLock = new Object();
	// 生成的组件
	public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
	// 是否已完成注入
	public boolean injected = false;

	@Override
	public final Object generatedComponent() {
		// Double-checked locking: the volatile field lets the unlocked first check see a finished
		// manager, and the lock keeps two threads from each creating one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final Context getContext() {
		// null is returned only when the base context is null and the flag is false; otherwise the
		// wrapper is built if needed and returned.
		if (super.getContext() == null && !contextAvailable) {
			return null;
		}
		
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return ViewModelFactories.createForFragment(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public final void onAttach(final Context context) {
		super.onAttach(context);
		initContextWrapper();
        /*
         * 确保只注入一次
         */
		if (!injected) {
			injected = true;
			((CommentDialogInjector) generatedComponent()).inject((CommentDialogFragment) this);
		}
	}
	
	@Override
	public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
	}

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(final Activity activity) {
		super.onAttach(activity);
		
		ContextWrapper wrapper = contextWrapper;
		// Before the wrapper is reused, a wrapper already built must belong to this same activity;
		// attaching to a different one fails the check.
		dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

		initContextWrapper();
        /*
         * 确保只注入一次
         */
		if (!injected) {
			injected = true;
			((CommentDialogInjector) generatedComponent()).inject((CommentDialogFragment) this);
		}
	}
}
