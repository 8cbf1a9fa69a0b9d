/*
 * Shows the app version and a list of items that each open a fixed web page, and hides a debug
 * text block behind a fast-tap gesture on the logo. onCreate inflates the binding, fills in the
 * version and wires the click listeners. onClick either records a logo tap or picks a URL
 * constant, then sends one router request to the plain web page with that URL in the "url2" extra.
 * Five logo taps within about one second unlock, once per activity instance, a text showing the
 * channel, analytics device info, push token, chip ID and the chip ID's SHA-256, which reads
 * deviceInfoUtils.
 */
package com.norritix.zp.ui.settings

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.context.AppContextHolder
import device.DeviceUtils
import com.norritix.zp.databinding.ActivityAboutBinding
import app.click3.ClickRouter
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.commonsdk.UMConfigure
import com.norritix.zp.R
import app.auth.task.AppConstants
import app.util2.DeviceInfo
import java.security.MessageDigest
import java.util.Locale
import app.ui.adapter.AboutLongClickListener
import app.ui.adapter.DebugInfoLongClickListener
import org.json.JSONObject
import app.push.PushManager
import setting.AboutActivityBase

/**
 * 关于
 */
@Router(scheme = "norritix", host = "app", path = "/app/about")
class AboutActivity : AboutActivityBase(), View.OnClickListener {

