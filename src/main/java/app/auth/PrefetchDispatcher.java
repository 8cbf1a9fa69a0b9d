package app.auth;

import android.content.Context;

import app.auth.task.SdkLoginController;
import app.util.PaymentUtils;

/**
 * Receives the operators' prefetch (phone-number pre-fetch) outcomes and the phone-info task's
 * reports, and hands each code with its JSON to the login controller.
 */
public final class PrefetchDispatcher {
    private static volatile PrefetchDispatcher instance;

    /** The context prefetch results are cached under (PrefStorage); the controller's. */
    public Context context;

    /** Bound to the login controller (app.auth.task.TokenCallback). */
    public interface Listener {
    }

    private PrefetchDispatcher() {
    }

    public static PrefetchDispatcher getInstance() {
        if (instance == null) {
            synchronized (PrefetchDispatcher.class) {
                if (instance == null) {
                    instance = new PrefetchDispatcher();
                    instance.context = SdkLoginController.getInstance().context;
                }
            }
        }
        return instance;
    }

    public void onSuccess(String requestToken, String json, String operator, int taskId, long duration,
            long firstDuration, long secondDuration, boolean finish, String message) {
        PaymentUtils.logDebug("ProcessShanYanLogger", "prefetch success", operator, "taskId", taskId, "message", message);
        SdkLoginController.dispatchResult(SdkLoginController.getInstance(), 1022, json);
    }

    public void onFailure(int code, String requestToken, String json, int taskId, String innerCode, String innerDesc,
            long duration, long firstDuration, long secondDuration, boolean finish) {
        PaymentUtils.logDebug("ProcessShanYanLogger", "prefetch failure", code, "innerCode", innerCode, "innerDesc", innerDesc);
        SdkLoginController.dispatchResult(SdkLoginController.getInstance(), code, json);
    }

    /** A prefetch result is already cached: reports it as a prefetch success. */
    public void reportResult(long startTime, String traceId, long endTime, int type) {
        SdkLoginController.dispatchResult(SdkLoginController.getInstance(), 1022,
                PaymentUtils.buildErrorJson(1022, "预取号成功", "预取号成功"));
    }

    public void reportError(int code, String processName, String json, int type, String innerCode, String innerDesc,
            long duration, long startTime, long endTime, boolean finish) {
        onFailure(code, processName, json, type, innerCode, innerDesc, duration, startTime, endTime, finish);
    }
}
