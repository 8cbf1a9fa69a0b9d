/*
 * Runs the authorization-page login flow and reports its outcome. openLoginAuth throttles repeated
 * calls and starts SdkLoginController. The operator entry points either log in directly with
 * credentials cached in PrefStorage (loginCucc, loginCtcc) or ask GenAuthnHelper for a token that
 * comes back through TokenListener (loginCmcc). sendToken encrypts the token payload with key
 * material from aesKey and passes the wrapped token to onLoginSuccess. onLoginSuccess and
 * onLoginFail share the flags in LoginState: they clear loginRunning and, depending on
 * preLoginMode, deliver the result to the controller or to AuthReporter.
 */
package app.auth;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

import org.json.JSONObject;

import app.auth.task.SdkLoginCallback;
import app.auth.task.SdkLoginController;
import app.common.PrefStorage;
import app.context.AppContextHolder;
import app.datastore.DataStoreExt;
import app.state.LoginState;
import app.util.PaymentUtils;

public final class ShanYanLoginTask {

  public static volatile ShanYanLoginTask instance;

  public Context context;

  public static ShanYanLoginTask getInstance() {
    if (instance == null) {
      synchronized (ShanYanLoginTask.class) {
        if (instance == null) {
          instance = new ShanYanLoginTask();
        }
      }
    }
    return instance;
  }

  public GenAuthnHelper authHelper;
  public String aesKey;
  /**
   * Must be an SdkLoginCallback, because both result methods cast it; while it is null, those
   * methods return without reporting anything.
   */
  public Callback callback;

  /**
   * operator is the type character TokenListener passes ("1" or "5"), placed after the "A" prefix.
   * With operator "1" and ro not "1" the token is "A1-<base64>". The payload has no au or nlt
   * field, unlike OneKeyLoginTask's.
   */
  public static void sendToken(
      ShanYanLoginTask shanYanLoginTask,
      String requestId,
      String operator,
      String token,
      boolean isFinish,
      long taskStartTime,
      long preTaskStartTime,
      long time) {
    try {
      String rp = PrefStorage.getString(shanYanLoginTask.context, "rp", "");
      String ro = PrefStorage.getString(shanYanLoginTask.context, "ro", "");

      JSONObject json = new JSONObject();
      json.put("ap", rp);
      json.put("tk", token);
      json.put("dd", PrefStorage.getString(shanYanLoginTask.context, "DID", ""));
      json.put("ud", PrefStorage.getString(shanYanLoginTask.context, "uuid", ""));
      json.put("vs", "2.3.6.0");
      json.put("tp", "0");
      // first 16 characters are the key, the rest the IV
      String keyMaterial = AesUtils.keyMaterial(shanYanLoginTask.aesKey);
      byte[] encrypted =
          AesUtils.encrypt(keyMaterial.substring(0, 16), keyMaterial.substring(16), json.toString().getBytes("utf-8"));
      // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING.
      String result = Base64.encodeToString(encrypted, 11);

      JSONObject tokenJson = new JSONObject();
      if (PaymentUtils.isUsableString(ro) && "1".equals(ro)) {
        tokenJson.put("token", "A" + operator + rp + "-" + result);
      } else {
        tokenJson.put("token", "A" + operator + "-" + result);
      }

      PaymentUtils.logDebug("ProcessShanYanLogger", "pre token");

      PrefStorage.putLong(shanYanLoginTask.context, "timeend", 0L);

      // The success result is reported before the authorization page is closed; the failure path
      // also closes the page only after reporting.
      shanYanLoginTask.onLoginSuccess(
          requestId, tokenJson.toString(), taskStartTime, preTaskStartTime, time);

      if (isFinish && shanYanLoginTask.authHelper != null) {
        // 登录请求接口成功,授权页销毁
        shanYanLoginTask.authHelper.quitAuthActivity();
      }
    } catch (Exception e2) {
      PaymentUtils.logWarning("ExceptionShanYanTask", "getMobileNum Exception_e=", e2);
      shanYanLoginTask.onLoginFail(
          1014,
          requestId,
          PaymentUtils.buildErrorJson(
              1014,
              e2.getClass().getSimpleName(),
              "getMobileNum--Exception_e=" + e2.toString()),
          "1014",
          e2.getClass().getSimpleName(),
          taskStartTime,
          preTaskStartTime,
          time);
      if (isFinish && shanYanLoginTask.authHelper != null) {
        shanYanLoginTask.authHelper.quitAuthActivity();
      }
    }
  }

