package app.auth.core;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import java.lang.ref.Reference;

import app.auth.ShanYanLoginTask;

/**
 * Entry point of the operator (one-key) login: one instance per process, and closing the
 * authorisation page.
 */
public final class ShanYanManager {

    private static volatile ShanYanManager instance;

    private ShanYanManager() {
    }

    public static ShanYanManager getInstance() {
        if (instance == null) {
            synchronized (ShanYanManager.class) {
                if (instance == null) {
                    instance = new ShanYanManager();
                }
            }
        }
        return instance;
    }

    /** Closes the operator's authorisation page and the one-key login page, where open. */
    public static void closeAuthPage() {
        ShanYanLoginTask task = ShanYanLoginTask.getInstance();
        if (task.authHelper != null) {
            task.authHelper.quitAuthActivity();
        }
        Reference<ShanYanOneKeyActivity> page = ShanYanOneKeyActivity.L;
        if (page != null && page.get() != null) {
            page.get().finish();
        }
    }
}
