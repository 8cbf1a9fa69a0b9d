/*
 * Implements the login task's callback interface and keeps the controller passed in, exposed
 * through a final field.
 */
package app.auth.task;

import app.auth.ShanYanLoginTask;

/**
 * ShanYanLoginTask callback bound to an SdkLoginController.
 */
public final class OnePassCallback implements ShanYanLoginTask.Callback {
    public final SdkLoginController owner;

    public OnePassCallback(SdkLoginController controller) {
        this.owner = controller;
    }
}
