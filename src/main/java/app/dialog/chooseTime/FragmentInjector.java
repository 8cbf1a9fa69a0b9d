/*
 * Single no-argument injection hook that fragment bases call once attached.
 */
package app.dialog.chooseTime;

public interface FragmentInjector {

    void inject();
}
