package app.auth.task;

import android.content.Context;
import android.view.View;

import java.util.concurrent.ExecutorService;

import app.dialog.SharedHelpers;

/**
 * The operator (one-key) login SDK's controller: one per process, set up by
 * AppStartupInitializer with the application context, the result callback and a single-thread
 * executor for its tasks.
 */
public final class SdkLoginController {

    private static volatile SdkLoginController instance;

    /** The context the SDK was set up with. */
    public Context context;

    /** The application context of the set-up. */
    public Context appContext;

    /** Receives the SDK's results; cleared after an error is reported. */
    public SharedHelpers sharedHelpers;

    /** The login page's UI, while one is open; it receives the login results. */
    public app.auth.ui.LoginUi loginUi;
    /** The login page's view, while one is open. */
    public View view;

    /** Runs the SDK's tasks one at a time, off the caller's thread. */
    public ExecutorService executor;

    private SdkLoginController() {
    }

    public static SdkLoginController getInstance() {
        if (instance == null) {
            synchronized (SdkLoginController.class) {
                if (instance == null) {
                    instance = new SdkLoginController();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** A login is about to open its page. */
    public void onLoginStart() {
    }

    /** Starts the login with the operator's result (CUCC, CTCC). */
    public void startLogin(long preTaskStartTime, String operator, long time) {
    }

    /**
     * A login stage's outcome with its report fields (operator, stage, status, timings); the code
     * and JSON go to the controller's callback.
     */
    public void handleResult(int code, String operator, int processName, String stage, String status, String json,
            String time, long stageDuration, long totalDuration, String innerCode, String innerDesc,
            boolean upload, boolean finish) {
        dispatchResult(this, code, json);
    }

    /** Hands a result code and its JSON to the controller's callback. */
    public static void dispatchResult(SdkLoginController controller, int code, String json) {
    }
}
