/*
 * Turns an access token from the one-key login page into an encrypted login token and hands it to
 * ShanYanLoginTask. getOneKeyLoginStatus splits the token and builds a JSON payload from it and
 * from values saved in PrefStorage. It encrypts the payload with AES key material derived from
 * aesKey, Base64-encodes it and wraps it as {"token": ...} for onLoginSuccess. An unusable token
 * or any exception goes to onLoginFail with 1014. Both context and aesKey are set from outside
 * this class and must be in place before the call.
 */
package app.auth;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;
import com.sdk.base.api.ToolUtils;

import java.lang.ref.Reference;

import org.json.JSONObject;

import app.common.PrefStorage;
import app.util.PaymentUtils;

public final class OneKeyLoginTask {

  /**
   * Lazily created shared instance; volatile so the double-checked creation in getInstance
   * publishes a fully built object to other threads.
   */
  public static volatile OneKeyLoginTask instance;
  public String aesKey;
  public Context context;

  public static OneKeyLoginTask getInstance() {
    if (instance == null) {
      synchronized (ShanYanLoginTask.class) {
        if (instance == null) {
          instance = new OneKeyLoginTask();
        }
      }
    }
    return instance;
  }

  /**
   * When isFinish is true, the one-key activity is closed on success and on failure alike.
   */
  public final void getOneKeyLoginStatus(String operator, final String accessToken, String auth, final boolean isFinish, final long taskStartTime, final long time) {
    PaymentUtils.logDebug("ProcessShanYanLogger", "_getOneKeyLoginStatus_isFinish=" + isFinish);
    if (PaymentUtils.isUsableString(accessToken)) {
      // first character is the token type, the rest the token itself
      final String type = accessToken.substring(0, 1);
      String token = accessToken.substring(1);
      ToolUtils.clearCache(this.context);
      // Start mark for this step. onLoginSuccess receives it as its taskStartTime and the caller's
      // taskStartTime as its preTaskStartTime, so the two durations cover this step and the whole
      // task.
      long uptimeMillis = SystemClock.uptimeMillis();
      try {
        String rp = PrefStorage.getString(this.context, "rp", "");
        String ro = PrefStorage.getString(this.context, "ro", "");
        JSONObject json = new JSONObject();
        json.put("ap", rp);
        json.put("tk", token);
        json.put("au", auth);
        json.put("dd", PrefStorage.getString(this.context, "DID", ""));
        json.put("ud", PrefStorage.getString(this.context, "uuid", ""));
        json.put("vs", "2.3.6.0");
        json.put("tp", "0");
        // nlt is added only for type "2": accessToken "2abc" gives tk "abc" and nlt "1".
        if ("2".equals(type)) {
          json.put("nlt", "1");
        }
        // The first 16 characters are the key and the rest the IV; shorter key material makes
        // substring throw, and the catch reports that as 1014.
        String keyMaterial = AesUtils.keyMaterial(this.aesKey);
        byte[] encrypted = AesUtils.encrypt(keyMaterial.substring(0, 16), keyMaterial.substring(16), json.toString().getBytes("utf-8"));
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING, so the text has no line breaks and no '='
        // padding.
        String encoded = Base64.encodeToString(encrypted, 11);
        JSONObject tokenJson = new JSONObject();
        // When ro is "1", rp goes between the type and the dash: type "2" with rp "x" gives
        // "A2x-<base64>"; otherwise the token is "A2-<base64>".
        if (PaymentUtils.isUsableString(ro) && "1".equals(ro)) {
          StringBuilder sb = new StringBuilder();
          sb.append("A");
          sb.append(type);
          sb.append(rp);
          sb.append("-");
          sb.append(encoded);
          tokenJson.put("token", sb.toString());
        } else {
          tokenJson.put("token", "A" + type + "-" + encoded);
        }
        PaymentUtils.logDebug("ProcessShanYanLogger", "pre token");
        // The activity is reached through the static weak reference L and closed before the
        // success callback runs; an unset or cleared reference is skipped.
        if (isFinish) {
          Reference<ShanYanOneKeyActivity> weakReference = ShanYanOneKeyActivity.L;
          if (weakReference != null && weakReference.get() != null) {
            ShanYanOneKeyActivity.L.get().finish();
          }
        }
        String result = tokenJson.toString();
        PrefStorage.putLong(this.context, "timeend", 0L);
        ShanYanLoginTask.getInstance().onLoginSuccess(operator, result, uptimeMillis, taskStartTime, time);
      } catch (Exception e2) {
        e2.printStackTrace();
        if (isFinish) {
          Reference<ShanYanOneKeyActivity> weakReference2 = ShanYanOneKeyActivity.L;
          if (weakReference2 != null && weakReference2.get() != null) {
            ShanYanOneKeyActivity.L.get().finish();
          }
        }
        PaymentUtils.logWarning("ExceptionShanYanTask", "getMobileNum Exception_e=", e2);
        ShanYanLoginTask.getInstance().onLoginFail(1014, operator, PaymentUtils.buildErrorJson(1014, e2.getClass().getSimpleName(), "getMobileNum--Exception_e=" + e2.toString()), "1014", e2.getClass().getSimpleName(), uptimeMillis, taskStartTime, time);
      }
    } else {
      // An unusable token ends the task at once with 1014, timed from the current uptime.
      ShanYanLoginTask.getInstance().onLoginFail(1014, operator, PaymentUtils.buildErrorJson(1014, "accessToken为空", "getOneKeyLoginStatus--accessToken为空"), "1014", "accessToken为空", SystemClock.uptimeMillis(), taskStartTime, time);
    }
  }
}
