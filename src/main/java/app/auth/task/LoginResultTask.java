/*
 * Hands a login result code and message to the UI's login listener for a controller, then makes
 * the controller's view clickable again.
 */
package app.auth.task;

import android.util.Log;
import android.view.View;

import app.auth.ui.LoginUi;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers a login result code and message to the UI's login listener,
 * then makes the controller's view clickable again.
 */
public final class LoginResultTask implements Runnable {
    public final SdkLoginController owner;
    public final int code;
    public final String message;

    public LoginResultTask(SdkLoginController controller, int code, String message) {
        this.owner = controller;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        SdkLoginController controller = this.owner;
        LoginUi loginUi = controller.loginUi;
        // Nothing happens when the controller has no UI, so in that case the view is not made
        // clickable.
        if (loginUi != null) {
            Function2<Integer, String, kotlin.Unit> listener = loginUi.loginListener;
            Intrinsics.checkNotNullParameter(listener, "$loginListener");
            Log.e("Shanyan", "2," + this.code + "," + this.message);
            Intrinsics.checkNotNullExpressionValue(this.message, "result");
            // The view becomes clickable only after the listener returns; if the listener throws,
            // the view stays unclickable.
            listener.invoke(this.code, this.message);
            View view = controller.view;
            if (view != null) {
                view.setClickable(true);
            }
        }
    }
}
