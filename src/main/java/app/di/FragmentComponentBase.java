package app.di;

/**
 * Memberless abstract base; implementors supply every method of the listed interfaces.
 */
public abstract class FragmentComponentBase implements ApplicationInjector, pe.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.a_2, ue.a_2 {
}
