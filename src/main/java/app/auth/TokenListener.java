/*
 * Receives the result of GenAuthnHelper.loginAuth for one loginCmcc call and turns it into a
 * success or a failure on ShanYanLoginTask. A resultCode of 103000 with a non-empty token makes
 * sure a uuid is stored, then passes the token to sendToken with type "1" or "5". Other outcomes
 * are reported through onLoginFail as 1003, 1007 or 1014, except 200020, which is dropped without
 * a report. After most reported failures the authorization page is closed, when quitActivity is
 * set and the task holds an authHelper.
 */
package app.auth;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;

import org.json.JSONObject;

import device.DeviceUtils;
import app.common.PrefStorage;
import app.context.AppContextHolder;
import app.util.PaymentUtils;

public final class TokenListener implements GenTokenListener {
  public final ShanYanLoginTask task;
  public final String requestId;
  /**
   * The three timing values are forwarded unchanged to sendToken or onLoginFail as taskStartTime,
   * preTaskStartTime and time.
   */
  public final long startUptime;
  public final long preUptime;
  public final boolean quitActivity;
  public final long startMillis;

  public TokenListener(
      ShanYanLoginTask task, String requestId, boolean quitActivity, long startUptime, long preUptime, long startMillis) {
    this.task = task;
    this.requestId = requestId;
    this.quitActivity = quitActivity;
    this.startUptime = startUptime;
    this.preUptime = preUptime;
    this.startMillis = startMillis;
  }

  @Override
  public void onGetTokenComplete(int cmcc, JSONObject json) {
    ShanYanLoginTask mTask = this.task;
    boolean mQuitActivity = this.quitActivity;

    try {
      String token;
      if (json != null) {
        if (json.has("resultCode")) {
          int resultCode = json.optInt("resultCode");
          // A 103000 result without a token key falls through to the code checks below and ends as
          // 1003.
          if (json.has("token") && resultCode == 103000) {
            token = json.optString("token");
            // An empty token is reported as 1003 without closing the page, unlike the other
            // reported failures.
            if (!PaymentUtils.isUsableString(token)) {
              this.task.onLoginFail(
                  1003,
                  this.requestId,
                  PaymentUtils.buildErrorJson(resultCode, AppContextHolder.getDescription(json), "loginAuth()" + json.toString()),
                  "" + resultCode,
                  AppContextHolder.getDescription(json),
                  this.startUptime,
                  this.preUptime,
                  this.startMillis);
              return;
            }

            int cmccSwitch =
                PrefStorage.getInt(
                    mTask.context, "cmccSwitch", 1);
            String savedUuid =
                PrefStorage.getString(
                    mTask.context, "uuid", "");
            // sendToken reads uuid for its ud field, so a blank value is replaced first by the
            // current millis followed by a random string.
            if (PaymentUtils.isNullOrEmptyTrimmed(savedUuid)) {
              String uuid = System.currentTimeMillis() + DeviceUtils.randomString();
              PrefStorage.putString(
                  mTask.context, "uuid", uuid);
            }
            // cmccSwitch 1, the default, sends type "1", giving an "A1" token prefix; any other
            // value sends "5".
            if (1 == cmccSwitch) {
              ShanYanLoginTask.sendToken(
                  this.task,
                  this.requestId,
                  "1",
                  token,
                  this.quitActivity,
                  this.startUptime,
                  this.preUptime,
                  this.startMillis);
            } else {
              ShanYanLoginTask.sendToken(
                  this.task,
                  this.requestId,
                  "5",
                  token,
                  this.quitActivity,
                  this.startUptime,
                  this.preUptime,
                  this.startMillis);
            }
            return;
          }

          // These five codes are reported as 1007. 200020 ends the callback with no report,
          // leaving loginRunning and the page unchanged. Any other code, including the 0 that
          // optInt gives for a non-numeric value, becomes 1003. Each report carries the SDK's own
          // resultCode and description in the error JSON and in the operator fields.
          if (resultCode != 102101
              && resultCode != 102102
              && resultCode != 102103
              && resultCode != 200025
              && resultCode != 102507) {
            if (resultCode == 200020) {
              return;
            }

            this.task.onLoginFail(
                1003,
                this.requestId,
                PaymentUtils.buildErrorJson(resultCode, AppContextHolder.getDescription(json), "loginAuth()" + json.toString()),
                "" + resultCode,
                AppContextHolder.getDescription(json),
                this.startUptime,
                this.preUptime,
                this.startMillis);
            if (!mQuitActivity) {
              return;
            }

            GenAuthnHelper mAuthHelper = mTask.authHelper;
            if (mAuthHelper == null) {
              return;
            }

            mAuthHelper.quitAuthActivity();
            return;
          }

          this.task.onLoginFail(
              1007,
              this.requestId,
              PaymentUtils.buildErrorJson(resultCode, AppContextHolder.getDescription(json), "loginAuth()" + json.toString()),
              "" + resultCode,
              AppContextHolder.getDescription(json),
              this.startUptime,
              this.preUptime,
              this.startMillis);
          if (!mQuitActivity) {
            return;
          }

          GenAuthnHelper mAuthHelper = mTask.authHelper;
          if (mAuthHelper == null) {
            return;
          }

          mAuthHelper.quitAuthActivity();
          return;
        } else {
          this.task.onLoginFail(
              1003,
              this.requestId,
              PaymentUtils.buildErrorJson(1003, AppContextHolder.getDescription(json), "loginAuth()" + json.toString()),
              "1003",
              AppContextHolder.getDescription(json),
              this.startUptime,
              this.preUptime,
              this.startMillis);
          if (!mQuitActivity) {
            return;
          }

          GenAuthnHelper mAuthHelper = mTask.authHelper;
          if (mAuthHelper == null) {
            return;
          }

          mAuthHelper.quitAuthActivity();
          return;
        }
      }

      // Reached only for a null result.
      this.task.onLoginFail(
          1003,
          this.requestId,
          PaymentUtils.buildErrorJson(1003, "SDK获取token失败", "SDK获取token失败"),
          "1003",
          "SDK获取token失败",
          this.startUptime,
          this.preUptime,
          this.startMillis);
      if (!mQuitActivity) {
        return;
      }

      GenAuthnHelper mAuthHelper = mTask.authHelper;
      if (mAuthHelper == null) {
        return;
      }

      mAuthHelper.quitAuthActivity();
    } catch (Exception e) {
      e.printStackTrace();
      PaymentUtils
          .logWarning("ExceptionShanYanTask", "mCMCCLoginMethod--Exception_e=" + e.toString());
      this.task.onLoginFail(
          1014,
          this.requestId,
          PaymentUtils.buildErrorJson(1014, e.getClass().getSimpleName(), "mCMCCLoginMethod--Exception_e=" + e.toString()),
          "1014",
          e.getClass().getSimpleName(),
          this.startUptime,
          this.preUptime,
          this.startMillis);
      if (!mQuitActivity) {
        return;
      }

      GenAuthnHelper mAuthHelper = mTask.authHelper;
      if (mAuthHelper == null) {
        return;
      }

      mAuthHelper.quitAuthActivity();
    }
  }
}