    lateinit var mBinding: ActivityAboutBinding
    /**
     * Set on the first unlock and never cleared, so the debug text is built at most once per
     * activity instance.
     */
    private var debugUnlocked = false
    /**
     * Sliding window of the uptime of the last five logo taps, oldest at index 0; unused slots
     * stay 0.
     */
    private val tapTimes = LongArray(5)
    /**
     * Must be assigned before the debug unlock reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceInfoUtils: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityAboutBinding.bind(layoutInflater.inflate(R.layout.activity_about, null, false))
        setContentView(mBinding.root)
        setTitleText(R.string.setting_about)

        val versionName = packageManager.getPackageInfo(application.packageName, 0).versionName
        val versionCode = packageManager.getPackageInfo(application.packageName, 0).versionCode
        // The version name and the integer versionCode from the installed package are the two
        // format arguments of app_version.
        val appVersion = getString(R.string.app_version, versionName, versionCode)
        mBinding.versionText.text = appVersion

        mBinding.privacyItem.setOnClickListener(this)
        mBinding.aboutItem.setOnClickListener(this)
        mBinding.userAgreementItem.setOnClickListener(this)
        mBinding.logoImage.setOnClickListener(this)
        mBinding.childSafetyItem.setOnClickListener(this)
        mBinding.thirdPartyItem.setOnClickListener(this)
        mBinding.licenseItem.setOnClickListener(this)

        mBinding.appLogoText.setOnClickListener(ClickRouter(7, this))
        mBinding.appLogoText.setOnLongClickListener(AboutLongClickListener(1, this))

        // 调试界面
        mBinding.inputUrl.visibility = View.GONE
        // Both start hidden; go builds a router request from the raw text of the URL field.
        mBinding.go.visibility = View.GONE
        mBinding.go.setOnClickListener {
            Request.build(mBinding.inputUrl.text.toString()).start()
        }

        // 开发信息
        mBinding.debugInfoText.setOnLongClickListener(DebugInfoLongClickListener(1, this))
    }

    override fun onClick(v: View) {
        var route: String? = null
        when (v.id) {
            R.id.logoImage -> {
                // Shift left by one, dropping the oldest tap, then put the newest at the end.
                System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.size - 1)
                tapTimes[tapTimes.size - 1] = SystemClock.uptimeMillis()
                // Unlock when the oldest of five taps is within 1000 ms of now; e.g. taps at 0,
                // 200, 400, 600 and 900 ms pass. With fewer than five taps, tapTimes[0] is still 0
                // and fails unless uptime itself is under a second.
                if (SystemClock.uptimeMillis() - tapTimes[0] <= 1000) {
                    if (!debugUnlocked) {
                        debugUnlocked = true
                        // 展示渠道号、友盟设备信息、推送令牌和芯片 ID
                        val channel = DeviceUtils.channel(this)
                        val umengDeviceInfo = UMConfigure.getTestDeviceInfo(AppContextHolder.applicationContext)
                        val deviceJSONObject = JSONObject()
                        try {
                            // Any exception here, such as a short or null array, is swallowed and
                            // leaves the JSON object partly or fully empty.
                            deviceJSONObject.put("device_id", umengDeviceInfo[0])
                            deviceJSONObject.put("mac", umengDeviceInfo[1])
                        } catch (ignored: Exception) {
                        }
                        val umengDeviceToken = PushManager.deviceToken
                        val freemeChipId = deviceInfoUtils.getChipId()
                        // 芯片 ID 的 SHA-256：先取内存缓存，再取本地存储，最后重新计算并保存
                        val deviceInfo = deviceInfoUtils
                        // Lookup order is memory field, then key-value storage, then a fresh hash;
                        // the lock on deviceInfo makes this check-and-store one step for any other
                        // code locking the same object.
                        val freemeChipIdSha256 = synchronized(deviceInfo) {
                            var sha256: String? = null
                            if (!deviceInfo.chipIdSha256.isNullOrEmpty()) {
                                sha256 = deviceInfo.chipIdSha256
                            } else {
                                // The stored value overwrites the memory field even when it is
                                // blank.
                                deviceInfo.chipIdSha256 =
                                    deviceInfo.storage().kv().getString("device_info_chip_id_sha256")
                                if (!deviceInfo.chipIdSha256.isNullOrBlank()) {
                                    sha256 = deviceInfo.chipIdSha256
                                } else {
                                    val chipId = deviceInfo.getChipId()
                                    if (!chipId.isNullOrBlank()) {
                                        // Keeps only letters, digits, underscore, dot and hyphen;
                                        // e.g. "ab:12 cd" becomes "ab12cd".
                                        val cleaned = Regex("[^A-Za-z0-9_\\.-]").replace(chipId, "")
                                        if (!TextUtils.isEmpty(cleaned.trim { it <= ' ' })) {
                                            val digest: MessageDigest = deviceInfo.sha256Digest
                                            // The hash input is the cleaned ID uppercased with the
                                            // default locale and encoded as UTF-8.
                                            val bytes = digest.digest(
                                                cleaned.uppercase(Locale.getDefault()).toByteArray(Charsets.UTF_8)
                                            )
                                            var hex = ""
                                            // Each byte becomes two lowercase hex digits, so the
                                            // 32-byte digest gives 64 characters.
                                            for (b in bytes) {
                                                hex += "%02x".format(b)
                                            }
                                            sha256 = hex
                                        }
                                        // If nothing survived cleaning, sha256 is still null here;
                                        // null is kept in memory but not written to storage.
                                        deviceInfo.chipIdSha256 = sha256
                                        deviceInfo.chipIdSha256?.let {
                                            deviceInfo.storage().kv().putString("device_info_chip_id_sha256", it)
                                        }
                                        sha256 = deviceInfo.chipIdSha256
                                    }
                                }
                            }
                            sha256
                        }
                        // Any null part is printed as "null".
                        val debugInfo = "channel:" +
                                channel +
                                "\numengDeviceInfo:" +
                                deviceJSONObject +
                                "\numengDeviceToken:" +
                                umengDeviceToken +
                                "\nfreemeChipId:" +
                                freemeChipId +
                                "\nfreemeChipIdSha256:" +
                                freemeChipIdSha256 +
                                "\n"
                        mBinding.debugInfoText.text = debugInfo
                    }
                }
            }
            // Each item maps to one URL constant; other ids leave route null, so nothing is
            // launched.
            R.id.privacyItem -> route = AppConstants.privacyUrl
            R.id.aboutItem -> route = AppConstants.aboutUrl
            R.id.userAgreementItem -> route = AppConstants.userAgreementUrl
            R.id.childSafetyItem -> route = AppConstants.childSafetyUrl
            R.id.thirdPartyItem -> route = AppConstants.thirdPartyUrl
            R.id.licenseItem -> route = AppConstants.licenseUrl
        }
        if (route != null) {
            Request
                .build("norritix://app/app/plain_web")
                .putExtra("url2", route)
                .start(null, null)
        }
    }
}
