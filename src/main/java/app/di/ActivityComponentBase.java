package app.di;

/**
 * Abstract and empty; it only bundles the interfaces that subclasses must implement.
 */
public abstract class ActivityComponentBase implements oe.a_2,
    dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, ue.a_2 {
}
