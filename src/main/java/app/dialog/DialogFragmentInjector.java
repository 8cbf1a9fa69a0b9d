/*
 * Injection contract HiltReserveExpressRemindDialog casts its component to when attached.
 */
package app.dialog;

public interface DialogFragmentInjector {
    void inject(ReserveExpressRemindDialog dialog);
}
