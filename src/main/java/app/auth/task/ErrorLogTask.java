package app.auth.task;

import android.util.Log;

import app.dialog.SharedHelpers;

/**
 * Logs an error code and message if a listener is registered on the
 * controller, then clears that listener.
 */
public final class ErrorLogTask implements Runnable {
    public final SdkLoginController owner;
    public final int code;
    public final String message;

    public ErrorLogTask(SdkLoginController controller, int code, String message) {
        this.owner = controller;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        SdkLoginController controller = this.owner;
        SharedHelpers helper = controller.sharedHelpers;
        if (helper != null) {
            helper.getClass();
            Log.e("Shanyan", this.code + "," + this.message);
            // Clearing the helper makes later runs log nothing until it is set again, so each
            // registration yields at most one log line.
            controller.sharedHelpers = null;
        }
    }
}
