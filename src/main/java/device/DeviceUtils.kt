package device

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.UUID

/**
 * Device and process facts: the device id, the distribution channel, whether this is the main
 * process, and the coroutine scope of a screen.
 */
object DeviceUtils {

    /** The object itself, for callers that write `DeviceUtils.instance.check(context)`. */
    @JvmStatic
    val instance: DeviceUtils
        get() = this

    /** The Android id of the device; "" when there is none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Eight random lowercase hex characters. */
    @JvmStatic
    fun randomString(): String = UUID.randomUUID().toString().replace("-", "").substring(0, 8)

    /**
     * The distribution channel: the `UMENG_CHANNEL` meta-data of the application, "official" when
     * the manifest names none.
     */
    @JvmStatic
    fun getChannel(context: Context): String {
        val channel = try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("UMENG_CHANNEL")?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return if (channel.isNullOrEmpty()) "official" else channel
    }

    @JvmStatic
    fun getChannelName(context: Context): String = getChannel(context)

    @JvmStatic
    fun channel(context: Context): String = getChannel(context)

    /** Whether this process is the application's main process (its name is the package name). */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean {
        val name = processName(context) ?: return true
        return name == context.packageName
    }

    /**
     * Whether this is one of the app's other processes, not the main one. The push setup after
     * consent (AppStartupInitializer) runs where this is false, in the main process; the
     * Application sets push up itself in the others.
     */
    fun check(context: Context): Boolean = !isMainProcess(context)

    private fun processName(context: Context): String? {
        if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        val pid = Process.myPid()
        return manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    /** The lifecycle coroutine scope of an activity or fragment. */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
