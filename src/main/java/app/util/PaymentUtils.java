package app.util;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import org.json.JSONObject;

import kotlinx.coroutines.CoroutineScope;

/**
 * The few helpers the app's one-key login classes (app/auth) and ClickDispatcher call under this
 * name: string checks, the login SDK's log lines and error JSON, and a ViewModel's scope.
 * (app/util/PaymentUtils.kt, the decompiled merge of unrelated library helpers this name
 * once stood for, stays out of the build.)
 */
public final class PaymentUtils {

    /** Whether the login SDK's log lines are written; off as in a release build. */
    public static boolean logEnabled = false;

    private PaymentUtils() {
    }

    /** True for null, "" and text of whitespace (and control characters) only. */
    public static boolean isNullOrEmptyTrimmed(String s) {
        return "".equals(s) || s == null || s.trim().length() == 0;
    }

    /** The literal text "null" counts as unusable, but whitespace-only strings pass. */
    public static boolean isUsableString(String str) {
        return null != str && !"null".equals(str) && !"".equals(str);
    }

    public static void logDebug(String tag, Object... message) {
        if (logEnabled) {
            Log.d(tag, joinWithDelimiter(message));
        }
    }

    public static void logWarning(String tag, Object... message) {
        if (logEnabled) {
            Log.w(tag, joinWithDelimiter(message));
        }
    }

    /**
     * The key "innerCode" receives the int code, while "innerDesc" receives the innerCode
     * string. A null value leaves its key out of the JSON.
     */
    public static String buildErrorJson(int code, String innerCode, String msg) {
        JSONObject json = new JSONObject();
        try {
            json.put("innerCode", code);
            json.put("innerDesc", innerCode);
            json.put("message", msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Every parameter is followed by "**", including the last one, so ("a", 1) gives "a**1**".
     * A null becomes "null".
     */
    public static String joinWithDelimiter(Object... params) {
        StringBuilder paramList = new StringBuilder();
        for (Object param : params) {
            paramList.append(param).append("**");
        }
        return paramList.toString();
    }

    /** The ViewModel's own coroutine scope (cancelled when it is cleared). */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
