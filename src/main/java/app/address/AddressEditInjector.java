/*
 * Context-available listener that runs Hilt injection for the address edit activity once, guarded
 * by the activity's injected flag.
 */
package app.address;

import android.content.Context;

import com.norritix.zp.ui.settings.address.AddressEditActivity;

public final class AddressEditInjector implements androidx.activity.contextaware.OnContextAvailableListener {

	public final AddressEditActivityBase activity;

	public AddressEditInjector(AddressEditActivityBase activity) {
		this.activity = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		AddressEditActivityBase common = activity;
		if (!common.injected) {
			// Setting the flag first means any later callback skips injection even if building the
			// component throws.
			common.injected = true;
			AddressEditEntryPoint entryPoint = (AddressEditEntryPoint) common.generatedComponent();
			// Fails fast if the host is not the concrete activity
			AddressEditActivity editActivity = (AddressEditActivity) common;
			entryPoint.injectAddressEdit();
		}
	}
}
