/*
 * Runs one phone-info request for a controller. It arms a timeout on a shared timer, then branches
 * on the global login state to report a prefetched result, report a disabled user, or start login.
 * Any exception on the way is logged and reported to the dispatcher as error 1014.
 */
package app.auth.task;

import android.content.Context;
import android.os.SystemClock;

import app.auth.AuthManager;
import app.auth.PrefetchDispatcher;
import app.auth.ProcessHelper;

import app.util.PaymentUtils;

import app.common.HttpUtils;
import app.common.PrefStorage;
import app.common.TimeoutTask;

import java.util.Timer;

import app.state.LoginState;

/**
 * Background phone-info fetch runnable.
 * First schedules a timeout timer, then depending on the login state
 * reports a prefetched result, reports the user as disabled, or starts login.
 */
public final class PhoneInfoTask implements Runnable {
    public final SdkLoginController owner;
    /**
     * Always set to 3 by the constructor and passed unchanged to the timeout task, the dispatcher
     * calls and login.
     */
    public final int type;
    public final long startTime;
    public final long endTime;
    public final String traceId;

    public PhoneInfoTask(SdkLoginController controller, long startTime, long endTime, String traceId) {
        this.owner = controller;
        this.type = 3;
        this.startTime = startTime;
        this.endTime = endTime;
        this.traceId = traceId;
    }

    @Override
    public final void run() {
        SdkLoginController controller = this.owner;
        try {
            // The timeout is stored in seconds with a default of 4, so the default becomes 4000 ms
            // a few lines below.
            int timeOut = PrefStorage.getInt(controller.context, "getPhoneInfoTimeOut", 4);
            ProcessHelper helper = ProcessHelper.getInstance();
            Context context = controller.context;
            helper.getClass();
            String processName = ProcessHelper.getProcessName(context);
            long timeoutMillis = timeOut * 1000;
            int type = this.type;
            long uptimeMillis = SystemClock.uptimeMillis();
            long startTime = this.startTime;
            long endTime = this.endTime;
            // The timer is created lazily. The timeout is scheduled before the state check, so it
            // is armed on every path that reaches that check, including the early returns.
            if (HttpUtils.timer == null) {
                HttpUtils.timer = new Timer();
            }
            HttpUtils.timer.schedule(new TimeoutTask(type, uptimeMillis, startTime, endTime, processName), timeoutMillis);
            int currentState = LoginState.state.get();
            // State 0 falls through to the disabled check and login, state 2 reports the
            // prefetched result, and any other state returns with the timeout still scheduled.
            if (currentState != 0) {
                if (currentState != 2) {
                    return;
                }
                PrefetchDispatcher dispatcher = PrefetchDispatcher.getInstance();
                int type2 = this.type;
                String traceId = this.traceId;
                dispatcher.reportResult(this.startTime, traceId, this.endTime, type2);
                return;
            }
            // When the stored r55 value equals 1, the user is treated as disabled and error 1032
            // is reported instead of starting login.
            if (1 == PrefStorage.getInt(controller.context, "r55", 0)) {
                PrefetchDispatcher dispatcher = PrefetchDispatcher.getInstance();
                ProcessHelper helper1 = ProcessHelper.getInstance();
                Context context1 = controller.context;
                helper1.getClass();
                String processName1 = ProcessHelper.getProcessName(context1);
                String buildErrorJson = PaymentUtils.buildErrorJson(1032, "用户被禁用", "用户被禁用");
                dispatcher.reportError(1032, processName1, buildErrorJson, this.type, String.valueOf(1032), "check_error", 0L, this.startTime, this.endTime, true);
                return;
            }
            AuthManager.getInstance().startLogin(this.type, this.startTime, this.endTime);
        } catch (Exception e) {
            HttpUtils.cancelTimer();
            e.printStackTrace();
            PaymentUtils.logWarning("ExceptionShanYanTask", "getPhoneInfoMethod Exception_e=", e);
            PrefetchDispatcher dispatcher = PrefetchDispatcher.getInstance();
            ProcessHelper helper = ProcessHelper.getInstance();
            Context context2 = controller.context;
            helper.getClass();
            String processName2 = ProcessHelper.getProcessName(context2);
            // The error JSON pairs code 1014 with the exception's simple class name and its
            // toString text, so an IllegalStateException is reported with type
            // IllegalStateException.
            String buildErrorJson2 = PaymentUtils.buildErrorJson(1014, e.getClass().getSimpleName(), "getPhoneInfoMethod--Exception_e=" + e.toString());
            dispatcher.reportError(1014, processName2,
                    buildErrorJson2, this.type, String.valueOf(1014),
                    e.getClass().getSimpleName(), 0L, this.startTime, this.endTime, false);
        }
    }
}
