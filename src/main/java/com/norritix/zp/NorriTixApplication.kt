/*
 * Sets up each app process at startup. attachBaseContext pins the font scale to 1.0 and, once the
 * user has agreed to information collection, gives secondary processes their own WebView data
 * directory. onCreate fills shared holders, initializes MMKV and pre-initializes Umeng, sets up
 * the push agent outside the main process, and loads the cached account from the database. After
 * consent it decides whether this is the main process. There it compares the SHA-1 of the first
 * signing certificate with a fixed fingerprint, throwing on mismatch, before running the injected
 * startup initializer; the image loader is installed afterwards.
 */
package com.norritix.zp

import app.context.AppContextHolder
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView
import androidx.core.content.ContextCompat
import base.ApplicationHolder
import app.di.ImageLoaderFactoryImpl
import app.di.InjectableApplication
import coil.Coil
import com.tencent.mmkv.MMKV
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.norritix.zp.data.database.ZpDatabase
import common.AppHelper
import common.initToast
import app.ext.showToast
import device.DeviceUtils
import app.util3.MainActivityChecker
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zp.network.RequestUtils
import app.oss.OssUtils
import app.push.PushManager
import sdk.SdkSettings
import app.util2.AppStartupInitializer
import app.util2.FlagUtils
import app.util2.MacAddressUtils
import app.util2.UmengCustomActionHandler

class NorriTixApplication : InjectableApplication() {

    @Inject
    lateinit var thirdPartyUtils: AppStartupInitializer

    @Inject
    lateinit var flagUtils: FlagUtils

    @Inject
    lateinit var requestUtils: RequestUtils

    @Inject
    lateinit var zpDatabase: ZpDatabase

    @Inject
    lateinit var signCheck2: MacAddressUtils