  /**
   * A direct login needs both fakeMobile and accessCode cached, and passes an empty gwAuth.
   * Otherwise the controller starts a fresh login, with preTaskStartTime as its start mark.
   */
  public static void loginCucc(
      ShanYanLoginTask shanYanLoginTask, boolean isFinish, long taskStartTime, long preTaskStartTime, long time) {
    String fakeMobile = PrefStorage.getString(shanYanLoginTask.context, "cucc_fakeMobile", "");
    String accessCode = PrefStorage.getString(shanYanLoginTask.context, "cucc_accessCode", "");
    if (PaymentUtils.isUsableString(fakeMobile) && PaymentUtils.isUsableString(accessCode)) {
      SdkLoginController.getInstance().onLoginStart();
      AppContextHolder.loginWithOperator(
          shanYanLoginTask.context,
          "CUCC",
          accessCode,
          fakeMobile,
          "",
          isFinish,
          taskStartTime,
          preTaskStartTime,
          time);
    } else {
      SdkLoginController.getInstance().startLogin(preTaskStartTime, "CUCC", time);
    }
  }

  public static void loginCtcc(
      ShanYanLoginTask shanYanLoginTask, boolean isFinish, long taskStartTime, long preTaskStartTime, long time) {
    // Same as loginCucc, but a direct login needs all three cached values, gwAuth included.
    String number = PrefStorage.getString(shanYanLoginTask.context, "ctcc_number", "");
    String accessCode = PrefStorage.getString(shanYanLoginTask.context, "ctcc_accessCode", "");
    String gwAuth = PrefStorage.getString(shanYanLoginTask.context, "ctcc_gwAuth", "");
    if (PaymentUtils.isUsableString(number)
        && PaymentUtils.isUsableString(accessCode)
        && PaymentUtils.isUsableString(gwAuth)) {
      SdkLoginController.getInstance().onLoginStart();
      AppContextHolder.loginWithOperator(
          shanYanLoginTask.context,
          "CTCC",
          accessCode,
          number,
          gwAuth,
          isFinish,
          taskStartTime,
          preTaskStartTime,
          time);
    } else {
      SdkLoginController.getInstance().startLogin(preTaskStartTime, "CTCC", time);
    }
  }

  public static void loginCmcc(
      ShanYanLoginTask shanYanLoginTask,
      String requestId,
      boolean isFinish,
      long taskStartTime,
      long preTaskStartTime,
      long time) {
    SdkLoginController.getInstance().onLoginStart();
    // Timeout in seconds, 4 by default, converted to milliseconds for the SDK: a stored 6 gives
    // 6000.
    int timeOut =
        PrefStorage.getInt(
            shanYanLoginTask.context, "openLoginAuthTimeOut", 4);
    // authHelper is dereferenced without a check, so it must be set before loginCmcc runs.
    GenAuthnHelper mAuthHelper = shanYanLoginTask.authHelper;
    mAuthHelper.setOverTime(timeOut * 1000);

    String r7 = PrefStorage.getString(shanYanLoginTask.context, "r7", new String());
    String rt = PrefStorage.getString(shanYanLoginTask.context, "rt", new String());

    // The outcome arrives in TokenListener, which carries requestId, isFinish and the three timing
    // values along.
    mAuthHelper.loginAuth(r7, rt,
        new TokenListener(shanYanLoginTask, requestId, isFinish, taskStartTime, preTaskStartTime, time));
  }

