package listener;

import android.content.Intent;

/**
 * A screen that takes results handed on by its dialogs and child fragments (a chosen photo, a
 * resolved video …), each under its own request code.
 *
 * Java, so that Kotlin implementations may declare the intent as Intent or Intent?.
 */
public interface ActivityResultListener {

    void onActivityResult(int requestCode, Intent data);

    /** The same result, under the name some callers use. */
    default void onResult(int requestCode, Intent data) {
        onActivityResult(requestCode, data);
    }
}
