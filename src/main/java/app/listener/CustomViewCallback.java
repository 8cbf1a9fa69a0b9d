package app.listener;

/**
 * Told when the user leaves the one-key login page for another way to log in (a custom view
 * added to the page with ShanYanUIConfig.Builder.addCustomView).
 */
public interface CustomViewCallback {
    void onOtherLoginClick();
}
