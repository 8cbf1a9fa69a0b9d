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
import dialog.CommonDialog
import dialog.LoadingDialog
import jb.j_2
import login.LoginListenerHolder
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionDismissAction
import permission.PermissionGateAction
import permission.PermissionRequestAction
import util.SystemBarUtil

/**
 * Activities extending this get a shared loading dialog, a permission-explanation flow, fixed
 * default resource configuration and a final result handler for login and share flows.
 */
open class BaseActivity : AppCompatActivity() {
    var loadingDialog: LoadingDialog? = null

    /**
     * The launcher is registered at construction, before the activity is created, as the activity
     * result API requires.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Passes true only when every requested permission was denied; an empty result map also
        // yields true.
        resultCallback?.invoke(it.all { entry -> entry.value.not() })
    }

    /**
     * 权限结果回调
     */
    var resultCallback: ((dismiss: Boolean) -> Unit)? = null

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
     * Reads activity.resultCallback when invoked, not when constructed, so a later reassignment is
     * what gets called.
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
        // One gate action is shared by both dialog buttons and by the all-granted path below.
        val action = PermissionGateAction(this, resultCallback)
        // Only permissions not yet granted are explained and requested.
        val denyPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }.toTypedArray()
        if (denyPermissions.isNotEmpty()) {
            val permissionsList = denyPermissions.toMutableList()
            // When both storage permissions are missing, READ (index 1 of STORAGE_PERMISSIONS) is
            // dropped so the storage text appears once. Only the text uses this trimmed list; the
            // request still uses denyPermissions.
            if (permissionsList.containsAll(STORAGE_PERMISSIONS.value.asList())) {
                permissionsList.remove(STORAGE_PERMISSIONS.value[1])
            }
            // Fine and coarse location are likewise reduced to one entry.
            if (permissionsList.containsAll(listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ))
            ) {
                permissionsList.remove(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            var text = ""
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
                // Entries are joined by newlines with none after the last, e.g. camera plus audio
                // gives "camera text\nmic text".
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
                // The request uses the untrimmed denyPermissions, so both storage permissions are
                // still asked for.
                setButtonAction(PermissionRequestAction(action, denyPermissions))
                show()
            }
        } else {
            // With nothing to request no dialog is shown and the action runs with an empty array.
            action.invoke(emptyArray())
        }
    }

    fun showLoading() {
        // The dialog is built once and reused until hideLoading or onDestroy clears it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
            loadingDialog?.apply {
                setContentView(R.layout.loading)
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.attributes?.gravity = Gravity.CENTER
                window?.attributes?.dimAmount = 0.2f
                // Reassigning the attributes makes the window apply the gravity and dim changes.
                window?.attributes = window?.attributes
            }
        }
        // The dialog may already exist, but it is not shown once the activity is destroyed,
        // because its window is gone.
        if (isDestroyed) return
        loadingDialog?.show()
    }

    fun hideLoading() {
        if (!isDestroyed) {
            loadingDialog?.dismiss()
        }
        // Cleared even when not dismissed, so the next showLoading builds a fresh dialog.
        loadingDialog = null
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:$packageName")
        startActivity(intent)
    }

    /**
     * Every lookup resets the configuration to defaults, so text ignores the system font scale.
     * Final so subclasses cannot bypass this.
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
        // Cancelling here keeps the dialog window from outliving the activity.
        loadingDialog?.cancel()
        loadingDialog = null
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data and with other request codes are ignored.
        if (data == null) {
            return
        }
        if (requestCode != 10103 && requestCode != 10104 && requestCode != 11101) {
            return
        }
        // The holder's listener is the fallback; one found via the request code replaces it.
        var listener: lb.c_2? = LoginListenerHolder.listener
        ib.a_2.f(
            "openSDK_LOG.Tencent", "onActivityResultData() reqcode = " + requestCode + ", " +
                    "resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null" +
                    " ? " + (listener == null)
        )
        lb.d_2.b("onActivityResultData", "requestCode", requestCode, "resultCode", resultCode)
        val uiListenerManager = bb.d_2.a()
        ib.a_2.f(
            "openSDK_LOG.UIListenerManager",
            "onActivityResult req=$requestCode res=$resultCode"
        )
        val action = j_2.b(requestCode)
        val listenerTemp: lb.c_2?
        if (action == null) {
            ib.a_2.c("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=$requestCode")
            listenerTemp = null
        } else {
            listenerTemp = uiListenerManager.b(action)
        }
        // With neither listener, no callback is made.
        if (listenerTemp == null) {
            if (listener == null) {
                ib.a_2.c("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener")
                return
            }
            if (requestCode == 11101) {
                ib.a_2.c(
                    "openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录" +
                            "下来这种情况是否存在"
                )
            } else if (requestCode == 11105) {
                ib.a_2.c(
                    "openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，" +
                            "暂时无法提供，先记录下来这种情况是否存在"
                )
            } else if (requestCode == 11106) {
                ib.a_2.c(
                    "openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时" +
                            "无法提供，先记录下来这种情况是否存在"
                )
            }
        } else {
            listener = listenerTemp
        }
        // Any result other than RESULT_OK is reported as a cancel.
        if (resultCode == Activity.RESULT_OK) {
            val actionTmp = data.getStringExtra("key_action")
            if ("action_login" == actionTmp) {
                val retCode = data.getIntExtra("key_error_code", 0)
                // An error code of 0, or a missing one, counts as success. A null response
                // completes with an empty JSON object; unparseable text is reported as -4 with the
                // raw response.
                if (retCode == 0) { // 操作成功
                    // 获取服务器返回的登录数据
                    val response = data.getStringExtra("key_response")
                    if (response != null) {
                        try {
                            val jsonResponse = jb.l_2.t(response)
                            listener?.onComplete(jsonResponse)
                        } catch (e: JSONException) {
                            listener?.a(
                                lb.e_2(
                                    -4,
                                    "服务器返回数据格式有误!", response
                                )
                            )
                            ib.a_2.d(
                                "openSDK_LOG.UIListenerManager",
                                "OpenUi, onActivityResult, json error", e
                            )
                        }
                    } else {
                        ib.a_2.b(
                            "openSDK_LOG.UIListenerManager",
                            "OpenUi, onActivityResult, onComplete"
                        )
                        listener?.onComplete(JSONObject())
                    }
                } else {
                    ib.a_2.c(
                        "openSDK_LOG.UIListenerManager",
                        "OpenUi, onActivityResult, onError = $retCode"
                    )
                    val errorMsg = data.getStringExtra("key_error_msg")
                    val errorDetail = data.getStringExtra("key_error_detail")
                    listener?.a(lb.e_2(retCode, errorMsg, errorDetail))
                }
            } else if ("action_share" == actionTmp || "action_request_avatar" == actionTmp || "action_request_dynamic_avatar" == actionTmp || "action_request_set_emotion" == actionTmp) {
                val ret = data.getStringExtra("result")
                val response = data.getStringExtra("response")
                // Only "cancel", "error" and "complete" produce a callback; any other result value
                // is silently dropped.
                if ("cancel" == ret) {
                    listener?.onCancel()
                } else if ("error" == ret) {
                    listener?.a(lb.e_2(-6, "unknown error", nb.a_2.a(response, "")))
                } else if ("complete" == ret) {
                    try {
                        listener?.onComplete(
                            JSONObject(
                                response ?: "{\"ret\": 0}"
                            )
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        listener?.a(lb.e_2(-4, "json error", nb.a_2.a(response, "")))
                    }
                }
            } else {
                // Other actions follow the login rules without the logging.
                val retCode = data.getIntExtra("key_error_code", 0)
                if (retCode == 0) { // 操作成功
                    val response = data.getStringExtra("key_response")
                    if (response != null) {
                        try {
                            listener?.onComplete(jb.l_2.t(response))
                        } catch (e: JSONException) {
                            listener?.a(
                                lb.e_2(
                                    -4,
                                    "服务器返回数据格式有误!", response
                                )
                            )
                        }
                    } else {
                        listener?.onComplete(JSONObject())
                    }
                } else {
                    val errorMsg = data.getStringExtra("key_error_msg")
                    val errorDetail = data.getStringExtra("key_error_detail")
                    listener?.a(lb.e_2(retCode, errorMsg, errorDetail))
                }
            }
        } else {
            listener?.onCancel()
        }
    }

    companion object {
        val PHONE_STATE_PERMISSIONS = lazy {
            arrayOf(Manifest.permission.READ_PHONE_STATE)
        }

        val STORAGE_PERMISSIONS = lazy {
            // Order matters: index 1 (READ) is what checkAndRequestPermissions drops.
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
