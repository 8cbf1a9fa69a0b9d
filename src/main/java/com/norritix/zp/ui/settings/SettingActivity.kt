/*
 * Runs the settings screen: links to other screens, two account toggles saved on the server, a
 * push switch kept on the device, cache size and clearing, checking for and installing app
 * updates, and logout. onCreate binds the views by hand, sends a click on any of the ten views to
 * onClick, and watches three LiveData sources: the account for the two server toggles, the newest
 * update data for the version hint, and settingsState for the results of view-model calls. onClick
 * starts those calls, and their results come back through settingsState.
 * AppConstants.downloadStatus is shared state that blocks a new update check while a download is
 * under way.
 */
package com.norritix.zp.ui.settings

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import app.auth.task.AppConstants
import app.compat.NotificationBuilder
import app.di.AppViewModel
import app.dialog.ConfirmDialogConfigurator
import app.dialog.LogoutDialogConfigurator
import app.dialog.MessageDialog
import app.ext.showMessage
import app.ext.showToast as showMessageRes
import app.notify.NotificationsUtil
import app.push.PushManager
import app.update.DownloadDialogFragment
import app.update.UpdateDialogFragment
import app.update.UpdateOptionsDialogFragment
import app.util2.DeviceInfo
import app.util2.FileUtils
import app.util2.FlagUtils
import app.util2.ToastUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.UpdateSelfData
import com.norritix.zp.data.model.UpdateUserInfoParam
import com.norritix.zp.ui.settings.view.PrivacyItemView
import com.norritix.zp.ui.settings.view.SettingItemView
import kotlinx.coroutines.Dispatchers
import com.huawei.hms.network.file.api.exception.NetWorkErrorException
import kotlinx.coroutines.launch
import setting.SettingActivityBase
import setting.calculateCacheSizeContinuation
import setting.clearCacheContinuation
import java.io.File
import javax.inject.Inject
import com.norritix.zp.databinding.ActivitySettingBinding

@Router(scheme = "norritix", host = "app", path = "/app/setting")
class SettingActivity : SettingActivityBase(), View.OnClickListener {

