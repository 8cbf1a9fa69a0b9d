package app.goods.ui;

/**
 * The activity component as VideoDetailActivity's context listener casts it; the video screen has
 * no injected members, so inject() takes no arguments.
 */
public interface VideoDetailInjector {

    void inject();

}
