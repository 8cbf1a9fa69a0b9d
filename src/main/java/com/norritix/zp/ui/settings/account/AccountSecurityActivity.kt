/*
 * Shows the user's uid and phone and the linked WeChat, QQ and Alipay accounts from the shared
 * account LiveData, and lets the user bind or unbind each of them. Taps go through onClick: a
 * bound row asks for confirmation and calls unbindThird, and an unbound row starts that provider's
 * auth flow. WeChat and QQ results come back as extras on a new intent, where onNewIntent calls
 * bindThird. For Alipay, auth params are fetched and bindAlipayCoroutine runs with them. Outcomes
 * return through uiState as one-shot events that dismiss the loading view and show a toast or a
 * dialog.
 */
package com.norritix.zp.ui.settings.account

import app.settings.activity.AccountSecurityBaseActivity
import app.settings.activity.ReloadAccountAction
import app.settings.activity.UidCopyLongClickListener
import app.settings.activity.getAlipayAuthParamsCoroutine
import app.settings.activity.bindAlipayCoroutine
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.utils.third.LoginType
import app.ext.toast as toastText
import com.norritix.zp.databinding.AccountSecurityBinding
import app.dialog.MessageDialog
import app.dialog.TwoActionSheet
import kotlinx.coroutines.launch
import app.di.AppViewModel
import app.thirdparty.login as qqLogin
import app.thirdparty.sendAuth
import app.util2.ToastUtils

@Router(scheme = "norritix", host = "app", path = "/app/account_security")
class AccountSecurityActivity : AccountSecurityBaseActivity(), View.OnClickListener {
    lateinit var mBinding: AccountSecurityBinding
    val viewModel: AccountSecurityViewModel by viewModels()
    lateinit var mAppViewModel: AppViewModel
    /**
     * Set when QQ auth starts and cleared by either its result in onNewIntent or the next
     * onResume. onResume uses it to drop the loading view when the user comes back with no result.
     */
    private var awaitingBind = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = AccountSecurityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setTitleText(R.string.account_security)

