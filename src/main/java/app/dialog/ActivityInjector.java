/*
 * Contract HiltChooseAtUserDialogFragment casts its component to for one-time injection.
 */
package app.dialog;

public interface ActivityInjector {
    void inject(ChooseAtUserDialogFragment fragment);
}
