/*
 * Wraps an input connection so that content committed by the keyboard is first offered to a
 * callback. It reaches the wrapped connection only when the callback declines it.
 */
package inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import inputcontent.g_2;

public final class InputConnectionWrapperCompat extends InputConnectionWrapper {
    public final g_2 callback;

    public InputConnectionWrapperCompat(InputConnection inputConnection, CallbackAdapter callbackAdapter) {
        // The mutable flag is false, so the target given here cannot be replaced later.
        super(inputConnection, false);
        this.callback = callbackAdapter;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        boolean handled;
        InputContentInfoCompat inputContentInfoCompat;
        // When the info is null or the device is below API 25, the callback gets null instead of a
        // wrapper.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            inputContentInfoCompat = null;
        } else {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoCompat.InputContentInfoApi25(inputContentInfo));
        }
        if (((CallbackAdapter) this.callback).onCommitContent(inputContentInfoCompat, flags, bundle)) {
            handled = true;
        } else {
            handled = false;
        }
        // A true result from the callback ends handling. Otherwise the original, unwrapped info
        // goes on to the wrapped connection.
        return handled ? true : super.commitContent(inputContentInfo, flags, bundle);
    }
}
