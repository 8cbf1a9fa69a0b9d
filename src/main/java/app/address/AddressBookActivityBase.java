/*
 * Base for the address book activity that hooks it into Hilt. The constructor registers an
 * AddressBookInjector to run when a context becomes available, and that injector gets the
 * component from generatedComponent(), which builds its manager lazily under componentLock. View
 * models get Hilt's activity factory, which wraps the inherited one.
 */
package app.address;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;

public abstract class AddressBookActivityBase extends ToolbarActivity
		implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	/**
	 * Volatile so the double-checked creation in generatedComponent() sees a fully built manager.
	 */
	public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
	public final Object componentLock = new Object();
	/**
	 * The injector sets this before injecting, so repeated context callbacks inject only once.
	 */
	public boolean injected = false;

	public AddressBookActivityBase() {
		addOnContextAvailableListener(new AddressBookInjector(this));
	}

	@Override
	public final Object generatedComponent() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
