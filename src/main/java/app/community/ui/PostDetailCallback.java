/*
 * Callback with one no-argument method, onDone, for completion notification.
 */
package app.community.ui;

public interface PostDetailCallback {
    void onDone();
}
