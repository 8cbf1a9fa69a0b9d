/*
 * Injection contract used by HiltShareDailySignInDialogFragment on its first attach.
 */
package app.dialog;

public interface ItemInjector {
    void inject(ShareDailySignInDialogFragment fragment);
}
