/*
 * Runs the app's one-time startup. It first subscribes the account observer to login changes, but
 * only in the process whose name equals the package name. It then configures Umeng analytics, then
 * Umeng push with vendor channels, then the one-key login SDKs, and finally loads the startup
 * config. Static holders carry the application context between steps: AppContextHolder,
 * PushManager and ShanYanContextHolder are filled before the SDK calls that read them back. Login
 * SDK startup runs as a StartupTask on SdkLoginController's single-thread executor. The cached
 * config is applied synchronously, and a refresh is launched on the IO dispatcher without waiting
 * for it.
 */
package app.util2

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import app.dialog.SharedHelpers
import app.state.LoginState
import app.auth.core.ShanYanManager
import app.auth.log.CmccManager
import app.auth.sign.AppSignUtils
import app.auth.task.SdkLoginController
import app.auth.task.StartupTask
import device.DeviceUtils
import app.common.ShanYanContextHolder
import app.di.AccountObserver
import app.di.AppViewModel
import app.push.CustomMessageHandler
import app.push.NotificationClickHandler
import app.push.PushManager
import app.context.AppContextHolder
import com.cmic.gen.sdk.auth.GenAuthnHelper
import com.sdk.base.module.manager.SDKManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.unikuwei.mianmi.account.shield.UniAccountHelper
import com.norritix.zp.data.model.StartupConfigResponse
import com.norritix.zp.data.database.entity.AccountEntity
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

/**
 * Central initializer for app-wide SDKs and bootstrap tasks.
 *
 * 职责：
 * - 仅在主进程中订阅账号状态变化。
 * - 初始化友盟统计 / 推送、闪验等 SDK，并加载启动配置。
 */