    override fun attachBaseContext(base: Context?) {
        if (base != null) {
            val configuration = base.resources?.configuration
            if (configuration != null) {
                // 强制使用默认字体大小
                configuration.fontScale = 1.0f
                super.attachBaseContext(base.createConfigurationContext(configuration))
            } else {
                // When base or its configuration is null, the base context is attached unchanged,
                // so the system font scale stays in effect.
                super.attachBaseContext(base)
            }
        } else {
            super.attachBaseContext(base)
        }
        // 为非主进程设置 WebView 数据目录后缀
        CoroutineScope(Dispatchers.Main).launch {
            // Launching on Dispatchers.Main defers this block until the main thread finishes its
            // current work, so it does not run inside attachBaseContext. The suffix is set only
            // after consent is stored under information_agree, and only on API 28+, where
            // Application.getProcessName exists.
            if (flagUtils.mmkv.decodeBool("information_agree", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val processName: String = Application.getProcessName()
                    if (!TextUtils.equals(packageName, processName)) {
                        // The main process, whose name equals the package name, keeps the default
                        // directory. Each other process gets its own suffix, because WebView
                        // cannot share one data directory across processes; an empty process name
                        // falls back to the package name.
                        WebView.setDataDirectorySuffix(if (TextUtils.isEmpty(processName)) packageName else processName)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Order matters: AppHelper.context is set before initToast reads it, and MMKV is
        // initialized before flagUtils.mmkv is read further down.
        SdkSettings.enabled = false
        AppHelper.context = applicationContext
        initToast(AppHelper.context)
        // 初始化MMKV
        MMKV.initialize(this)
        ApplicationHolder.application = this
        // 友盟初始化
        val appContext = applicationContext
        val channel = DeviceUtils.getChannel(this)
        // Logging is turned off first. The same context, key and channel are then kept in
        // AppContextHolder for later use and passed to UMConfigure.preInit.
        UMConfigure.setLogEnabled(false)
        val umengContext = appContext.applicationContext
        AppContextHolder.applicationContext = umengContext
        AppContextHolder.umengKey = "YOUR_UMENG_APP_KEY"
        AppContextHolder.umengSecret = "YOUR_UMENG_MESSAGE_SECRET"
        AppContextHolder.channel = channel
        UMConfigure.preInit(umengContext, "YOUR_UMENG_APP_KEY", channel)
        // The push agent is set up only when DeviceUtils reports a non-main process. The click
        // action falls back to the push context when the callback passes a null context.
        if (!DeviceUtils.isMainProcess(this)) {
            // 推送
            val credentials = PushManager.Credentials()
            val umengCustomActionHandler = UmengCustomActionHandler
            val pushContext = appContext.applicationContext
            PushManager.applicationContext = pushContext
            PushManager.credentials = credentials
            PushManager.clickAction = { context, message -> umengCustomActionHandler(context ?: pushContext, message) }
            PushAgent.setup(pushContext, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET")
        }

        // oss配置
        OssUtils.ossConfig = OssUtils.OssConfig()

        // The account is read synchronously on the main thread, so requestUtils has it before any
        // activity starts.
        requestUtils.cachedAccount = zpDatabase.accountDao().getAccount()

        // 检查是否同意信息收集
        if (flagUtils.mmkv.decodeBool("information_agree", false)) {
            // 判断当前是否为主进程 (结果会被缓存)
            val cachedMainProcess = MainActivityChecker.mainProcessCache
            // mainProcessCache is checked first. On a miss, this process counts as main only if a
            // running process entry has both this pid and a name equal to the package name. A null
            // ActivityManager gives an empty list and so false, and the answer is cached either
            // way.
            val inMainProcess: Boolean
            if (cachedMainProcess != null) {
                inMainProcess = cachedMainProcess
            } else {
                val myPid = Process.myPid()
                val activityManager = ContextCompat.getSystemService(this, ActivityManager::class.java)
                val processes = activityManager?.runningAppProcesses ?: emptyList()
                val result = processes.any { it.pid == myPid && it.processName == packageName }
                MainActivityChecker.mainProcessCache = result
                inMainProcess = result
            }
            // In the main process the signature is checked and third-party SDKs are initialized.
            // Otherwise, if DeviceUtils also reports a secondary process, only push is
            // initialized.
            if (inMainProcess) {
                // 签名校验
                val context = signCheck2.context
                val packageManager = context.packageManager
                val packageName = context.packageName
                var sha1 = ""
                // Each return@run jumps straight to the comparison with sha1 still empty, which
                // fails it. On API 28+ the signers come from SigningInfo: apkContentsSigners when
                // there are several signers, otherwise the rotation history. Older releases use
                // the legacy signatures array.
                run {
                    val signers: Array<Signature>?
                    if (Build.VERSION.SDK_INT >= 28) {
                        val packageInfo = packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        ) ?: return@run
                        val signingInfo: SigningInfo = packageInfo.signingInfo ?: return@run
                        signers = if (signingInfo.hasMultipleSigners()) {
                            signingInfo.apkContentsSigners
                        } else {
                            signingInfo.signingCertificateHistory
                        }
                    } else {
                        val packageInfo = packageManager.getPackageInfo(
                            packageName,
                            PackageManager.GET_SIGNATURES
                        ) ?: return@run
                        signers = packageInfo.signatures
                    }
                    // Only the first signer is used: its bytes are parsed as an X.509 certificate,
                    // the certificate's encoded form is hashed with SHA-1, and the hash is
                    // formatted by MacAddressUtils.toColonHex. Any exception along the way leaves
                    // sha1 empty.
                    if (signers!!.isNotEmpty()) {
                        val bytes = signers.first().toByteArray()
                        val stream = ByteArrayInputStream(bytes)
                        val factory: CertificateFactory? = try {
                            CertificateFactory.getInstance("X509")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (factory != null) {
                            val certificate: Certificate? = try {
                                factory.generateCertificate(stream) as? X509Certificate
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            if (certificate != null) {
                                try {
                                    val digest = MessageDigest.getInstance("SHA1").digest(certificate.encoded)
                                    sha1 = MacAddressUtils.toColonHex(digest)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
                // On a mismatch a toast is shown and the exception ends onCreate before
                // thirdPartyUtils.init and the image loader setup.
                if (sha1.trim() != "9C:7D:A9:3D:8E:CE:07:CD:1E:66:F0:7D:EF:33:5D:D3:EA:06:13:DF".trim()) {
                    showToast(this, "签名不一致")
                    throw Exception("签名不一致")
                }
                // 初始化第三方
                thirdPartyUtils.init(this)
            } else if (!DeviceUtils.isMainProcess(this)) {
                // 初始化推送 (子进程)
                PushManager.initPush(this)
            }
        }
        // 初始化图片加载器
        Coil.setImageLoader(ImageLoaderFactoryImpl(this@NorriTixApplication, this@NorriTixApplication))

    }
}
