/*
 * No-argument injection hook that HiltDialogFragment calls once on attach.
 */
package app.dialog;

public interface FragmentInjector {
    void injectDialogFragment();
}
