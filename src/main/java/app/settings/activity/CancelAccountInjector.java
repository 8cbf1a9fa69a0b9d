package app.settings.activity;

/**
 * No-argument injection hook for the cancel-account activity.
 */
public interface CancelAccountInjector {

    void inject();

}
