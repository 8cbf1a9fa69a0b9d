/*
 * Reads and caches device identifiers and app or screen facts. Chip id, IMEI and IMEI MD5 each use
 * three tiers: a volatile field, then the MMKV store from flagUtils, then the system source, with
 * the result written back to both. flagUtils is lateinit and must be assigned before any getter
 * that uses the store, or the access throws. getImeiMd5 builds on getImei, and OaidSaver writes
 * into the same store and oaid field.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import java.security.MessageDigest
import java.util.regex.Pattern

class DeviceInfo(val context: Context) {
    lateinit var flagUtils: FlagUtils
    @Volatile
    var cachedDeviceId: String? = null
    @Volatile
    var imeiMd5: String? = null
    @Volatile
    var imei: String? = null
    @Volatile
    var cachedValue: String? = null
    @Volatile
    var chipId: String? = null
    /** The chip id's SHA-256 (the about screen computes and stores it). */
    @Volatile
    var chipIdSha256: String? = null
    @Volatile
    var oaid: String? = null
    @Volatile
    var androidId: String? = null

    /**
     * Resolved once on first use and may be null when the phone service is unavailable, so it is
     * null-checked before use.
     */
    private val telephonyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.getSystemService("phone") as TelephonyManager?
    }

    /**
     * A single shared MessageDigest instance; getImeiMd5 is synchronized, so its calls do not
     * share it at the same time.
     */
    private val md5Digest by lazy {
        MessageDigest.getInstance("MD5")
    }

    val sha256Digest: MessageDigest by lazy {
        MessageDigest.getInstance("SHA-256")
    }

    /** The store the device values are kept in. */
    fun storage(): FlagUtils = flagUtils

    @JvmName("readChipId") // the chipId cache's getter has the JVM name
    @Synchronized
    fun getChipId(): String {
        // A blank cached or stored value counts as absent, so an empty chip id is looked up again
        // on every call.
        val cached = chipId
        if (!cached.isNullOrBlank()) {
            return cached
        }
        val stored = flagUtils.getMmkv().get("device_info_chip_id")
        if (!stored.isNullOrBlank()) {
            chipId = stored
            return stored
        }
        // A missing setting or any exception becomes an empty string, which is still written to
        // the store and the field.
        val value = try {
            Settings.Global.getString(
                context.contentResolver,
                "security_chipid"
            ) ?: ""
        } catch (e: Exception) {
            ""
        }
        flagUtils.getMmkv().put("device_info_chip_id", value)
        chipId = value
        return value
    }

    @JvmName("readImei") // the imei cache's getter has the JVM name
    fun getImei(): String? {
        // Unlike the other two getters this one is not synchronized, so two threads can both reach
        // the telephony lookup.
        if (!imei.isNullOrBlank()) return imei
        var result = flagUtils.getMmkv().get("device_info_imei")

        if (!result.isNullOrBlank()) {
            imei = result
            return result
        }

        // Without READ_PHONE_STATE, whatever the store returned (null or blank) is handed back,
        // and nothing is cached.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            result = null
            if (telephonyManager != null) {
                val manager = telephonyManager!!
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    // API 26 and up uses the public imei property. Older versions first try the
                    // hidden getImei(int) for slot 0 and keep it only if it is all digits.
                    // Otherwise they read the ril.gsm.imei system property and take its first
                    // comma-separated entry.
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            result = manager.imei
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    } else {
                        val imei1 = try {
                            manager.javaClass.getMethod("getImei", Int::class.javaPrimitiveType)
                                .invoke(manager, 0) as String?
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            null
                        }
                        if (!TextUtils.isEmpty(imei1) && TextUtils.isDigitsOnly(imei1)) {
                            result = imei1
                        } else {
                            try {
                                val systemProperties = Class.forName("android.os.SystemProperties")
                                val get = systemProperties.getMethod("get", String::class.java, String::class.java)
                                val property = get.invoke(null, "ril.gsm.imei", "") as String
                                if (!TextUtils.isEmpty(property)) {
                                    val imeiArray = property.split(",").toTypedArray()
                                    if (imeiArray.size > 0) {
                                        result = imeiArray[0]
                                    }
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            // An empty string is stored instead of null, but since blank is treated as absent the
            // lookup repeats on later calls.
            if (result == null) {
                result = ""
            }
            flagUtils.getMmkv().put("device_info_imei", result)
            imei = result
        }
        return result
    }
    @JvmName("readImeiMd5") // the imeiMd5 cache's getter has the JVM name
    @Synchronized
    fun getImeiMd5(): String? {
        // An empty field falls through to the store, and a blank stored value falls through to
        // recomputing from the IMEI.
        if (!imeiMd5.isNullOrEmpty()) return imeiMd5
        imeiMd5 = flagUtils.getMmkv().get("device_info_imei_md5")
        if (!imeiMd5.isNullOrBlank()) return imeiMd5

        val imei = getImei()?.takeIf { it.isNotBlank() } ?: return null
        // Drops every character outside letters, digits, underscore, dot and hyphen. For example,
        // "35 12-9" becomes "3512-9" before hashing.
        val p = Pattern.compile("[^A-Za-z0-9_\\.-]")
        val newStr = p.matcher(imei).replaceAll("")
        imeiMd5 = if (!TextUtils.isEmpty(newStr.trim { it <= ' ' })) {
            // Hashes the platform-default bytes of the cleaned IMEI. Each of the 16 digest bytes
            // is formatted as two lowercase hex digits, giving a 32-character string.
            val digest = md5Digest.digest(newStr.toByteArray())
            var md5Str = ""
            for (b in digest) {
                md5Str += String.format("%02x", b)
            }
            md5Str
        } else null

        imeiMd5?.let { flagUtils.getMmkv().put("device_info_imei_md5", it) }
        return imeiMd5
    }

    fun getVersionCode(): Long {
        // longVersionCode exists only from API 28; earlier versions widen the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
        }
    }

    fun getScreenWidth(): Int = screenWidth()

    /** The screen's size through an instance, as the screens holding one call it. */
    fun screenWidth(): Int = Companion.screenWidth()

    fun screenHeight(): Int = Companion.screenHeight()

    companion object {
        // Uses the system Resources, so these are the whole display's pixel sizes rather than an
        // activity's window.
        fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
        fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
    }

    var helper: MsaUtil? = null

}
