/*
 * Single-method callback that hands a CreatePostFragment to its implementer.
 */
package app.community.ui;

public interface ResultCallback {
    void onResult(CreatePostFragment fragment);
}
