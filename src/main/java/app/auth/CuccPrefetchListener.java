/*
 * Handles the number-prefetch callback from another carrier SDK, first releasing that SDK's
 * network through UniAccountHelper and then parsing the reply. When `resultCode` is 0,
 * `resultData` holds a nested JSON string whose non-blank `mobile` and `accessCode` are stored
 * with an expiry in PrefStorage, followed by onSuccess. Any other outcome, including any thrown
 * exception, calls onFailure with the elapsed uptime and the two durations passed in at
 * construction.
 */
package app.auth;

import android.os.SystemClock;

import com.unikuwei.mianmi.account.shield.ResultListener;
import com.unikuwei.mianmi.account.shield.UniAccountHelper;

import org.json.JSONObject;

import app.common.PrefStorage;
import app.state.LoginState;
import app.util.PaymentUtils;

public final class CuccPrefetchListener implements ResultListener {
    public final PrefetchDispatcher resultCallback;
    public final String codePrefix;
    public final String requestToken;
    public final int taskId;
    public final long startUptime;
    public final long firstDuration;
    public final long secondDuration;

    public CuccPrefetchListener(PrefetchDispatcher resultCallback, String codePrefix, String requestToken, int taskId, long startUptime, long firstDuration, long secondDuration) {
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
            // The network is released before parsing, so a later parse failure still leaves the
            // SDK's network released.
            UniAccountHelper.getInstance().releaseNetwork();
            JSONObject object = new JSONObject(string);
            int n = LoginState.value;
            n = object.optInt("resultCode");
            // `resultData` is read as text, not an object, because it is parsed on its own below.
            String resultData = object.optString("resultData");
            String message = object.optString("resultMsg");
            // `optInt` returns 0 for a missing `resultCode`, so a body without it goes on to the
            // `resultData` checks.
            if (n == 0) {
                if (PaymentUtils.isUsableString(resultData)) {
                    // Nested JSON that is invalid throws here and is reported through the catch
                    // block with code 1014.
                    JSONObject data = new JSONObject(resultData);
                    String mobile = data.optString("mobile");
                    String accessCode = data.optString("accessCode");
                    if (PaymentUtils.isUsableString(mobile) && PaymentUtils.isUsableString(accessCode)) {
                        // The lifetime is in seconds with a default of 1800. For example, with
                        // nothing stored under "rs", `timeend` is set 1800000 ms ahead of now.
                        long l2 = PrefStorage.getLong(this.resultCallback.context, "rs", 30L * 60L);
                        PrefStorage.putLong(this.resultCallback.context, "timeend", System.currentTimeMillis() + l2 * 1000L);
                        PrefStorage.putString(this.resultCallback.context, "cucc_fakeMobile", mobile);
                        // As with the other carrier, the stored access code carries `codePrefix`
                        // in front.
                        PrefStorage.putString(this.resultCallback.context, "cucc_accessCode", this.codePrefix + accessCode);
                        // Unlike the other listener, the SDK's `resultMsg` is passed through as
                        // the success message.
                        this.resultCallback.onSuccess(this.requestToken, PaymentUtils.buildErrorJson(1022, message, "预取号成功"), this.requestToken, this.taskId, SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false, message);
                        return;
                    }
                    this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(n, message, string), this.taskId, n + "", message, SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
                    return;
                }
                this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(n, message, string), this.taskId, n + "", message, SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
                return;
            }
            this.resultCallback.onFailure(1023, this.requestToken, PaymentUtils.buildErrorJson(n, message, string), this.taskId, n + "", message, SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            PaymentUtils.logWarning("ExceptionShanYanTask", "mOperatePreCUCC--Exception_e=" + exception.toString());
            this.resultCallback.onFailure(1014, this.requestToken, PaymentUtils.buildErrorJson(1014, exception.getClass().getSimpleName(), "mOperatePreCUCC--Exception_e=" + exception.toString()), this.taskId, "1014", exception.getClass().getSimpleName(), SystemClock.uptimeMillis() - l, this.firstDuration, this.secondDuration, false);
            return;
        }
    }
}