  /**
   * taskStartTime and preTaskStartTime are uptime marks; each reported duration is the current
   * uptime minus one of them.
   */
  public final void onLoginFail(
      int result,
      String func,
      String jsonStr,
      String operator,
      String operatorType,
      long taskStartTime,
      long preTaskStartTime,
      long time) {
    if (this.callback == null) {
      return;
    }

    SdkLoginCallback loginCallback = (SdkLoginCallback) this.callback;
    LoginState.loginRunning.set(false);

    int processName;
    // 1031 always goes to the controller as process 3, even in pre-login mode. Unlike the last
    // branch, it leaves requestDone unchanged, and openLoginAuth checks that flag.
    if (result == 1031) {
      // 拉起授权页调起接口请求频繁
      processName = 3;
      loginCallback.controller.handleResult(
          result,
          func,
          3,
          "3",
          "0",
          jsonStr,
          time + "",
          SystemClock.uptimeMillis() - taskStartTime,
          SystemClock.uptimeMillis() - preTaskStartTime,
          operator,
          operatorType,
          false,
          false);
    } else if (LoginState.preLoginMode) {
      long mPreResultCallbackConsumingTime = SystemClock.uptimeMillis() - LoginState.preResultUptime;
      int stage;

      // Stage is 0 for 1011, with its consuming time reset to 0, 2 for 1023 and 4 for any other
      // code. The timings come from the pre-login marks in LoginState, not from the arguments.
      if (result != 1011) {
        stage = result != 1023 ? 4 : 2;
      } else {
        mPreResultCallbackConsumingTime = 0L;
        stage = 0;
      }

      processName = 4;
      SdkLoginController.dispatchResult(loginCallback.controller, result, jsonStr);

      AuthReporter.getInstance().report(
          result,
          func,
          4,
          stage + "",
          "0",
          jsonStr,
          "" + LoginState.preStartTime,
          mPreResultCallbackConsumingTime,
          SystemClock.uptimeMillis() - LoginState.preStartUptime,
          operator,
          operatorType,
          false,
          false);
    } else {
      // Marks the request finished; openLoginAuth rejects new calls until this is true.
      LoginState.requestDone.set(true);

      int stage = result != 1023 ? 3 : 2;
      processName = 3;

      loginCallback.controller.handleResult(
          result,
          func,
          3,
          stage + "",
          "0",
          jsonStr,
          time + "",
          SystemClock.uptimeMillis() - taskStartTime,
          SystemClock.uptimeMillis() - preTaskStartTime,
          operator,
          operatorType,
          false,
          false);
    }

    PaymentUtils.logDebug("ProcessShanYanLogger", "LoginFailEnd code", result, "processName", processName, "result", jsonStr);
  }

  public final void onLoginSuccess(
      String resultStr,
      String jsonStr,
      long taskStartTime,
      long preTaskStartTime,
      long time) {
    if (this.callback == null) {
      return;
    }

    SdkLoginCallback loginCallback = (SdkLoginCallback) this.callback;
    LoginState.loginRunning.set(false);

    // 成功，保存本次预取号结果
    SdkLoginController mInstance = loginCallback.controller;
    // Written through the controller's context before either branch reports.
    PrefStorage.putBoolean(mInstance.context, "preResult", true);

    int processName;
    // In pre-login mode the result goes through dispatchResult and AuthReporter with pre-login
    // timings. Otherwise the controller gets process 3 with durations measured from the two start
    // marks.
    if (LoginState.preLoginMode) {
      long currentTimePreResult = SystemClock.uptimeMillis() - LoginState.preResultUptime;
      SdkLoginController.dispatchResult(mInstance, 1000, jsonStr);
      AuthReporter.getInstance().report(
          1000,
          resultStr,
          4,
          "4",
          "1",
          "一键登录成功",
          "" + LoginState.preStartTime,
          currentTimePreResult,
          SystemClock.uptimeMillis() - LoginState.preStartUptime,
          "1000",
          "一键登录成功",
          false,
          false);
      processName = 4;
    } else {
      // 拉起授权页成功
      loginCallback.controller.handleResult(
          1000,
          resultStr,
          3,
          "3",
          "1",
          jsonStr,
          time + "",
          SystemClock.uptimeMillis() - taskStartTime,
          SystemClock.uptimeMillis() - preTaskStartTime,
          "1000",
          "拉起授权页成功",
          false,
          false);
      processName = 3;
    }

    PaymentUtils.logDebug("ProcessShanYanLogger", "LoginSuccessEnd code", 1000, "processName", processName, "result", jsonStr);
  }

