package app.goods.ui;

/**
 * The activity component as the video detail screen's Hilt base casts it; inject() takes no
 * arguments (the screen has no injected fields).
 */
public interface VideoDetailInjector {

    void inject();

}
