/*
 * Implemented by the activity component; the book injector casts the component to it to inject the
 * activity.
 */
package app.address;

public interface AddressBookEntryPoint {

	void injectAddressBook(com.norritix.zp.ui.settings.address.AddressBookActivity activity);
}
