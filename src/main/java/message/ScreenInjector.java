package message;

/** Injects MessageActivity, which takes no fields (the activity component implements it). */
public interface ScreenInjector {
    void injectMessageActivity();
}
