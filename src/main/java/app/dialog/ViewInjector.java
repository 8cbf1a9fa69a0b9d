/*
 * No-argument hook HiltReportDialogFragment invokes once when first attached.
 */
package app.dialog;

public interface ViewInjector {
    void injectReportDialog();
}
