package app.dialog.chooseTime;

/** Generated injectors of the choose-time dialog and fragment; the fragment component implements it. */
public interface FragmentComponentBuilder {
    void injectChooseTimeDialog();

    void injectChooseTimeFragment();
}
