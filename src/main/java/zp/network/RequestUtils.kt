/*
 * Assembles the signed envelope for API requests. getZpRequest runs on the IO dispatcher and reads
 * the cached account's loginSign. It signs the app id, that sign and the current time with a
 * lazily built HMAC-SHA256 key, adds device fields from buildDevice, and attaches the display
 * cache when extras are off. buildDevice resolves OAID and Android ID from memory, then local
 * storage, then the system. cachedAccount is set by other code and read here, and the single Mac
 * instance is guarded by this object's lock.
 */
package zp.network

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.Device
import com.norritix.zp.data.model.ZpRequest
import device.DeviceUtils
import app.context.AppContextHolder
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.push.PushManager
import app.util2.DeviceInfo as DeviceInfoUtils
import app.util2.OaidSaver
import app.util2.UuidStore

class RequestUtils(
    private val context: Context,
    private val UUIDUtils: UuidStore,
    private val deviceInfoUtils: DeviceInfoUtils
) {
    /**
     * Volatile because it may be written on one thread and read in getZpRequest on an IO worker;
     * null leaves loginSign out of both the signature and the request.
     */
    @Volatile
    var cachedAccount: AccountEntity? = null

    /** The signed-in account (null when logged out), under the names its callers use. */
    val account: AccountEntity? get() = cachedAccount
    val accountEntity: AccountEntity? get() = cachedAccount
    val d: AccountEntity? get() = cachedAccount

    // 密钥和算法实例缓存
    private val secretKey by lazy {
        SecretKeySpec(
            "YOUR_HMAC_KEY".toByteArray(), "hmac-sha256"
        )
    }

    /**
     * Mac is stateful and not safe for concurrent use, so each doFinal on this shared instance
     * runs under the RequestUtils lock; doFinal also resets it for the next call.
     */
    private val hmacInstance by lazy {
        Mac.getInstance("hmac-sha256").apply {
            init(secretKey)
        }
    }

    /**
     * 构建设备参数
     */
    fun buildDevice(
        withExtras: Boolean
    ): Device {
        // The UUID is reloaded and cached on every call under the store's lock, so concurrent
        // builds cannot interleave the write and the read of cachedUuid.
        val uuid = synchronized(UUIDUtils) {
            UUIDUtils.cachedUuid = UUIDUtils.loadOrCreateUuid().first
            UUIDUtils.cachedUuid
        }
        val deviceId = DeviceUtils.getDeviceId(context)
        val releaseVer = android.os.Build.VERSION.RELEASE
        val sdkVer = android.os.Build.VERSION.SDK_INT.toString()
        val brand = android.os.Build.BRAND
        val model = android.os.Build.MODEL
        val imei = deviceInfoUtils.getImeiMd5()

        // OAID：优先使用内存缓存，其次本地存储，都没有时按机型通过 MSA 异步获取
        var oaid = deviceInfoUtils.oaid
        if (oaid.isNullOrBlank()) {
            oaid = deviceInfoUtils.flagUtils.getMmkv().getString("device_info_oaid")
            if (!oaid.isNullOrBlank()) {
                deviceInfoUtils.oaid = oaid
            } else {
                // OAID is requested only on API levels above 28, or on 28 for the four listed
                // brands; an unlisted brand on 28, or any device on 27, never asks and sends the
                // empty value.
                val supported = when {
                    Build.VERSION.SDK_INT > 28 -> true
                    Build.VERSION.SDK_INT == 28 -> when (brand.lowercase(Locale.getDefault())) {
                        "vivo", "xiaomi", "huawei", "honor" -> true
                        else -> false
                    }
                    else -> false
                }
                if (supported) {
                    try {
                        // The request is asynchronous, so this build still sends the empty OAID; a
                        // null helper skips the request, and any exception is only printed.
                        deviceInfoUtils.helper?.requestOaid(OaidSaver(deviceInfoUtils))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Android ID：优先使用内存缓存，其次本地存储，最后读取系统值并补齐/截取为 16 位后保存
        var androidId = deviceInfoUtils.androidId
        if (androidId.isNullOrBlank()) {
            androidId = deviceInfoUtils.flagUtils.getMmkv().getString("device_info_android_id")
            if (!androidId.isNullOrBlank()) {
                deviceInfoUtils.androidId = androidId
            } else {
                val systemId: String? =
                    Settings.Secure.getString(deviceInfoUtils.context.contentResolver, "android_id")
                if (!systemId.isNullOrBlank()) {
                    var fixedId: String = systemId
                    // Example: a 6-character ID "abc123" gets ten '9's and becomes
                    // "abc1239999999999"; a 20-character ID keeps its first 16.
                    if (fixedId.length < 16) {
                        repeat(16 - fixedId.length) {
                            fixedId += "9"
                        }
                    } else if (fixedId.length > 16) {
                        fixedId = fixedId.substring(0, 16)
                    }
                    // The fixed value goes to storage and memory. A blank system ID is stored
                    // nowhere, so the lookup repeats on the next build.
                    deviceInfoUtils.flagUtils.getMmkv().putString("device_info_android_id", fixedId)
                    deviceInfoUtils.androidId = fixedId
                    androidId = fixedId
                } else {
                    androidId = ""
                }
            }
        }

        val screenWidth = DeviceInfoUtils.screenWidth().toString()
        val screenHeight = DeviceInfoUtils.screenHeight().toString()
        val appVer = deviceInfoUtils.context.packageManager
            .getPackageInfo(deviceInfoUtils.context.packageName, 0).versionName ?: ""
        val appVc = deviceInfoUtils.getVersionCode().toString()
        // Push token and chip ID are read only when extras are requested; otherwise they are null
        // in the Device.
        val pushId = if (withExtras) PushManager.deviceToken else null
        val chipId = if (withExtras) deviceInfoUtils.getChipId() else null
        return Device(
            deviceId = deviceId,
            channel = DeviceUtils.getChannel(context),
            platform = "android",
            osVersion = releaseVer,
            osVersionInt = sdkVer,
            hsman = brand,
            hstype = model,
            imeiMd5 = imei,
            oaid = oaid,
            androidId = androidId,
            width = screenWidth,
            height = screenHeight,
            versionName = appVer,
            versionCode = appVc,
            umengDeviceToken = pushId,
            chipId = chipId
        )
    }

    /**
     * 构建请求参数
     */
    suspend fun <T> getZpRequest(
        data: T, withExtras: Boolean
    ): ZpRequest<T> = withContext(Dispatchers.IO) {
        val sortedData = cachedAccount
        val loginSign = sortedData?.loginSign
        val ts = System.currentTimeMillis()
        // Example: with no account and ts 1000, the signed string is the app id followed directly
        // by 1000; a loginSign sits between the two. The same ts is placed in the request.
        val secretData = "YOUR_APP_ID" + (loginSign ?: "") + ts
        val sign = synchronized(this@RequestUtils) {
            val sig = hmacInstance.doFinal(secretData.toByteArray())
            // Each byte, negative ones included, becomes two lowercase hex digits, so the 32-byte
            // digest gives a 64-character sign.
            sig.indices.joinToString("") {
                String.format("%02x", sig[it])
            }
        }
        val device = buildDevice(withExtras)
        // The cache is attached only to requests without extras and only when it has entries;
        // otherwise the field is null.
        val cacheKeys = if (!withExtras && AppContextHolder.cache.isNotEmpty()) {
            AppContextHolder.cache
        } else {
            null
        }
        ZpRequest(
            "YOUR_APP_ID",
            ts,
            device,
            sign,
            loginSign,
            data,
            cacheKeys
        )
    }

}
