/*
 * Shared base screen that shows a modal loading dialog, hides the keyboard, explains and asks for
 * runtime permissions, opens the app's system settings page, fixes resource configuration, and
 * forwards QQ login results. A permission request first builds explanatory text from the denied
 * permissions and shows it in a CommonDialog, whose actions wrap a PermissionGateAction. System
 * permission results come back through permissionLauncher to resultCallback. The loading dialog is
 * shared state, created lazily, dropped on hide and cancelled in onDestroy.
 */
package com.norritix.zp.ui.base

import android.Manifest
import android.app.Activity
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
import com.tencent.tauth.Tencent
import dialog.CommonDialog
import dialog.LoadingDialog
import login.LoginListenerHolder
import permission.PermissionDismissAction
import permission.PermissionGateAction
import permission.PermissionRequestAction
import util.SystemBarUtil

open class BaseActivity : AppCompatActivity() {
    var loadingDialog: LoadingDialog? = null

    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Reports true only when every requested permission was refused, and also for an empty
        // result map.
        resultCallback?.invoke(it.all { entry -> entry.value.not() })
    }

    /**
     * 权限结果回调
     */
    var resultCallback: ((dismiss: Boolean) -> Unit)? = null

    /**
     * Read once on first access.
     */
    private val versionCode by lazy {
        packageManager.getPackageInfo(packageName, 0).versionCode.toString()
    }

    fun hideKeyboard() {
        this.currentFocus?.windowToken?.let {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Reports a non-dismissed result (false) to whatever resultCallback is current at call time.
     */
    class DismissCallback(private val activity: BaseActivity) : () -> Unit {
        override fun invoke() {
            activity.resultCallback?.invoke(false)
        }
    }

    class OpenSettingsAction(private val activity: BaseActivity) : () -> Unit {
        override fun invoke() {
            activity.openAppSettings()
        }
    }

    /**
     * 检查并申请指定权限
     */
    fun checkAndRequestPermissions(resultCallback: ((Boolean) -> Unit)?, vararg permissions: String) {
        // With nothing denied the gate is invoked with an empty array, without a dialog.
        val action = PermissionGateAction(this, resultCallback)
        val denyPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (denyPermissions.isNotEmpty()) {
            // This trimmed copy only shapes the text; the full denyPermissions array is still what
            // gets requested.
            val permissionsList = denyPermissions.toMutableList()
            // When both storage permissions are denied, READ is dropped so the shared storage text
            // appears once.
            if (permissionsList.containsAll(STORAGE_PERMISSIONS.value.asList())) {
                permissionsList.remove(STORAGE_PERMISSIONS.value[1])
            }
            // The fine/coarse location pair is likewise reduced to one entry.
            if (permissionsList.containsAll(listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ))
            ) {
                permissionsList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            var text = ""
            // Entries are joined by newlines, e.g. CAMERA and RECORD_AUDIO give camera
            // header+appendix, "\n", mic header+appendix.
            permissionsList.forEachIndexed { index, permission ->
                when (permission) {
                    Manifest.permission.READ_PHONE_STATE -> text += getString(R.string.permission_phone_state_header) + getString(
                        R.string.permission_phone_state_appendix
                    )

                    Manifest.permission.READ_EXTERNAL_STORAGE -> text += getString(R.string.permission_storage_header) + getString(
                        R.string.permission_storage_appendix
                    )

                    Manifest.permission.WRITE_EXTERNAL_STORAGE -> text += getString(R.string.permission_storage_header) + getString(
                        R.string.permission_storage_appendix
                    )

                    Manifest.permission.CAMERA -> text += getString(R.string.permission_camera_header) + getString(
                        R.string.permission_camera_appendix
                    )

                    Manifest.permission.RECORD_AUDIO -> text += getString(R.string.permission_mic_header) + getString(
                        R.string.permission_mic_appendix
                    )
                }
                if (index != permissionsList.size - 1) {
                    text += "\n"
                }
            }
            val dialog = CommonDialog(this)
            dialog.apply {
                setTitleText(R.string.permission)
                setContent(text)
                cancelAction = PermissionDismissAction(action)
                setButtonText(R.string.deny)
                setButtonAction(PermissionRequestAction(action, denyPermissions))
                show()
            }
        } else {
            action.invoke(emptyArray())
        }
    }

    fun showLoading() {
        // One dialog is built and reused until hideLoading clears it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.apply {
                setContentView(R.layout.loading)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.attributes?.gravity = Gravity.CENTER
                window?.attributes?.dimAmount = 0.2f
                // Assigning the attributes back makes the window apply the new gravity and dim.
                window?.attributes = window?.attributes
            }
        }
        // Showing a dialog on a destroyed activity is avoided, though the dialog may already have
        // been built.
        if (isDestroyed) return
        loadingDialog?.show()
    }

    /** Closes the loading dialog before a result is shown. */
    fun showToastHint() = hideLoading()

    fun dismissLoading() = hideLoading()

    /** The screen's title (the window's title). */
    fun setToolbarTitle(titleRes: Int) = setTitle(titleRes)

    fun hideLoading() {
        if (!isDestroyed) {
            // The reference is cleared even when destroyed, so the next showLoading builds a fresh
            // dialog.
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * On every lookup the configuration is reset to defaults (for example fontScale 1), so system
     * font size and similar settings do not change this app's resources; final so subclasses
     * cannot bypass it.
     */
    final override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = Configuration()
        configuration.setToDefaults()
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtil.setSystemBars(this, true, false)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a still-open dialog so it does not outlive the window.
        loadingDialog?.cancel()
        loadingDialog = null
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results carrying data and one of the three listed request codes reach the QQ SDK.
        if (data == null) {
            return
        }
        if (requestCode != 10103 && requestCode != 10104 && requestCode != 11101) {
            return
        }
        // The QQ SDK hands the result to the listener of the flow that started it.
        Tencent.onActivityResultData(requestCode, resultCode, data, LoginListenerHolder.listener)
    }

    companion object {
        val PHONE_STATE_PERMISSIONS = lazy {
            arrayOf(Manifest.permission.READ_PHONE_STATE)
        }

        /**
         * Order matters: index 1 (READ) is the one removed in checkAndRequestPermissions.
         */
        val STORAGE_PERMISSIONS = lazy {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        val CAMERA_PERMISSIONS = lazy {
            arrayOf(Manifest.permission.CAMERA)
        }

        val CAMERA_AUDIO_PERMISSIONS = lazy {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        }
    }
}
