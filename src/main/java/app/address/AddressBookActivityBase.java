package app.address;

import androidx.lifecycle.c1_2;

import app.paging.ToolbarActivity;

/**
 * Hilt-style base that creates the component lazily and injects once.
 */
public abstract class AddressBookActivityBase extends ToolbarActivity
		implements ue.b_2 {

	/**
	 * Volatile so the double-checked creation in c() sees a fully built manager.
	 */
	public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
	public final Object componentLock = new Object();
	public boolean injected = false;

	public AddressBookActivityBase() {
		// Injection runs once the activity's context is available.
		addOnContextAvailableListener(new AddressBookInjector(this));
	}

	@Override
	public final Object c() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new dagger.hilt.android.internal.managers.a_2(this);
				}
			}
		}
		// Any thread gets the same manager; only creation is locked.
		return componentManager.c();
	}

	@Override
	public final c1_2.b_2 getDefaultViewModelProviderFactory() {
		// Wraps the default factory so view models use this activity's component.
		return re.a_2.a(this, super.getDefaultViewModelProviderFactory());
	}
}
