/*
 * Shows the daily sign on a screen that DRouter opens at the given path. The sign is loaded
 * through DailySignInViewModel and drawn by one observer of resultLiveData, which reads each Event
 * only once. The sign and liked fields hold what the last success delivered, and the like button
 * reads them to choose the flag it sends. When a url extra is present, a countdown opens that page
 * through the web route and finishes with RESULT_OK, unless a tap on toTree does the same first.
 */
package com.norritix.zp.ui.goods

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import event.Event
import app.goods.ui.HiltActivityBase
import app.goods.ui.doLikeCoroutine
import app.goods.ui.getDailySign
import app.ext.showToast
import statusbar.StatusBarUtils
import app.di.AppViewModel
import coil.load
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.data.model.DailySign
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.norritix.zp.databinding.ActivityDailySignInBinding

@Router(scheme = "norritix", host = "app", path = "/app/daily_sign_in")
class DailySignInActivity : HiltActivityBase() {

    lateinit var mBinding: ActivityDailySignInBinding

    val viewModel by viewModels<DailySignInViewModel>()
    @JvmField var dialog: AppViewModel? = null
    /**
     * Last sign delivered by dailySignSuccess; it stays null until then, and the like button
     * ignores taps while it is null.
     */
    @JvmField var sign: DailySign? = null
    /**
     * Kept so a tap on toTree can stop the countdown before the countdown opens the page a second
     * time.
     */
    @JvmField var countdownJob: Job? = null
    /**
     * Set from likeStatus on load and flipped on each likeSuccess; it picks the icon and whether a
     * tap sends 0 or 1.
     */
    @JvmField var liked: Boolean = false
    /**
     * A missing extra gives an empty string, which counts as blank, so the countdown is skipped.
     */
    val mUrl by lazy { intent.getStringExtra("url") ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityDailySignInBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        StatusBarUtils.setStatusBar(this, true, true)
        // Size the placeholder view to the height of the system status bar
        val statusBar = mBinding.statusBar
        val layoutParams = statusBar.layoutParams
        val resources = statusBar.context.resources
        layoutParams.height =
            resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
        statusBar.layoutParams = layoutParams
        // Finishes without calling setResult, so the caller gets the default RESULT_CANCELED.
        mBinding.iconView.setOnClickListener { finish() }

        if (mUrl.isNotBlank()) {
            mBinding.toTree.isVisible = true
            // A tap ends the countdown and does what its end does: opens the page once and closes
            // this screen with RESULT_OK.
            mBinding.toTree.setOnClickListener {
                countdownJob?.cancel()
                html(mUrl)
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Counts down from 3, then opens the web page and closes this screen
            countdownJob = lifecycleScope.launchWhenCreated {
                // Shows 3, then 2, then 1, each for 1.5 s, so the page opens about 4.5 s after
                // start; lifecycleScope cancels this if the screen is destroyed first.
                var count = 3
                repeat(3) {
                    mBinding.toTree.text = getString(R.string.daily_sign_in_remind2, count.toString())
                    count--
                    delay(1500L)
                }
                html(mUrl)
                setResult(Activity.RESULT_OK)
                finish()
            }

        } else {
            mBinding.toTree.isVisible = false
        }

        mBinding.coordinatorView.setOnClickListener {
            val current = sign ?: return@setOnClickListener
            viewModel.viewModelScope.launch {
                    // liked is not changed here, only when likeSuccess arrives, so a failed
                    // request leaves the icon as it was.
                    viewModel.doLikeCoroutine(current.signId, if (liked) 0 else 1)
            }
        }

        mBinding.indicatorView.setOnClickListener(app.di.ViewClickHandler(19, this))

        // getContentIfNotHandled yields each Event's content only on its first read, so a model
        // redelivered to a new observer repeats no toast or flip.
        viewModel.resultLiveData.observe(this) {
            it ?: return@observe

            // Only the sign success and error branches below call dismissLoading.
            if (it.showProgress) showLoading()

            val dailySignSuccess = it.dailySignSuccess
            if (dailySignSuccess != null && !dailySignSuccess.hasBeenHandled) {
                dailySignSuccess.getContentIfNotHandled()?.let { sign ->
                    dismissLoading()
                    this.sign = sign
                    liked = sign.likeStatus == 1
                    mBinding.coordinatorView.setImageResource(if (liked) R.drawable.ic_goods_praise_s else R.drawable.ic_goods_praise_n)
                    mBinding.cover.load(sign.img) {
                        placeholder(R.drawable.img_sign)
                        error(R.drawable.img_sign)
                    }
                }
            }

            val dailySignError = it.dailySignError
            if (dailySignError != null && !dailySignError.hasBeenHandled) {
                dailySignError.getContentIfNotHandled()?.let { msg ->
                    dismissLoading()
                    showToast(this@DailySignInActivity, msg)
                }
            }

            val likeSuccess = it.likeSuccess
            if (likeSuccess != null && !likeSuccess.hasBeenHandled) {
                likeSuccess.getContentIfNotHandled()?.let { _ ->
                    liked = !liked
                    mBinding.coordinatorView.setImageResource(if (liked) R.drawable.ic_goods_praise_s else R.drawable.ic_goods_praise_n)
                }
            }

            val likeError = it.likeError
            if (likeError != null && !likeError.hasBeenHandled) {
                likeError.getContentIfNotHandled()?.let { msg ->
                    showToast(this@DailySignInActivity, msg)
                }
            }
        }

        viewModel.viewModelScope.launch {
            viewModel.getDailySign()
        }
    }

    /**
     * Opens the app's web route with the page under the extra key url2, passing no context and no
     * callback.
     */
    private fun html(url: String) {
        Request.build("norritix://app/app/web")
            .putExtra("url2", url)
            .start(null, null)
    }

}
