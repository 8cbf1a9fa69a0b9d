/*
 * Injection contract HiltShareDialog casts its component to on first attach.
 */
package app.dialog;

public interface SheetInjector {
    void inject(ShareDialog dialog);
}
