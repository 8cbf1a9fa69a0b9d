/*
 * Runs a screen where the user enters phone and code text in a PhoneVerifyView, asks for a code
 * and submits a change through ModifyPhoneViewModel. onCreate builds the view binding by hand,
 * wires the clicks to view model calls, then observes uiState. Each UI model can carry progress
 * plus four events, read with getContentIfNotHandled. Any event that yields content dismisses
 * loading and then shows a toast.
 */
package com.norritix.zp.ui.settings.account

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import com.norritix.zp.databinding.ActivityModifyPhoneBinding
import com.didi.drouter.annotation.Router
import com.norritix.zp.view.PhoneVerifyView
import app.settings.activity.ModifyPhoneBaseActivity
import startup.initialize
import app.ext.showToast as showResToast
import app.ext.showToast
import statusbar.StatusBarUtils

@Router(scheme = "norritix", host = "app", path = "/app/modify_phone")
class ModifyPhoneActivity : ModifyPhoneBaseActivity() {

    val viewModel: ModifyPhoneViewModel by viewModels()

    /**
     * Assigned in onCreate before any listener reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityModifyPhoneBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the view is attached only by setContentView below.
        val root = layoutInflater.inflate(2131492919, null, false)
        // Same failure the view binding reports when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // A wrong view type fails here with ClassCastException, while a missing view goes to
        // missingView.
        val topView = ViewBindings.findChildViewById(root, 2131296407) as ImageView? ?: missingView(2131296407)
        val bottomView = ViewBindings.findChildViewById(root, 2131297139) as PhoneVerifyView? ?: missingView(2131297139)
        val leftView = ViewBindings.findChildViewById(root, 2131297490) as TextView? ?: missingView(2131297490)
        val rightView = ViewBindings.findChildViewById(root, 2131297548) as TextView? ?: missingView(2131297548)
        // The root itself must be a ConstraintLayout, or this cast throws.
        val layout = root as ConstraintLayout
        mBinding = ActivityModifyPhoneBinding(layout, topView, bottomView, leftView, rightView)
        setContentView(layout)
        StatusBarUtils.setStatusBarStyle(this, true, false)

        initialize(this)

        mBinding.topView.setOnClickListener {
            finish()
        }

        mBinding.bottomView.setOnTextChangedListener {
            // Runs on every text change: phone text of 11 characters and a 4-character code enable
            // leftView, while 10 characters disable it.
            mBinding.leftView.isEnabled = mBinding.bottomView.getPhoneText().length == 11 && mBinding.bottomView.getVerifyCodeText().length == 4
        }
        mBinding.bottomView.setOnGetVerifyCodeListener {
            // Sends the phone text as it is; the length check above gates only leftView, not this
            // request.
            viewModel.getVerifyCode(mBinding.bottomView.getPhoneText())
        }
        mBinding.leftView.setOnClickListener {
            viewModel.modifyPhone(mBinding.bottomView.getPhoneText(), mBinding.bottomView.getVerifyCodeText())
        }

        viewModel.uiState.observe(this) {
            it?.let { model ->
                if (model.showProgress)
                    // Progress only shows loading; nothing here hides it, so it stays until an
                    // event branch below dismisses it.
                    showLoading()

                it.getVerifyCodeSuccess?.getContentIfNotHandled()?.let {
                    dismissLoading()
                    showResToast(2131886590, this)
                    // The countdown starts only after a success event, not when the code is
                    // requested.
                    mBinding.bottomView.startCountDown()
                }
                it.getVerifyCodeError?.getContentIfNotHandled()?.let {
                    dismissLoading()
                    showToast(this, it)
                }
                it.modifyPhoneSuccess?.getContentIfNotHandled()?.let {
                    dismissLoading()
                    showResToast(2131886778, this)
                    finish()  // 修改手机号成功
                }
                it.modifyPhoneError?.getContentIfNotHandled()?.let {
                    dismissLoading()
                    showToast(this, it)
                }
            }
        }
    }

}