  public final void openLoginAuth() {
    // With no context, 1014 is reported straight to the controller singleton, bypassing callback.
    if (this.context == null) {
      SdkLoginController.getInstance()
          .handleResult(
              1014,
              "Unknown_Operator",
              3,
              "1",
              "0",
              PaymentUtils.buildErrorJson(1014, "未初始化", "未初始化"),
              System.currentTimeMillis() + "",
              0L,
              0L,
              "1014",
              "未初始化",
              true,
              true);
      return;
    }

    long taskStartTime = SystemClock.uptimeMillis();
    long time = System.currentTimeMillis();
    try {
      PaymentUtils.logDebug("ProcessShanYanLogger", "openLoginAuthMethod start ");
      // Minimum gap between accepted calls, in seconds, 2 by default.
      long limit = PrefStorage.getLong(this.context, "ra", 2L);
      long taskTime = System.currentTimeMillis();
      long elapsed = taskTime - DataStoreExt.lastRequestTime;
      boolean requestFrequentFlag;
      // A call within limit seconds of the last accepted one is rejected and does not move the
      // stamp. A negative gap, as after a wall-clock change, counts as accepted. Example: with
      // limit 2 and a last stamp of 10000, a call at 11500 gives 1500 < 2000 and is rejected; a
      // call at 12500 is accepted and the stamp becomes 12500.
      if ((elapsed < (limit * 1000L)) && elapsed >= 0L) {
        requestFrequentFlag = false;
      } else {
        DataStoreExt.lastRequestTime = taskTime;
        requestFrequentFlag = true;
      }

      // The flag is true for an accepted call. The call still fails with 1031 while requestDone is
      // false, even though the stamp has already been updated.
      if (!requestFrequentFlag || !LoginState.requestDone.get()) {
        ProcessHelper processHelper = ProcessHelper.getInstance();
        Context mContext = this.context;
        String requestId = processHelper.getOperator(mContext);
        // Passing the current uptime as taskStartTime makes the first reported duration about 0,
        // while the second covers the time since this method began.
        onLoginFail(
            1031,
            requestId,
            PaymentUtils.buildErrorJson(1031, "拉起授权页请求频繁", "拉起授权页请求频繁"),
            "1031",
            "拉起授权页请求频繁",
            SystemClock.uptimeMillis(),
            taskStartTime,
            time);
        return;
      }

      LoginState.authStartUptime = SystemClock.uptimeMillis();
      LoginState.authStartTime = System.currentTimeMillis();
      // preLoginMode is cleared only after startLogin returns, so any result reported during that
      // call still sees the previous mode.
      SdkLoginController.getInstance().startLogin(taskStartTime, null, time);
      LoginState.preLoginMode = false;
    } catch (Exception e) {
      e.printStackTrace();
      PaymentUtils.logWarning("ExceptionShanYanTask", "openLoginAuthMethod Exception_e=", e);
      ProcessHelper processHelper = ProcessHelper.getInstance();
      Context mContext = this.context;
      String requestId = processHelper.getOperator(mContext);
      onLoginFail(
          1014,
          requestId,
          PaymentUtils.buildErrorJson(
              1014,
              e.getClass().getSimpleName(),
              "openLoginAuthMethod--Exception_e=" + e.toString()),
          "1014",
          e.getClass().getSimpleName(),
          SystemClock.uptimeMillis(),
          taskStartTime,
          time);
    }
  }

  /**
   * Marker type with no methods; the result methods cast it to SdkLoginCallback.
   */
  public interface Callback {
  }
}
