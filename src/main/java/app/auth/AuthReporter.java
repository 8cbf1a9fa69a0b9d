package app.auth;

import app.util.PaymentUtils;

/**
 * Records each stage of the operator login (code, operator, stage, timings). Nothing is uploaded;
 * the record goes to the login log.
 */
public final class AuthReporter {
    private static final AuthReporter INSTANCE = new AuthReporter();

    public static AuthReporter getInstance() {
        return INSTANCE;
    }

    public void report(int code, String operator, int processName, String stage, String status, String result,
            String startTime, long stageDuration, long totalDuration, String innerCode, String innerDesc,
            boolean upload, boolean finish) {
        PaymentUtils.logDebug("ProcessShanYanLogger", "report code", code, "operator", operator, "processName", processName,
                "stage", stage, "status", status, "result", result, "startTime", startTime, "stageDuration", stageDuration,
                "totalDuration", totalDuration, "innerCode", innerCode, "innerDesc", innerDesc);
    }
}
