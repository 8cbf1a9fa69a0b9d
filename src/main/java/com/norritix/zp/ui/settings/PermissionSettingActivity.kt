/*
 * Lists four runtime permissions, shows whether each is granted, and opens the app's system
 * settings when any of them is tapped. onCreate wires the items to this click listener, and
 * onResume rewrites each hint, so a change made in settings shows when the user comes back.
 */
package com.norritix.zp.ui.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.norritix.zp.databinding.ActivityPermissionSettingBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.ui.settings.view.SettingItemView
import compat.ContextServices
import setting.PermissionSettingActivityBase

/**
 * 权限设置
 */
@Router(scheme = "norritix", host = "app", path = "/app/permission_setting")
class PermissionSettingActivity : PermissionSettingActivityBase(), View.OnClickListener {

    lateinit var mBinding: ActivityPermissionSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityPermissionSettingBinding.bind(layoutInflater.inflate(R.layout.activity_permission_setting, null, false))
        setContentView(mBinding.root)
        setTitleText(R.string.setting_permission)

        (mBinding.phoneStateItem as SettingItemView).setOnClickListener(this)
        (mBinding.cameraItem as SettingItemView).setOnClickListener(this)
        (mBinding.microphoneItem as SettingItemView).setOnClickListener(this)
        (mBinding.storageItem as SettingItemView).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        (mBinding.phoneStateItem as SettingItemView).setHint(getPermissionStatus(Manifest.permission.READ_PHONE_STATE))
        (mBinding.cameraItem as SettingItemView).setHint(getPermissionStatus(Manifest.permission.CAMERA))
        (mBinding.microphoneItem as SettingItemView).setHint(getPermissionStatus(Manifest.permission.RECORD_AUDIO))
        (mBinding.storageItem as SettingItemView).setHint(getPermissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    fun getPermissionStatus(permission: String): String {
        val rtn = ContextServices.checkPermission(applicationContext, permission)
        // Only PERMISSION_DENIED gives the deny text; any other result gives the allow text.
        return getString(if (rtn == PackageManager.PERMISSION_DENIED) R.string.permission_deny else R.string.permission_allow)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // All four items share one action; openAppSettings comes from the base class, and the
            // hints update only when onResume runs after the return.
            R.id.phoneStateItem, R.id.cameraItem, R.id.microphoneItem, R.id.storageItem -> {
                openAppSettings()
            }
        }
    }
}
