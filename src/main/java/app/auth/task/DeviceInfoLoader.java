package app.auth.task;

import android.content.Context;

import app.auth.ProcessHelper;
import app.auth.TokenRequest;

/**
 * TokenRequest listener bound to an SdkLoginController.
 * Captures the value of ProcessHelper.getProcessName at construction time.
 */
public final class DeviceInfoLoader implements TokenRequest.Listener {
    public final SdkLoginController owner;
    public final String deviceInfo;

    public DeviceInfoLoader(SdkLoginController controller) {
        this.owner = controller;
        ProcessHelper helper = ProcessHelper.getInstance();
        Context context = controller.context;
        helper.getClass();
        // Read once here, so deviceInfo holds the process name from construction time, not one
        // read at callback time.
        this.deviceInfo = ProcessHelper.getProcessName(context);
    }
}
