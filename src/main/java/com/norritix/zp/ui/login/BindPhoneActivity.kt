/*
 * Screen for binding a phone number: the user enters a phone and a code, asks LoginViewModel for a
 * code, then submits both with the login type and second token taken from the launching intent.
 * The observer turns each state from loginState into a loading dialog change, a toast, a resend
 * countdown or a close with RESULT_OK.
 */
package com.norritix.zp.ui.login

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import ui.binding.BottomBarBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.utils.third.LoginType
import com.norritix.zp.view.PhoneVerifyView
import ext.seekTheBug
import app.ext.showToast
import app.util2.showToastRes
import login.BindPhoneActivityBase
import statusbar.StatusBarUtils

/**
 * 绑定手机号
 */
@Router(scheme = "norritix", host = "app", path = "/app/bind_phone")
class BindPhoneActivity : BindPhoneActivityBase() {

    val viewModel by viewModels<LoginViewModel>()
    lateinit var mBinding: BottomBarBinding
    /**
     * Read lazily from the launching intent; a missing extra, or one that is not a LoginType,
     * yields null, and the view model then treats the login as phone login.
     */
    val loginType by lazy { intent.getParcelableExtra<Parcelable>("login_type") as? LoginType }
    val loginSecondToken by lazy { intent.getStringExtra("login_second_token") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131492899, null, false)
        // 布局中缺少必需控件时抛出异常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each view is looked up by hand and a missing one throws through missingView, so a layout
        // without any of these ids fails here instead of at a later click.
        val iconView = ViewBindings.findChildViewById(view, 2131296407) as ImageView? ?: missingView(2131296407)
        val firstTextView = ViewBindings.findChildViewById(view, 2131296424) as TextView? ?: missingView(2131296424)
        val inputView = ViewBindings.findChildViewById(view, 2131297139) as PhoneVerifyView? ?: missingView(2131297139)
        val secondTextView = ViewBindings.findChildViewById(view, 2131297490) as TextView? ?: missingView(2131297490)
        val thirdTextView = ViewBindings.findChildViewById(view, 2131297548) as TextView? ?: missingView(2131297548)
        mBinding = BottomBarBinding(view as ConstraintLayout, iconView, firstTextView, inputView, secondTextView, thirdTextView)
        setContentView(mBinding.root)
        StatusBarUtils.setStatusBarMode(this, true, false)

        seekTheBug(this)

        mBinding.iconView.setOnClickListener {
            finish()
        }

        inputView.setOnTextChangedListener {
            // Submit is enabled only for an 11-character phone and a 4-character code; for
            // example, 11 digits with a 3-digit code keeps it disabled.
            val enable = (inputView.getPhoneText().length == 11 && inputView.getVerifyCodeText().length == 4)
            mBinding.titleView.isEnabled = enable
        }
        inputView.setOnGetVerifyCodeListener {
            viewModel.sendVerifyCode(inputView.getPhoneText(), 2, loginSecondToken)
        }

        mBinding.titleView.setOnClickListener {
            viewModel.loginByPhone(inputView.getPhoneText(), inputView.getVerifyCodeText(), loginType, loginSecondToken)
        }

        // Each state the view model posts carries at most one event, and each branch dismisses the
        // dialog shown for the earlier loading state; events already marked handled are skipped.
        viewModel.loginState.observe(this) {
            it ?: return@observe
            if (it.loading) {
                showLoading()
            }
            // A success event comes only from sendVerifyCode, so it starts the resend countdown
            // and does not close the screen.
            it.success?.takeUnless { event -> event.hasBeenHandled }?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToastRes(R.string.sendVerifyCodeSuccessTips, this)
                inputView.startCountDown()
            }
            it.message?.takeUnless { event -> event.hasBeenHandled }?.getContentIfNotHandled()?.let { message ->
                dismissLoading()
                showToast(this, message)
            }
            // finish is posted only after a login with a non-null account, so RESULT_OK is
            // returned only then.
            it.finish?.takeUnless { event -> event.hasBeenHandled }?.getContentIfNotHandled()?.let {
                dismissLoading()
                showToastRes(R.string.bindPhoneSuccess, this)
                setResult(RESULT_OK)
                finish()
            }
            it.error?.takeUnless { event -> event.hasBeenHandled }?.getContentIfNotHandled()?.let { pair ->
                dismissLoading()
                showToast(this, pair.second?.message ?: "网络开小差了~")
            }
        }
    }
}
