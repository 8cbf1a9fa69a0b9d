package app.auth.task;

import app.auth.ShanYanLoginTask;

/** The ShanYanLoginTask callback that hands login results to the SDK's login controller. */
public final class SdkLoginCallback implements ShanYanLoginTask.Callback {
    public final SdkLoginController controller;

    public SdkLoginCallback(SdkLoginController controller) {
        this.controller = controller;
    }
}
