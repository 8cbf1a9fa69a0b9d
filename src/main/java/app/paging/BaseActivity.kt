/*
 * Gives each screen shared behavior: a reused blocking loading dialog, keyboard hiding, a default
 * resource configuration, forwarding of QQ SDK results and a runtime-permission flow. In that
 * flow, requestPermissions collects the permissions not yet granted and either reports success at
 * once or shows an explanation dialog. The dialog's actions feed a PermissionResultCallback. That
 * callback either reports failure, or stores the caller's callback in pendingPermissionCallback
 * and starts permissionLauncher, whose result later invokes the stored callback. Only one pending
 * callback is kept, so a new launch replaces an earlier one still waiting.
 */
package app.paging

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.norritix.zp.R
import app.dialog.ConfirmDialogBuilder
import app.dialog.MessageDialog
import app.dialog.StyledDialog
import app.thirdparty.uiListener
import statusbar.StatusBarUtils
import com.tencent.tauth.Tencent

/**
 * Base activity class
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * Built on the first showLoading and reused until dismissLoading or onDestroy clears it, so
     * repeated showLoading calls show a single dialog.
     */
    private var loadingDialog: StyledDialog? = null
    /**
     * Set by PermissionResultCallback just before a launch and read when the result arrives; a
     * later launch overwrites it.
     */
    var pendingPermissionCallback: ((Boolean) -> Unit)? = null

    private val appVersionCode: String by lazy {
        packageManager.getPackageInfo(packageName, 0).versionCode.toString()
    }

    /**
     * Registered while the activity is constructed, because the Activity Result API needs
     * registration before the activity starts. The callback gets true only if every requested
     * permission was granted. An empty result map also gives true, since all() on an empty
     * collection is true.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        pendingPermissionCallback?.invoke(grants.values.all { it })
    }

    // Applies a default configuration (e.g. font scale 1) to the resources
    final override fun getResources(): Resources {
        // Runs on every resources lookup, so each call resets the shared Resources to a default
        // Configuration; final, so subclasses cannot skip the reset.
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    // Forwards QQ login and share results to the QQ SDK
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results that carry data and one of these request codes reach the QQ SDK; other
        // results go only through the default handling.
        if (data != null && (requestCode == 10103 || requestCode == 10104 || requestCode == 11101)) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.cancel()
        // Clears the reference so the dialog is not kept after the activity ends.
        loadingDialog = null
    }

    override fun onResume() {
        super.onResume()
    }

    fun dismissLoading() {
        // Dismissing is skipped on a destroyed activity, but the reference is still dropped, so
        // the next showLoading builds a new dialog.
        if (!isDestroyed) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }


    fun hideKeyboard() {
        val currentFocus = currentFocus
        // Does nothing when no view has focus or when the focused view is not attached to a
        // window.
        currentFocus?.windowToken?.let {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    fun requestPermissions(callback: ((Boolean) -> Unit)?, permissions: Array<String>) {
        val callbackInterface = PermissionResultCallback(this, callback)
        // Only permissions not yet granted are kept; if none remain, the callback gets true at
        // once through an empty array.
        val deniedList = ArrayList<String>()
        for (s in permissions) {
            if (ContextCompat.checkSelfPermission(this, s) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(s)
            }
        }
        val deniedPermissions = deniedList.toTypedArray()
        if (deniedPermissions.isNotEmpty()) {
            val permsList = deniedPermissions.toMutableList()
            // Write and read storage share one explanation, so read is dropped to avoid repeating
            // it. This trimmed list only shapes the message; a retry requests the full denied
            // array.
            if (permsList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permsList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permsList.remove(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            // Fine location is dropped from the message list when coarse location is also denied.
            if (permsList.contains(Manifest.permission.ACCESS_FINE_LOCATION) && permsList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permsList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            var deniedInfo = ""
            // Example: camera and audio denied give the camera title and summary, a newline, then
            // the mic title and summary; permissions without a case add no explanation.
            permsList.forEachIndexed { index, s ->
                when (s) {
                    Manifest.permission.READ_PHONE_STATE -> {
                        deniedInfo += getString(R.string.permission_phone_title) + getString(
                            R.string.permission_phone_summary
                        )
                    }

                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE -> {
                        deniedInfo += getString(R.string.permission_storage_title) + getString(
                            R.string.permission_storage_summary
                        )
                    }

                    Manifest.permission.CAMERA -> {
                        deniedInfo += getString(R.string.permission_camera_title) + getString(
                            R.string.permission_camera_summary
                        )
                    }

                    Manifest.permission.RECORD_AUDIO -> {
                        deniedInfo += getString(R.string.permission_mic_title) + getString(
                            R.string.permission_mic_summary
                        )
                    }
                }
                if (index != permsList.size - 1) {
                    deniedInfo += "\n"
                }
            }
            val dialog = MessageDialog(this)
            // NullPermissionsAction ends the flow with false, and RetryPermissionsAction asks the
            // system for the denied permissions.
            ConfirmDialogBuilder(
                deniedInfo,
                NullPermissionsAction(callbackInterface),
                RetryPermissionsAction(callbackInterface, deniedPermissions)
            ).invoke(dialog)
            dialog.show()
        } else {
            // An empty array makes PermissionResultCallback report true without launching a
            // request.
            callbackInterface.invoke(emptyArray())
        }
    }


    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = StyledDialog(this).apply {
                setContentView(R.layout.dialog_waiting)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.attributes?.gravity = Gravity.CENTER
                // The attributes are assigned back so the dim amount takes effect; if the window
                // is null, none of these settings apply.
                val wlp = window?.attributes
                wlp?.dimAmount = 0.2f
                window?.attributes = wlp
            }
        }
        // The dialog is built even after destruction, but it is only shown while the activity is
        // alive.
        if (!isDestroyed) {
            loadingDialog?.show()
        }


    }

    /**
     * open AppInfo Settings Activity
     */
    fun openAppSettings() {
        val intent = Intent()

        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: scheme points the details screen at this app.
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * Each of these objects returns a fixed set of permissions when invoked; the companion caches
     * each set on its first read.
     */
    object CameraAudioPermissions : () -> Array<String> {
        override fun invoke(): Array<String> {
            return arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }
    }

    object PhoneStatePermissions : () -> Array<String> {
        override fun invoke(): Array<String> {
            return arrayOf(Manifest.permission.READ_PHONE_STATE)
        }
    }

    object StoragePermissions : () -> Array<String> {
        override fun invoke(): Array<String> {
            return arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    object CameraPermissions : () -> Array<String> {
        override fun invoke(): Array<String> {
            return arrayOf(Manifest.permission.CAMERA)
        }
    }

    companion object {
        val cameraAudioPermissions: Array<String> by lazy {
            CameraAudioPermissions()

        }
        val cameraPermissions: Array<String> by lazy {
            CameraPermissions()

        }
        val storagePermissions: Array<String> by lazy {
            StoragePermissions()

        }
        val phonePermissions: Array<String> by lazy {
            PhoneStatePermissions()

        }

    }


    /**
     * Reports a denial through whatever callback is pending, so it reaches a caller only after a
     * launch has stored one.
     */
    class PermissionDeniedCallback(val activity: BaseActivity) : () -> Unit {
        override fun invoke() {
            activity.pendingPermissionCallback?.invoke(false)
        }
    }

    /**
     * Sends the user to this app's system details screen, where permissions can be granted by
     * hand.
     */
    class OpenSettingsAction(val activity: BaseActivity) : () -> Unit {
        override fun invoke() {
                activity.openAppSettings()
        }

    }


}
