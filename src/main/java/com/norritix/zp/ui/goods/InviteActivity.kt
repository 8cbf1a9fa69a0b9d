/*
 * Shows an invite code with its expiry time and lets the user share, copy or refresh it. onCreate
 * sends every button to the single onClick handler, observes viewModel.inviteState and starts
 * InviteRequestJob. Each InviteUiModel carries an optional success event and an optional error
 * event. The observer applies success data to the views and caches it in inviteData, which the
 * share, copy-link and expiry checks read. Refresh runs RefreshInviteChecker on the view model's
 * scope.
 */
package com.norritix.zp.ui.goods

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.CheckRefreshInviteData
import com.norritix.zp.utils.share.ShareUtils
import com.norritix.zp.utils.share.ShareWebsite
import com.norritix.zp.databinding.InviteBinding
import app.ext.toast
import app.ext.toastRes
import app.goods.ui.HiltInviteActivity
import app.goods.ui.InviteRequestJob
import app.goods.ui.RefreshInviteChecker
import kotlinx.coroutines.launch
import app.share.ShareChannel
import app.util2.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

@Router(scheme = "norritix", host = "app", path = "/app/invite")
class InviteActivity : HiltInviteActivity(),
    View.OnClickListener {
    val viewModel: InviteViewModel by viewModels()
    private lateinit var mBinding: InviteBinding
    /**
     * Null until the first success event arrives; while null, the WeChat, QQ and copy-link actions
     * do nothing and onResume skips its expiry check.
     */
    private var inviteData: CheckRefreshInviteData? = null

    @Inject
    lateinit var mShareUtils: ShareUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(InviteBinding.inflate(layoutInflater).apply {
            mBinding = this
        }.root)
        setTitleText(R.string.user_invite)
        mBinding.apply {
            shareButton.setOnClickListener(this@InviteActivity)
            cancelButton.setOnClickListener(this@InviteActivity)
            wechatButton.setOnClickListener(this@InviteActivity)
            qqButton.setOnClickListener(this@InviteActivity)
            copyLinkButton.setOnClickListener(this@InviteActivity)
            copyCodeButton.setOnClickListener(this@InviteActivity)
            refreshButton.setOnClickListener(this@InviteActivity)
            shareLayout.setOnClickListener(this@InviteActivity)
            posterLayout.setOnClickListener(this@InviteActivity)
        }

        viewModel.inviteState.observe(this) { state ->
            if (state != null) {
                // takeIf and getContentIfNotHandled let each event be acted on once, so a value
                // redelivered to a new observer, for example after recreation, does not toast or
                // rebind again.
                state.refreshInvite?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let { result ->
                    dismissLoading()
                    // With isChoose set, only a toast is shown and view visibility is left as is;
                    // otherwise the hint is hidden and the content is shown.
                    if (result.isChoose) {
                        toastRes(R.string.invite_refresh_success, this)
                    } else {
                        mBinding.hintView.isVisible = false
                        mBinding.scrollView.isVisible = true
                    }
                    inviteData = result.data
                    mBinding.apply {
                        inviteCodeText.text = result.data.inviteCode
                        // expireTs is read as epoch milliseconds, both here through Date and in
                        // onResume against System.currentTimeMillis; the time is formatted in the
                        // device's default time zone.
                        expireText.text = getString(R.string.invite_expire).format(
                            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(result.data.expireTs))
                        )
                    }
                }
                state.refreshInviteError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let { result ->
                    dismissLoading()
                    // With isChoose set, the current content stays visible and only the message is
                    // toasted; otherwise the content is swapped for the hint.
                    if (!result.isChoose) {
                        mBinding.hintView.isVisible = true
                        mBinding.scrollView.isVisible = false
                        // Retry loading the invite data from the error hint
                        mBinding.hintView.showDefaultHint {
                            lifecycleScope.launchWhenStarted { InviteRequestJob(this@InviteActivity)() }
                        }
                    }
                    toast(this, result.data)
                }
            }
        }
        // launchWhenStarted holds the job until the lifecycle reaches STARTED, so the request does
        // not run before the screen is shown.
        lifecycleScope.launchWhenStarted { InviteRequestJob(this@InviteActivity)() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back after expiry triggers a new request; with expireTs
        // 1000, a clock of 1001 requests again but 1000 exactly does not.
        val data = inviteData
        // Request a new invite once the current one has expired
        if (data != null && System.currentTimeMillis() > data.expireTs) lifecycleScope.launchWhenStarted {
            InviteRequestJob(
                this@InviteActivity
            )()
        }
    }

    override fun onClick(p0: View) {
        when (p0.id) {
            R.id.shareButton -> mBinding.shareLayout.isVisible = true
            R.id.cancelButton, R.id.shareLayout -> mBinding.shareLayout.isVisible = false
            R.id.wechatButton -> {
                inviteData?.let {
                    // The return inside let is non-local, so it leaves onClick entirely after the
                    // toast when the check fails.
                    if (!mShareUtils.isWxInstalled()) {
                        ToastUtils.showToastRes(R.string.wx_not_found)
                        return
                    }
                    // Both share branches send the same website card and differ only in the
                    // channel; the link comes from the cached invite data.
                    mShareUtils.shareToApp(
                        ShareChannel.WECHAT,
                        this@InviteActivity,
                        ShareWebsite(
                            1,
                            "来易赠，开启低碳环保生活",
                            "易赠，一款以创建节约型社会为己任的闲置赠予平台",
                            it.shareUrl,
                            "https://cdn.app.example/static/ic_launcher.png"
                        ),
                        null,
                        null
                    )
                }
            }

            R.id.qqButton -> {
                inviteData?.let {
                    if (!mShareUtils.isSupportShareToQQ()) {
                        ToastUtils.showToastRes(R.string.qq_not_found)
                        return
                    }
                    mShareUtils.shareToApp(
                        ShareChannel.QQ,
                        this@InviteActivity,
                        ShareWebsite(
                            1,
                            "来易赠，开启低碳环保生活",
                            "易赠，一款以创建节约型社会为己任的闲置赠予平台",
                            it.shareUrl,
                            "https://cdn.app.example/static/ic_launcher.png"
                        ),
                        null,
                        null
                    )
                }
            }

            R.id.copyLinkButton -> inviteData?.let {
                ContextCompat.getSystemService(this@InviteActivity, ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("link", it.shareUrl))
                ToastUtils.showToastRes(R.string.copy_success)
            }

            R.id.copyCodeButton -> {
                // Reads the code back from the view instead of inviteData, so this copy is not
                // gated on inviteData being non-null.
                val inviteCode = mBinding.inviteCodeText.text.toString()
                ContextCompat.getSystemService(this@InviteActivity, ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("code", inviteCode))
                ToastUtils.showToastRes(R.string.copy_success)
            }

            // Launched in viewModelScope rather than lifecycleScope, so the refresh is not tied to
            // the activity lifecycle and is cancelled only when the view model is cleared.
            R.id.refreshButton -> viewModel.viewModelScope.launch {
                RefreshInviteChecker(this@InviteActivity.viewModel, 1)()
            }
        }
    }
}
