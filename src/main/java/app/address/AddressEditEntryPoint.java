/*
 * Implemented by the activity component; the edit injector casts the component to it before
 * injecting.
 */
package app.address;

public interface AddressEditEntryPoint {

	void injectAddressEdit();
}
