/*
 * Runs the login screen. onCreate wires each button to a listener class that holds this activity,
 * then observes viewModel.loginState. Each event in that state is consumed once and dismisses the
 * loading dialog before acting. When a login fails, the screen shows a punish dialog if the
 * response has punish data, opens the bind-phone route with the login type and secondToken if it
 * has that token, and otherwise shows the server message. WeChat and QQ results arrive as intent
 * extras, read in onCreate and again in onNewIntent.
 */
package com.norritix.zp.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.ShanYanLoginTask
import app.di.AppViewModel
import app.dialog.MessageDialog
import app.dialog.LoginPunishDialogConfigurator
import app.click2.ClickDispatcher
import app.click2.SwitchClickListener
import app.ext.showToast
import app.util2.FlagUtils
import app.util2.showToastRes
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.LoginData
import com.norritix.zp.databinding.ActivityLoginBinding
import com.norritix.zp.utils.third.LoginType
import javax.inject.Inject
import kotlinx.coroutines.launch
import login.LoginActivityBase
import login.LoginClickListener
import login.UserAgreeCheckListener
import login.ViewClickListener
import session.LoginStatus

/**
 * 登录: phone and SMS code, one-key (carrier), WeChat and QQ. WeChat and QQ come back through the
 * router to this route with their codes; success finishes with RESULT_OK.
 */
@Router(scheme = "norritix", host = "app", path = "/app/login")
class LoginActivity : LoginActivityBase() {

    @Inject
    lateinit var dataStoreHelper: FlagUtils

    @Inject
    lateinit var repositoryHub: AppViewModel

    /**
     * Created on first access and kept across configuration changes by the activity's view model
     * store.
     */
    val viewModel by viewModels<LoginViewModel>()
    lateinit var binding: ActivityLoginBinding
    /**
     * Alias of binding; reading it before onCreate assigns binding throws, as binding is lateinit.
     */
    val mBinding get() = binding

    /** Set while the QQ page is open; a return without a result hides the loading dialog. */
    @JvmField
    var resumeCheckPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.back.setOnClickListener(LoginClickListener(this, 0))
        binding.oneKeyLogin.setOnClickListener(LoginClickListener(this, 1))
        binding.loginButton.setOnClickListener(ViewClickListener(0, this))
        binding.wechatLogin.setOnClickListener(SwitchClickListener(23, this))
        binding.qqLogin.setOnClickListener(ClickDispatcher(28, this))
        binding.agreeCheck.setOnCheckedChangeListener(UserAgreeCheckListener(this))
        // Sends the typed phone number; the success event below then starts the countdown on this
        // view.
        binding.phoneVerifyView.setOnGetVerifyCodeListener {
            viewModel.sendVerifyCode(binding.phoneVerifyView.getPhoneText(), 1, null)
        }
        // The one-key entry shows once the carrier pre-login has a result.
        if (app.state.LoginState.state.get() == 2) {
            // Launched in lifecycleScope, so it is cancelled when the activity is destroyed.
            lifecycleScope.launch(block = showShanyanGroup(this))
        }

        viewModel.loginState.observe(this) {
            // A null state carries no event and is ignored.
            it ?: return@observe
            if (it.loading) {
                showLoading()
            }
            it.success?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToastRes(R.string.sendVerifyCodeSuccessTips, this)
                binding.phoneVerifyView.startCountDown()
            }
            it.message?.getContentIfNotHandled()?.let { message ->
                dismissLoading()
                showToast(this, message)
            }
            it.finish?.getContentIfNotHandled()?.let {
                dismissLoading()
                setResult(RESULT_OK)
                finish()
            }
            // The error holds the login type and the response; a response whose data is not
            // LoginData gives a null punish and a null token, so it falls through to the toast.
            it.error?.getContentIfNotHandled()?.let { (type, response) ->
                dismissLoading()
                val data = response?.data as? LoginData
                val punish = data?.punish
                val secondToken = data?.secondToken
                // Checked in order: a response with both punish and secondToken shows only the
                // punish dialog.
                when {
                    punish != null -> MessageDialog(this)
                        .also(LoginPunishDialogConfigurator(this, punish, LoginPunishRouter(punish))).show()
                    // A third-party account without a phone binds one first.
                    secondToken != null -> Request.build("norritix://app/app/bind_phone")
                        .putExtra("login_type", type as Parcelable)
                        .putExtra("login_second_token", secondToken)
                        .start(this, LoginResultCallback(this))
                    else -> showToast(this, response?.message ?: "网络开小差了~")
                }
            }
        }
        // Handles extras in the intent that started the activity; later intents come through
        // onNewIntent.
        handleThirdLogin(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see these extras instead of the
        // first launch's.
        setIntent(intent)
        handleThirdLogin(intent)
    }

    private fun handleThirdLogin(intent: Intent) {
        // A missing or empty WeChat code starts no login.
        intent.getStringExtra("wx_login_code")?.takeIf { it.isNotEmpty() }?.let {
            viewModel.loginByThird(it, LoginType.WECHAT)
        }
        // Both QQ extras must be present. The pending flag is cleared so that onResume leaves the
        // loading dialog to the login result; a null token hides the dialog at once instead.
        if (intent.hasExtra("qq_login_access_token") && intent.hasExtra("qq_login_open_id")) {
            resumeCheckPending = false
            intent.getStringExtra("qq_login_access_token")?.let {
                viewModel.loginByThird(it, LoginType.QQ)
            } ?: dismissLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on first use, so a later resume does not dismiss the dialog again.
        if (resumeCheckPending) {
            resumeCheckPending = false
            dismissLoading()
        }
    }

    /** The agreement must be ticked before any login; otherwise its hint shows. */
    fun checkAgreement(): Boolean {
        if (binding.agreeCheck.isChecked) return true
        binding.userAgreeHint.visibility = View.VISIBLE
        return false
    }

    fun prepareLogin() {
        hideKeyboard()
    }

    fun startOneKeyLogin(auto: Boolean) {
        // An automatic start skips the agreement check; a tap needs the box ticked.
        if (!auto && !checkAgreement()) return
        ShanYanLoginTask.getInstance().openLoginAuth()
    }

    /** Leaves the screen, with RESULT_OK once an account is logged in (e.g. after binding a phone). */
    fun handleBackAction() {
        if (LoginStatus.loggedIn) setResult(RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBackAction()
    }
}
