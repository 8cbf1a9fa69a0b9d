package app.di;

/**
 * Memberless abstract base; implementors supply every method of both interfaces.
 */
public abstract class ViewComponentBase implements re.c_2.b_2, ue.a_2 {
}
