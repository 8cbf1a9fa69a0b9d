package app.update;

/** Generated injector of the update dialog; the fragment component implements it. */
public interface UpdateDialogInjector {
    void injectUpdateDialog();
}
