package app.update;

/** Generated injector of the update fragment; the fragment component implements it. */
public interface UpdateInjector {
    void injectUpdateFragment();
}