    /**
     * Assigned in onCreate before any click listener is set, so onClick and setPushSwitch can read
     * it without a check.
     */
    lateinit var mBinding: ActivitySettingBinding
    val viewModel: SettingViewModel by viewModels()
    /**
     * Filled by injection before onCreate uses them; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mAppViewModel: AppViewModel
    @Inject lateinit var flagUtils: FlagUtils
    @Inject lateinit var mDeviceInfoUtils: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so the root gets its layout params from
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_setting, null, false)
        // 缺少必需的子视图时抛出异常
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        // A view that is missing gives a NullPointerException naming its resource, such as
        // com.norritix.zp:id/content_group; a view of the wrong type fails the cast with
        // ClassCastException first.
        val contentGroup = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.content_group) as SettingItemView?
            ?: throw missingView(R.id.content_group)
        val listView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.list_view) as SettingItemView?
            ?: throw missingView(R.id.list_view)
        val actionButton = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.action_button) as SettingItemView?
            ?: throw missingView(R.id.action_button)
        val footerText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.footer_text) as PrivacyItemView?
            ?: throw missingView(R.id.footer_text)
        val infoText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.info_text) as SettingItemView?
            ?: throw missingView(R.id.info_text)
        val titleText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.title_text) as TextView?
            ?: throw missingView(R.id.title_text)
        val detailText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.detail_text) as PrivacyItemView?
            ?: throw missingView(R.id.detail_text)
        val extraText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.extra_text) as SettingItemView?
            ?: throw missingView(R.id.extra_text)
        val badgeText = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.badge_text) as PrivacyItemView?
            ?: throw missingView(R.id.badge_text)
        val inputField = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.input_field) as SettingItemView?
            ?: throw missingView(R.id.input_field)
        // The arguments must follow the order of the binding's constructor, and the layout's root
        // must be a NestedScrollView or this cast throws.
        mBinding = ActivitySettingBinding(
            view as NestedScrollView, contentGroup, listView, actionButton, footerText, infoText,
            titleText, detailText, extraText, badgeText, inputField
        )
        setContentView(mBinding.root)
        setTitleText(R.string.settings)
        mBinding.listView.setOnClickListener(this)
        mBinding.infoText.setOnClickListener(this)
        mBinding.extraText.setOnClickListener(this)
        mBinding.actionButton.setOnClickListener(this)
        mBinding.badgeText.setOnClickListener(this)
        mBinding.detailText.setOnClickListener(this)
        mBinding.footerText.setOnClickListener(this)
        mBinding.inputField.setOnClickListener(this)
        mBinding.contentGroup.setOnClickListener(this)
        mBinding.titleText.setOnClickListener(this)
        // The server sends both account flags as ints, and only 1 turns a switch on; a null
        // account leaves both switches as they are.
        mAppViewModel.accountLiveData.observe(this) {
            if (it != null) {
                mBinding.badgeText.setState(it.isPrivate == 1)
                mBinding.footerText.setState(it.goodsBarrage == 1)
            }
        }
        //设置pushSwitch，该变量不属于account表
        mBinding.detailText.setState(flagUtils.mmkv.getBoolean("PUSH_SWITCH", true))
        // For example, a server versionCode of 205 against an installed 204 sets the hint to "V"
        // plus the version string; an equal or lower code leaves the hint unchanged.
        mAppViewModel.updateSelfData.observe(this) {
            if (it.versionCode > mDeviceInfoUtils.getVersionCode()) {
                mBinding.inputField.setHint("V${it.version}")
            }
        }
        // Runs on the main dispatcher and is cancelled with the activity's lifecycle.
        lifecycleScope.launch { calculateCacheSizeContinuation(this@SettingActivity) }
        viewModel.settingsState.observe(this) {
            if (it != null) {
                // Nothing in this observer hides the loader except the logout branch.
                if (it.showProgress) showLoading()
                val updateSelfResponse = it.updateSelfResponse
                // Each result is acted on only when hasBeenHandled is false and
                // getContentIfNotHandled returns non-null, so a state that is sent again does not
                // show the same dialog or message a second time.
                if (updateSelfResponse != null && !updateSelfResponse.hasBeenHandled) {
                    val response = updateSelfResponse.getContentIfNotHandled()
                    if (response != null) {
                        // The update dialog opens only for a strictly newer versionCode, and the
                        // download state is set to 1 before it opens, so onClick blocks further
                        // checks from this point.
                        if (response.versionCode > mDeviceInfoUtils.getVersionCode()) {
                            // 下载状态：1 下载中，2 完成，3 失败
                            AppConstants.downloadStatus = 1
                            // Registered with this activity as lifecycle owner under the "update"
                            // key. "download" from the update dialog starts download() with a fresh
                            // UpdateDialogFragment; "cancel" ends the downloading state.
                            supportFragmentManager.setFragmentResultListener("update",
                                this@SettingActivity, setting.UpdateResultListener(response, this@SettingActivity))
                            // The dialog reads the update data from its arguments under the
                            // "response" key.
                            val bundle = Bundle()
                            bundle.putParcelable("response", response)
                            val updateDialog = UpdateOptionsDialogFragment()
                            updateDialog.arguments = bundle
                            updateDialog.show(supportFragmentManager, "UpdateDialogFragment")
                        } else {
                            ToastUtils.showToastRes(R.string.latest_version)
                        }
                    }
                }
                val updateSelfError = it.updateSelfError
                if (updateSelfError != null && !updateSelfError.hasBeenHandled) {
                    val error = updateSelfError.getContentIfNotHandled()
                    if (error != null) {
                        showMessage(this, error)
                    }
                }
                // A success needs only non-null content; the content itself is not used.
                val updateSuccess = it.updateSuccess
                if (updateSuccess != null && !updateSuccess.hasBeenHandled
                    && updateSuccess.getContentIfNotHandled() != null) {
                    showMessageRes(R.string.tips_update_success, this)
                }
                val updateError = it.updateError
                if (updateError != null && !updateError.hasBeenHandled) {
                    val message = updateError.getContentIfNotHandled()
                    if (message != null) {
                        showMessage(this, message)
                    }
                }
                val logout = it.logout
                // A logout result clears the loader, routes to login with login_mode 1, and
                // finishes this screen so that back does not return here.
                if (logout != null && !logout.hasBeenHandled && logout.getContentIfNotHandled() != null) {
                    dismissLoading()
                    ToastUtils.showToastRes(R.string.tips_logout_success)
                    Request.build("norritix://app/app/login").putExtra("login_mode", 1).start(null, null)
                    finish()
                }
            }
        }
    }

    /**
     * Chooses the action by view id; each of the ten views set up in onCreate has a branch.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.list_view -> Request.build("norritix://app/app/account_security").start(null, null)
            R.id.info_text -> Request.build("norritix://app/app/userinfo").start(null, null)
            R.id.extra_text -> Request.build("norritix://app/app/permission_setting").start(null, null)
            R.id.action_button -> {
                // Clearing the cache runs on the IO dispatcher, while measuring it in onCreate
                // stays on the main one.
                lifecycleScope.launch(Dispatchers.IO) { clearCacheContinuation(this@SettingActivity) }
            }
            R.id.badge_text -> {
                val list = AppConstants.getFieldList("isPrivate")
                // Sends the opposite of the switch's current state, so on sends 0 and off sends 1;
                // the switch changes only when accountLiveData sends the new account back.
                val isPrivate = if (mBinding.badgeText.getState()) 0 else 1
                val param = UpdateUserInfoParam(list, null, null, null, isPrivate, null)
                viewModel.updateUserInfo(param)
            }
            R.id.detail_text -> {
                // Turning push off needs confirmation from a dialog, but turning it on happens at
                // once.
                if (mBinding.detailText.getState()) {
                    val dialog = MessageDialog(this)
                    ConfirmDialogConfigurator {
                        lifecycleScope.launch { setPushSwitch(false) }
                    }.invoke(dialog)
                    dialog.show()
                } else {
                    setPushSwitch(true)
                }
            }
            R.id.footer_text -> {
                val list = AppConstants.getFieldList("goodsBarrage")
                val isGive = if (mBinding.footerText.getState()) 0 else 1
                val param = UpdateUserInfoParam(list, null, null, null, null, isGive)
                viewModel.updateUserInfo(param)
            }
            R.id.input_field -> {
                // While a download is in progress (status 1), the click only shows a toast and no
                // new check is made.
                if (AppConstants.downloadStatus == 1) {
                    ToastUtils.showToastRes(R.string.is_downloading)
                    return
                }
                viewModel.updateSelfNew()
            }
            R.id.content_group -> Request.build("norritix://app/app/about").start(null, null)
            R.id.title_text -> {
                val dialog = MessageDialog(this)
                LogoutDialogConfigurator { viewModel.logout() }.invoke(dialog)
                dialog.show()
            }
        }
    }

    /**
     * Locks on the activity, so calls made from the dialog's coroutine and from a click do not
     * overlap.
     */
    @Synchronized
    fun setPushSwitch(isSwitch: Boolean) {
        // PushManager is called only when NotificationsUtil reports the channel as not enabled;
        // the saved flag and the switch are updated in every case.
        if (!NotificationsUtil.isChannelEnabled(this)) {
            PushManager.setPushEnabled(isSwitch)
        }
        // This is the value onCreate reads back to set the switch.
        flagUtils.mmkv.putBoolean("PUSH_SWITCH", isSwitch)
        mBinding.detailText.setState(isSwitch)
    }

