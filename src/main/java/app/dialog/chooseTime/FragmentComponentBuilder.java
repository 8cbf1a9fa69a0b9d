package app.dialog.chooseTime;

/**
 * One of the interfaces the fragment component (app.di.ServiceComponentBase) implements for the
 * pick-goods and time dialogs. It declares no members.
 */
public interface FragmentComponentBuilder {
}