        mBinding.wechat.setOnClickListener(this)
        mBinding.qq.setOnClickListener(this)
        mBinding.alipay.setOnClickListener(this)
        mBinding.cancelAccount.setOnClickListener(this)
        mBinding.phone.setOnClickListener(this)
        mBinding.uid.setOnLongClickListener(UidCopyLongClickListener(this))
        // Each non-null account emission rewrites every row. An unbound provider shows the go-bind
        // text instead of a nickname.
        mAppViewModel.accountLiveData.observe(this) {
            it?.let {
                mBinding.uid.setContent(it.uuid)
                mBinding.phone.setContent(it.phone)
                if (it.wechat.bind) {
                    mBinding.wechat.setContent(it.wechat.nickname)
                } else {
                    mBinding.wechat.setContent(R.string.go_bind)
                }
                if (it.qq.bind) {
                    mBinding.qq.setContent(it.qq.nickname)
                } else {
                    mBinding.qq.setContent(R.string.go_bind)
                }
                if (it.alipay.bind) {
                    mBinding.alipay.setContent(it.alipay.nickname)
                } else {
                    mBinding.alipay.setContent(R.string.go_bind)
                }
            }
        }
        viewModel.uiState.observe(this) {
            it?.run {
                // showProgress can only show the loading view here; the handled events below are
                // what hide it.
                if (showProgress) showLoading()

                unbindSuccess?.let {
                    // The content is taken only when the event reports it has not been handled. A
                    // null result leaves the loading view and the toast untouched.
                    if (!it.hasBeenHandled) {
                        it.getContentIfNotHandled() ?: return@let
                        dismissLoading()
                        ToastUtils.showToastRes(R.string.unbind_success)
                    }
                }
                unbindError?.let {
                    if (!it.hasBeenHandled) {
                        val error = it.getContentIfNotHandled() ?: return@let
                        dismissLoading()
                        // One specific numeric code in the pair's first element opens a dialog
                        // with a reload action. Any other code only toasts the message held in
                        // second.
                        if (error.first == 0x02003142) {
                            MessageDialog.showCustom(
                                this@AccountSecurityActivity,
                                R.string.hint,
                                R.string.deleted_account_hint,
                                ReloadAccountAction(this@AccountSecurityActivity)
                            )
                        } else {
                            toastText(this@AccountSecurityActivity, error.second)
                        }
                    }
                }

                bindSuccess?.let {
                    if (!it.hasBeenHandled) {
                        it.getContentIfNotHandled() ?: return@let
                        dismissLoading()
                        ToastUtils.showToastRes(R.string.bind_success)
                    }
                }
                bindError?.let {
                    if (!it.hasBeenHandled) {
                        val error = it.getContentIfNotHandled() ?: return@let
                        dismissLoading()
                        toastText(this@AccountSecurityActivity, error)
                    }
                }

                getAlipayAuthSuccess?.let {
                    if (!it.hasBeenHandled) {
                        val params = it.getContentIfNotHandled() ?: return@let
                        dismissLoading()
                        // The params go to bindAlipayCoroutine on lifecycleScope, so that bind
                        // step is cancelled if the activity is destroyed.
                        lifecycleScope.launch { bindAlipayCoroutine(params) }
                    }
                }
                bindError?.let {
                    if (!it.hasBeenHandled) {
                        val error = it.getContentIfNotHandled() ?: return@let
                        dismissLoading()
                        toastText(this@AccountSecurityActivity, error)
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // setIntent makes later getIntent calls return this auth result rather than the launch
        // intent.
        setIntent(intent)
        intent?.run {
            // Wechat login
            if (hasExtra("wx_login_code")) {
                // A missing or empty WeChat code is ignored.
                getStringExtra("wx_login_code")?.let {
                    if (it.isNotEmpty()) {
                        viewModel.bindThird(it, LoginType.WECHAT)
                    }
                }
            }
            // QQ login
            if (hasExtra("qq_login_access_token") && hasExtra("qq_login_open_id")) {
                // Clearing the flag stops the next onResume from hiding the loading view while
                // bindThird runs. The open id must be present, but only the access token is sent,
                // and a null token hides the loading view at once.
                awaitingBind = false
                getStringExtra("qq_login_access_token").run {
                    if (this != null) {
                        viewModel.bindThird(this, LoginType.QQ)
                    } else {
                        dismissLoading()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // onNewIntent runs before onResume, so a QQ result has already cleared the flag. Only a
        // return without one reaches this branch.
        if (awaitingBind) {
            awaitingBind = false
            dismissLoading()
        }
    }

    /**
     * Starts the Alipay auth-params request in viewModelScope, so it outlives a configuration
     * change of this activity.
     */
    fun loadAccountData() {
        val model = viewModel
        model.viewModelScope.launch { model.getAlipayAuthParamsCoroutine() }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.alipay -> {
                // A missing account value counts as unbound, so the tap goes straight to the
                // Alipay auth request.
                val alipay = mAppViewModel.accountLiveData.value?.alipay
                val isBind = alipay != null && alipay.bind
                if (isBind) {
                    val dialog = MessageDialog(this)
                    TwoActionSheet(
                        { viewModel.unbindThird(LoginType.ALIPAY) },
                        { loadAccountData() }
                    ).invoke(dialog)
                    dialog.show()
                } else {
                    loadAccountData()
                }
            }
            R.id.wechat -> {
                val wechat = mAppViewModel.accountLiveData.value?.wechat
                val isBind = wechat != null && wechat.bind
                if (isBind) {
                    MessageDialog.showCustom(
                        this,
                        R.string.unbind_wechat_title,
                        R.string.unbind_wechat_message
                    ) { viewModel.unbindThird(LoginType.WECHAT) }
                } else {
                    // Starts WeChat auth with the bind tag; onNewIntent reads the returned code
                    // from the wx_login_code extra.
                    sendAuth("bind")
                }
            }
            R.id.qq -> {
                val qq = mAppViewModel.accountLiveData.value?.qq
                val isBind = qq != null && qq.bind
                if (isBind) {
                    MessageDialog.showCustom(
                        this,
                        R.string.unbind_qq_title,
                        R.string.unbind_qq_message
                    ) { viewModel.unbindThird(LoginType.QQ) }
                } else {
                    hideKeyboard()
                    awaitingBind = true
                    showLoading()
                    // If qqLogin returns false, the flag and the loading view are reset here
                    // rather than waiting for onResume.
                    val isSuccess = qqLogin(this@AccountSecurityActivity, "bind")
                    if (!isSuccess) {
                        awaitingBind = false
                        dismissLoading()
                    }
                }
            }
            R.id.phone -> {
                // Phone changes and account cancellation open other screens by router URI, with no
                // context or callback.
                Request.build("norritix://app/app/modify_phone").start(null, null)
            }
            R.id.cancel_account -> {
                Request.build("norritix://app/app/cancel_account").start(null, null)
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
