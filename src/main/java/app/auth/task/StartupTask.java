package app.auth.task;

import android.os.SystemClock;

import app.auth.AuthManager;

import app.common.PrefStorage;

import app.state.LoginState;

/**
 * Clears the stored uuid, resets the login state and starts login
 * at the highest thread priority.
 */
public final class StartupTask implements Runnable {
    public final SdkLoginController owner;
    public final int mode;

    public StartupTask(SdkLoginController controller) {
        this.owner = controller;
        // Always 1 for startup; PhoneInfoTask passes 3.
        this.mode = 1;
    }

    @Override
    public final void run() {
        // Clearing the uuid and resetting state to 0 come before startLogin, so login starts
        // without a stored uuid.
        PrefStorage.putString(this.owner.context, "uuid", "");
        LoginState.state.set(0);
        // Minus 20 is Android's highest thread priority; it applies to whichever thread runs this
        // task.
        android.os.Process.setThreadPriority(-20);
        AuthManager.getInstance().startLogin(this.mode, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }
}