    /**
     * Installs at once from a cached APK whose MD5 matches, and otherwise downloads with a dialog
     * and a notification showing progress.
     */
    fun download(data: UpdateSelfData, dialog: UpdateDialogFragment) {
        // The file name contains both version and MD5, so version "2.3" with MD5 "ab12" gives
        // Zero_2.3_ab12.apk and a changed build never matches an old file.
        val file = File(FileUtils.getDownloadFilePath("Zero_${data.version}_${data.fileMd5}.apk"))
        if (file.exists() && FileUtils.isMd5Match(file, data.fileMd5)) {
            AppConstants.downloadStatus = 2
            mAppViewModel.installApk(this, file)
        } else {
            // Showing a fragment that is already added throws IllegalStateException, so a dialog
            // that is still showing is reused.
            if (!dialog.isAdded) {
                dialog.show(supportFragmentManager, "DownloadDialogFragment")
            }
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationBuilder = NotificationBuilder(this, NotificationsUtil.createChannel(this))
            lifecycleScope.launch {
                val apkFile = try {
                    mAppViewModel.downloadApkWithNotification(
                        notificationManager, notificationBuilder, this@SettingActivity, data
                    ) { progress: Int ->
                        lifecycleScope.launch(Dispatchers.Main) { downloadUpdateCoroutine(progress, this@SettingActivity, dialog, data) }
                    }
                } catch (e: Exception) {
                    // Any exception in the download counts as a failed download. A network error
                    // has come as -1001 through the progress callback; any other one is told here.
                    if (e !is NetWorkErrorException) downloadUpdateCoroutine(-1000, this@SettingActivity, dialog, data)
                    null
                }
                // Ends as 2 (done) when a file came back and as 3 (failed) when the catch returned
                // null, which lets onClick start a new check.
                AppConstants.downloadStatus = if (apkFile != null) 2 else 3
            }
        }
    }

    /**
     * Calls download with a new dialog carrying the same update data under "response", whatever
     * requestKey or result bundle it receives.
     */
    private class UpdateResultListener(
        private val response: UpdateSelfData,
        private val activity: SettingActivity
    ) : FragmentResultListener {
        override fun onFragmentResult(requestKey: String, result: Bundle) {
            activity.download(response, UpdateDialogFragment().apply { arguments = Bundle().apply { putParcelable("response", response) } })
        }
    }
}
