/*
 * Context-available listener that runs Hilt injection into the address book activity once, guarded
 * by the activity's injected flag.
 */
package app.address;

import android.content.Context;

import com.norritix.zp.ui.settings.address.AddressBookActivity;

public final class AddressBookInjector implements androidx.activity.contextaware.OnContextAvailableListener {

	public final AddressBookActivityBase activity;

	public AddressBookInjector(AddressBookActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		AddressBookActivityBase common = activity;
		if (!common.injected) {
			// The flag is set before the component is built, so any later callback skips injection
			// even if this one throws.
			common.injected = true;
			final Object value = common.generatedComponent();

			AddressBookEntryPoint epot = (AddressBookEntryPoint) value;
			// Fails fast if the host is not the concrete activity
			AddressBookActivity bookActivity = (AddressBookActivity) common;
			epot.injectAddressBook(bookActivity);
		}
	}

}
