package appeal;

/**
 * Injector of one screen; the activity component implements it (app/di/AppComponentRegistry), and
 * the screen's context listener casts the component to it.
 */
public interface AppealInjector {

    void injectAppealActivity();
}
