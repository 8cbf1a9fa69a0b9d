/*
 * Runs one carrier login attempt on whatever thread executes it. It stamps the start uptime into
 * shared LoginState, then picks a carrier-specific routine on ShanYanLoginTask from the carrier
 * string. That routine receives the finished flag plus the start and timeout values fixed at
 * construction. Any exception during dispatch sets the shared error flag and is reported through
 * the manager's onLoginFail with code 1014 and a JSON error body.
 */
package app.auth;

import app.util.PaymentUtils;
import android.os.SystemClock;
import app.state.LoginState;

public final class OpenLoginTask implements Runnable {
    public final ShanYanLoginTask manager;

    public final boolean finished;

    public final String carrier;

    public final long startMillis;

    public final long timeoutMillis;

    public OpenLoginTask(
            ShanYanLoginTask manager,
            boolean finished,
            String carrier,
            long startMillis,
            long timeoutMillis) {
        this.manager = manager;
        this.finished = finished;
        this.carrier = carrier;
        this.startMillis = startMillis;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        // Static shared state is written before dispatch, so other readers see when the latest
        // attempt began even if it then fails.
        LoginState.startTimeMillis = SystemClock.uptimeMillis();
        // This separate reading, not the static one above, is what the chosen routine or
        // onLoginFail receives, so the two values may differ slightly.
        long uptimeMillis = SystemClock.uptimeMillis();
        try {
            PaymentUtils.logDebug(
                    "ProcessShanYanLogger", "startOpenLoginAuth isFinish", this.finished);
            String str = this.carrier;
            // CUCC -> 0, CTCC -> 1, any other carrier -> -1
            int i = -1;
            // The switch matches on hashCode and then confirms with equals, so a different string
            // with the same hash keeps -1. A null carrier throws NullPointerException here, which
            // the catch below reports as 1014.
            switch (str.hashCode()) {
                case 2078865:
                    if (str.equals("CTCC")) {
                        i = 1;
                    }
                    break;
                case 2079826:
                    if (str.equals("CUCC")) {
                        i = 0;
                    }
                    break;
                default:
                    break;
            }
            // Any carrier other than CUCC or CTCC goes to loginCmcc, the only routine that also
            // receives the carrier string; for example, "CMCC" and "" both land there.
            if (i != 0) {
                if (i != 1) {
                    ShanYanLoginTask.loginCmcc(
                            this.manager,
                            this.carrier,
                            this.finished,
                            uptimeMillis,
                            this.startMillis,
                            this.timeoutMillis);
                } else {
                    ShanYanLoginTask.loginCtcc(
                            this.manager,
                            this.finished,
                            uptimeMillis,
                            this.startMillis,
                            this.timeoutMillis);
                }
            } else {
                ShanYanLoginTask.loginCucc(
                        this.manager,
                        this.finished,
                        uptimeMillis,
                        this.startMillis,
                        this.timeoutMillis);
            }
        } catch (Exception e) {
            // The value returned by getAndSet is ignored, so this only forces the shared flag to
            // true.
            LoginState.errorFlag.getAndSet(true);
            e.printStackTrace();
            PaymentUtils.logWarning("ExceptionShanYanTask", "startOpenLoginAuth Exception_e=", e);
            int errorCode = 1014;
            String buildErrorJson =
                    PaymentUtils.buildErrorJson(
                            errorCode,
                            e.getClass().getSimpleName(),
                            "startOpenLoginAuth--Exception_e=" + e.toString());
            String ExceptionCode = "1014";
            String simpleName = e.getClass().getSimpleName();
            long taskUptime = uptimeMillis;
            // The same code is passed twice, once as the int 1014 and once as the string "1014",
            // along with the uptime captured before the failure.
            this.manager.onLoginFail(
                    errorCode,
                    this.carrier,
                    buildErrorJson,
                    ExceptionCode,
                    simpleName,
                    taskUptime,
                    this.startMillis,
                    this.timeoutMillis);
        }
    }
}