class AppStartupInitializer(
    private val flagUtils: FlagUtils,
    deviceInfoUtils: DeviceInfo,
    private val appViewModel: AppViewModel,
) {

    // 标志位：是否已完成 SDK 初始化
    @Volatile
    private var initialized = AtomicBoolean(false)

    /**
     * Initializes analytics, push and one-key login SDKs, then loads the startup config.
     */
    fun init(context: Context) {
        // getAndSet returns the previous value, so only the first call on this instance goes on.
        // The flag is set before any work, so a call that throws partway is not re-run by later
        // calls.
        if (initialized.getAndSet(true)) {
            return
        }

        // --- Part 1：仅在主进程订阅账号状态变化 ---
        val packageName = appViewModel.context.packageName
        val processId = Process.myPid()
        val activityManager = appViewModel.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If the process list throws or comes back null, processName becomes empty, fails the
        // package-name match and no observer is registered.
        val runningProcesses: List<ActivityManager.RunningAppProcessInfo>? = try {
            activityManager.runningAppProcesses
        } catch (e: RuntimeException) {
            null
        }
        val processName = runningProcesses?.firstOrNull { it.pid == processId }?.processName.orEmpty()
        // A process declared as ":push" is named "<package>:push", so it fails this match and
        // skips the login subscription.
        if (packageName == processName) {
            val accountObserver = AccountObserver(appViewModel)
            val loginObserver = AppViewModel.FunctionObserver { accountObserver(it as AccountEntity?) }
            // observeForever has no lifecycle owner, so this observer stays registered until
            // something removes it explicitly.
            appViewModel.loginLiveData.observeForever(loginObserver)
        }

        // --- Part 2：SDK 初始化 ---

        val appContext = context.applicationContext

        // 1. 友盟统计
        UMConfigure.setLogEnabled(false)
        val umengContext = appContext.applicationContext
        // AppContextHolder must hold the context before UMConfigure.init, which also takes its
        // key, channel and secret from that holder.
        AppContextHolder.applicationContext = umengContext
        UMConfigure.init(
            /* context = */ umengContext,
            /* appKey = */ AppContextHolder.umengKey,
            /* channel = */ AppContextHolder.channel,
            /* deviceType = */ UMConfigure.DEVICE_TYPE_PHONE,
            /* pushSecret = */ AppContextHolder.umengSecret
        )
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

        // 2. 推送
        if (!DeviceUtils.instance.check(context)) {
            // 绑定 SDK 的 Context
            val pushContext = appContext.applicationContext
            // initPush and every vendor registration below read PushManager.applicationContext, so
            // it is assigned first.
            PushManager.applicationContext = pushContext

            PushManager.initPush(pushContext)

            // 厂商通道注册依赖配置的 key
            PushManager.credentials?.let { creds ->
                val miAppId = creds.miAppId
                // Xiaomi, Meizu and Oppo register only when both of their values are non-blank.
                // Huawei and Vivo register whenever credentials is non-null.
                if (!miAppId.isBlank()) {
                    val miAppKey = creds.miAppKey
                    if (!miAppKey.isBlank()) {
                        MiPushRegistar.register(PushManager.applicationContext, miAppId, miAppKey)
                    }
                }
                HuaWeiRegister.register(PushManager.applicationContext as Application)
                val mzAppId = creds.mzAppId
                if (!mzAppId.isBlank() && !creds.mzAppKey.isBlank()) {
                    MeizuRegister.register(PushManager.applicationContext, mzAppId, creds.mzAppKey)
                }
                val oppoAppKey = creds.oppoAppKey
                if (!oppoAppKey.isBlank()) {
                    val oppoAppSecret = creds.oppoAppSecret
                    if (!oppoAppSecret.isBlank()) {
                        OppoRegister.register(
                            PushManager.applicationContext,
                            oppoAppKey,
                            oppoAppSecret
                        )
                    }
                }
                VivoRegister.register(PushManager.applicationContext)
            }

            val pushAgent = PushAgent.getInstance(PushManager.applicationContext)
            pushAgent.setDisplayNotificationNumber(0)
            pushAgent.setMessageHandler(CustomMessageHandler())
            pushAgent.setNotificationClickHandler(NotificationClickHandler())
            // An unset PUSH_SWITCH decodes as true, so push stays on unless false was stored.
            PushManager.setPushEnabled(
                flagUtils.getMmkv().decodeBool("PUSH_SWITCH", true)
            )
        }

        // 3. 一键登录 / 一验通登录
        Log.e("Shanyan", "init")
        // ShanYanContextHolder.context must be set before the SDK setup below reads it as
        // shanYanContext.
        ShanYanContextHolder.context = appContext.applicationContext
        ShanYanManager.getInstance()

        val controller = SdkLoginController.getInstance()
        CmccManager.log("ProcessShanYanLogger", "getMacEnable", false)
        val shanYanManager = ShanYanManager.getInstance()
        // The MAC flag is cleared and the SDK debug and logging switches are turned off before the
        // login controller is initialized.
        LoginState.macEnabled = false
        SDKManager.setDebug(false)
        UniAccountHelper.getInstance().setLogEnable(false)
        GenAuthnHelper.setDebugMode(false)

        val manager = ShanYanManager.getInstance()
        val shanYanContext = ShanYanContextHolder.context
        val callback = SharedHelpers()
        val loginController = SdkLoginController.getInstance()
        val sdkContext = shanYanContext.applicationContext

        try {
            CmccManager.log("ProcessShanYanLogger", "initialization")
            // The controller gets its callback and context, and LoginState.retryCount is reset to
            // zero, before init and the StartupTask run.
            loginController.sharedHelpers = callback
            loginController.appContext = sdkContext
            LoginState.retryCount = 0
            // When this check fails, the whole login SDK startup is skipped without any warning.
            if (ShanYanContextHolder.isAvailable(1, sdkContext)) {
                val packageSign = AppSignUtils.packageSign(sdkContext)
                CmccManager.log(
                    "ProcessShanYanLogger",
                    "initialization start_version",
                    "2.3.6.0",
                    "_appId",
                    "YOUR_APP_ID",
                    "_packageSign",
                    packageSign,
                    "_packageName",
                    AppSignUtils.packageName(sdkContext)
                )
                // The executor is created only when absent, so one that is already set is reused.
                if (loginController.executor == null) {
                    loginController.executor = Executors.newSingleThreadExecutor()
                }
                loginController.init(sdkContext)
                val startupTask = StartupTask(loginController)
                // Only the caller that flips LoginState.initializing from false queues the task.
                // Any later caller logs a warning, and nothing here resets the flag.
                if (!LoginState.initializing.getAndSet(true)) {
                    val executor = loginController.executor
                    // Non-null here, because the check above assigns an executor when it is null.
                    executor!!.execute(startupTask)
                } else {
                    CmccManager.logWarning("ExceptionShanYanTask", "initialization is in progress")
                }
            }
        } catch (e: Exception) {
            // Exceptions from login SDK setup are logged and swallowed, so the config loading
            // below still runs.
            e.printStackTrace()
            CmccManager.logWarning("ExceptionShanYanTask", "initialization Exception_e", e)
        }

        // 4. 服务端开关配置预加载
        val configJson = appViewModel.flagUtils.getMmkv().decodeString("zero_config_v1")
        // A missing key and JSON that Moshi rejects both leave startupConfig null instead of
        // failing init.
        val startupConfig: StartupConfigResponse? = try {
            if (configJson == null) {
                null
            } else {
                appViewModel.moshi.adapter(StartupConfigResponse::class.java).fromJson(configJson)
            }
        } catch (e: Exception) {
            null
        }
        // The cached value is set before the refresh launches, so readers see the last stored
        // config until the refresh finishes.
        appViewModel.startupConfig = startupConfig
        // This scope is not tied to any lifecycle, and the refresh runs after init has returned.
        CoroutineScope(Dispatchers.IO).launch {
            appViewModel.refreshStartupConfig()
        }
    }
}
