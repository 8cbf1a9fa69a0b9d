/*
 * Handles the one-shot callback from a carrier login SDK's number-prefetch request and turns its
 * JSON string into a success or failure report on the owning PrefetchDispatcher. A success needs
 * `result` equal to 0 plus non-blank `number`, `accessCode` and `gwAuth` inside `data`. It then
 * stores those values and a wall-clock expiry in PrefStorage before calling onSuccess. Every other
 * outcome calls onFailure with the elapsed uptime and the two durations passed in at construction.
 */
package app.auth;

import android.os.SystemClock;

import cn.com.chinatelecom.account.api.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.context.AppContextHolder;
import app.common.PrefStorage;
import app.state.LoginState;
import app.util.PaymentUtils;

public final class CtccPrefetchListener implements ResultListener {
    public final PrefetchDispatcher resultCallback;
    public final String codePrefix;
    public final String requestToken;
    public final int taskId;
    /**
     * Uptime in milliseconds taken before the request; each report sends
     * `SystemClock.uptimeMillis()` minus this value as the elapsed time.
     */
    public final long startUptime;
    /**
     * This and `secondDuration` are never read here beyond being forwarded unchanged to every
     * onSuccess and onFailure call.
     */
    public final long firstDuration;
    public final long secondDuration;

    public CtccPrefetchListener(PrefetchDispatcher resultCallback, String codePrefix, String requestToken, int taskId, long startUptime, long firstDuration, long secondDuration) {
        this.resultCallback = resultCallback;
        this.codePrefix = codePrefix;
        this.requestToken = requestToken;
        this.taskId = taskId;
        this.startUptime = startUptime;
        this.firstDuration = firstDuration;
        this.secondDuration = secondDuration;
    }

    @Override
    public final void onResult(String string) {
        long l = this.startUptime;
        try {
            // A response that fails the usable-string check never reaches the JSON parser and is
            // reported with fixed code "1003" and its own message.
            if (!PaymentUtils.isUsableString(string)) {
                this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(1023, AppContextHolder.extractMessage(string), string), this.taskId, "1003", "电信SDK未知异常", SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
                return;
            }
            // A malformed body throws JSONException here and goes to the catch block below.
            JSONObject object = new JSONObject(string);
            int n = LoginState.value;
            n = object.optInt("result");
            // Only a `result` of exactly 0 can lead to success; `optInt` yields 0 when the key is
            // missing, so such a body still goes on to check `data`.
            if (n == 0) {
                JSONObject data = object.optJSONObject("data");
                if (data != null) {
                    String string2 = data.optString("number");
                    String string3 = data.optString("accessCode");
                    String gwAuth = data.optString("gwAuth");
                    // All three fields must pass the check; if any one is missing or empty,
                    // nothing is written to PrefStorage.
                    if (PaymentUtils.isUsableString(string2) && PaymentUtils.isUsableString(string3) && PaymentUtils.isUsableString(gwAuth)) {
                        // The lifetime is read in seconds with a default of 600. For example, with
                        // nothing stored under "rc", `timeend` becomes the current wall-clock time
                        // plus 600000 ms. Wall-clock time is used because uptime restarts on
                        // reboot, while the stored value is kept.
                        long l3 = PrefStorage.getLong(this.resultCallback.context, "rc", 10L * 60L);
                        PrefStorage.putLong(this.resultCallback.context, "timeend", System.currentTimeMillis() + l3 * 1000L);
                        PrefStorage.putString(this.resultCallback.context, "ctcc_number", string2);
                        // The access code is stored with `codePrefix` in front, so readers of
                        // "ctcc_accessCode" get the prefixed form.
                        PrefStorage.putString(this.resultCallback.context, "ctcc_accessCode", this.codePrefix + string3);
                        PrefStorage.putString(this.resultCallback.context, "ctcc_gwAuth", gwAuth);
                        this.resultCallback.onSuccess(this.requestToken, PaymentUtils.buildErrorJson(1022, "预取号成功", "预取号成功"), this.requestToken, this.taskId, SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false, "预取号成功");
                        return;
                    }
                    // This is reached when `data` exists but a required field is unusable; the
                    // SDK's own result code becomes the detail code.
                    this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(n, AppContextHolder.extractMessage(string), string), this.taskId, n + "", AppContextHolder.extractMessage(string), SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
                    return;
                }
                this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(n, AppContextHolder.extractMessage(string), string), this.taskId, n + "", AppContextHolder.extractMessage(string), SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
                return;
            }
            this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(n, AppContextHolder.extractMessage(string), string), this.taskId, n + "", AppContextHolder.extractMessage(string), SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
            return;
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            PaymentUtils.logWarning("ExceptionShanYanTask", "mOperatePreCTCC--Exception_e=" + jSONException.toString());
            this.resultCallback.onFailure(1014, this.requestToken, PaymentUtils.buildErrorJson(1014, jSONException.getClass().getSimpleName(), "mOperatePreCTCC--Exception_e=" + jSONException.toString()), this.taskId, "1014", jSONException.getClass().getSimpleName(), SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
            return;
        }
    }
}
