/*
 * A TimerTask that, when run, first stops the shared phone-info timer and then reports the
 * request's timeout with the elapsed uptime.
 */
package app.common;

import android.os.SystemClock;

import java.util.TimerTask;

import app.auth.PrefetchDispatcher;
import app.util.PaymentUtils;

/**
 * Fires when the phone-info request has not answered in time: reports error 1003 (timeout) for the
 * request's type and timings.
 */
public final class TimeoutTask extends TimerTask {
    public final int type;
    /**
     * An uptimeMillis reading, so wall-clock changes do not skew the duration reported below.
     */
    public final long startUptime;
    public final long startTime;
    public final long endTime;
    public final String processName;

    public TimeoutTask(int type, long startUptime, long startTime, long endTime, String processName) {
        this.type = type;
        this.startUptime = startUptime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.processName = processName;
    }

    @Override
    public void run() {
        // cancelTimer clears the field before cancelling, so a second call finds null and does
        // nothing.
        HttpUtils.cancelTimer();
        // If startUptime was 10000 and the task runs at 15000, the reported duration is 5000 ms.
        PrefetchDispatcher.getInstance().reportError(1003, processName, PaymentUtils.buildErrorJson(1003, "超时", "超时"), type,
                "1003", "timeout", SystemClock.uptimeMillis() - startUptime, startTime, endTime, false);
    }
}
