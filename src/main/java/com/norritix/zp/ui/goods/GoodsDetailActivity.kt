/*
 * Shows the detail screen for one goods item whose id comes from the launching intent. The layout
 * is bound by hand, and then two view models are observed, each publishing one-shot success and
 * error events. A successful detail result hides the loading layer, may prompt once about
 * notifications, and adds a fragment for the item or reuses an existing one. It then passes the
 * data to that fragment through DetailFragmentCallback and starts loading barrage data, whose
 * results go to the fragment found by currentFragmentTag. The binding must exist before any
 * observer or load runs, so onCreate orders these steps.
 */
package com.norritix.zp.ui.goods

import android.app.NotificationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.goods.ui.getGoodsDetail
import app.goods.ui.GoodsDetailActivityBase
import app.util2.FlagUtils
import backpress.BackPressHelper
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsBarrageData
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.view.HintView
import compat.ContextServices
import device.DeviceUtils
import app.dialog.MessageDialog.MessageDialogs
import javax.inject.Inject
import kotlinx.coroutines.launch
import notification.NotificationChecker
import statusbar.StatusBarUtils
import app.ext.showToast
import com.norritix.zp.databinding.ActivityGoodsDetailBinding

@Router(scheme = "norritix", host = "app", path = "/app/goods_detail")
class GoodsDetailActivity : GoodsDetailActivityBase() {

    private val detailViewModel: GoodsDetailViewModel by viewModels()
    val barrageViewModel: GoodsBarrageViewModel by viewModels()
    /**
     * Null when the extra is absent. onCreate finishes the activity for a null or blank id before
     * any loading starts.
     */
    private val goodsId: String? by lazy {
        intent.getStringExtra("goods_id")
    }
    /**
     * Defaults to 0 when the extra is missing. Only the value 1 becomes true in the fragment's
     * is_comment argument.
     */
    private val isComment: Int by lazy { intent.getIntExtra("is_comment", DEFAULT_INT) }
    /**
     * Read once and copied into shouldCheckNotification in onCreate.
     */
    private val checkPush: Boolean by lazy {
        intent.getBooleanExtra("check_push", false)
    }
    /**
     * A one-time flag: the first successful detail result clears it, so later reloads never repeat
     * the notification check.
     */
    var shouldCheckNotification = false
    /**
     * Empty until the first successful detail result. The barrage observer looks up its target
     * fragment by this tag, so barrage data has no recipient until a detail fragment is
     * registered.
     */
    private var currentFragmentTag = ""

    override fun onBackPressed() {
        // The helper gets the first chance to consume the back press. The default behaviour runs
        // only when the helper returns false.
        if (BackPressHelper.handleBackPressed(this)) return
        super.onBackPressed()
    }

    private lateinit var binding: ActivityGoodsDetailBinding
    /**
     * Looks up each required child in turn. missingId always holds the id currently being sought,
     * so the exception names the first absent view.
     */
    private fun setupView() {
        val view = layoutInflater.inflate(R.layout.activity_goods_detail, null, false)
        var missingId = R.id.fragmentContainerView
        val fragmentContainerView = ViewBindings.findChildViewById(view, missingId) as FragmentContainerView?
        if (fragmentContainerView != null) {
            missingId = R.id.hintView
            val hintView = ViewBindings.findChildViewById(view, missingId) as HintView?
            if (hintView != null) {
                missingId = R.id.loadLayout
                val loadLayout = ViewBindings.findChildViewById(view, missingId) as FrameLayout?
                if (loadLayout != null) {
                    missingId = R.id.progressBar
                    val progressBar = ViewBindings.findChildViewById(view, missingId) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.statusBar
                        val statusBar = ViewBindings.findChildViewById<View>(view, missingId)
                        if (statusBar != null) {
                            // Assumes the inflated root of the layout is a ConstraintLayout.
                            val root = view as ConstraintLayout
                            binding = ActivityGoodsDetailBinding(
                                root,
                                fragmentContainerView,
                                hintView,
                                loadLayout,
                                progressBar,
                                statusBar
                            )
                            setContentView(root)
                            return
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    private fun setup() {
        StatusBarUtils.setStatusBar(this, true, true)
        // 提高标题栏
        val statusBar = binding.statusBar
        val layoutParams = statusBar.layoutParams
        val resources = statusBar.context.resources
        // Sizes the spacer view to the platform's status bar height, so content starts below the
        // status bar that setStatusBar configures.
        layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        statusBar.layoutParams = layoutParams
    }

    private fun setupViewModel() {
        detailViewModel.apply {
            uiState.observe(this@GoodsDetailActivity, Observer { uiModel ->
                uiModel ?: return@Observer

                // Only shows the loading state. It is hidden again by the success branch or
                // replaced by the error hint.
                if (uiModel.showProgress) {
                    showLoading()
                }
                uiModel.getGoodsDetailSuccess?.let {
                    // The hasBeenHandled check together with getContentIfNotHandled delivers each
                    // event once, even if the observer receives the same ui model again.
                    if (it.hasBeenHandled) return@let
                    it.getContentIfNotHandled()?.let { data ->
                        binding.loadLayout.visibility = View.GONE

                        if (shouldCheckNotification) {
                            // On O and later, notifications count as open only if the app-wide
                            // switch is on and the named channel's importance is not NONE. Any
                            // exception, such as a null service or a missing channel, falls back
                            // to NotificationChecker.
                            val notifyOpen =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    try {
                                        val notificationManager =
                                            ContextServices.getSystemService(
                                                this@GoodsDetailActivity,
                                                NotificationManager::class.java
                                            )!!
                                        val notificationChannel =
                                            notificationManager.areNotificationsEnabled() &&
                                                    notificationManager.getNotificationChannel("upush_default")
                                                        .importance != NotificationManager.IMPORTANCE_NONE

                                        notificationChannel
                                    } catch (e: Exception) {
                                        NotificationChecker(this@GoodsDetailActivity).isEnabled()
                                    }
                                } else {
                                    NotificationChecker(this@GoodsDetailActivity).isEnabled()
                                }

                            val key = "last_request_notification_date"
                            // Holds the time of the last prompt. 172800000 ms is 48 hours: with a
                            // last prompt at t, a check at t+47h shows nothing, and one at t+49h
                            // shows the dialog and stores the new time.
                            val lastDate = flagUtils.mmkv.getLong(key)
                            val now = System.currentTimeMillis()

                            // 如果没有打开通知，则显示打开通知对话框（两天内只提示一次）
                            if (!notifyOpen && now - lastDate > 172800000L) {
                                flagUtils.mmkv.putLong(now, key)
                                // The dialog's action opens the notification settings.
                                MessageDialogs.showNotice(this@GoodsDetailActivity, FinishActivityLambda(this@GoodsDetailActivity))
                            }
                            // 不再检查
                            shouldCheckNotification = false
                        }

                        // 显示物品详情
                        val fragmentManager = supportFragmentManager
                        // A goodType of "book" selects the book tag; any other value, including
                        // null, selects the goods tag.
                        currentFragmentTag = if (data.goodType == "book") "BookDetailFragment" else "GoodsDetailFragment"
                        val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
                        // If no fragment exists under the tag, a new one is created. If one
                        // already exists, for example after a retry or a recreated activity, it is
                        // rebound directly without a new transaction.
                        if (fragment == null) {
                            val fm = fragmentManager
                            fm.commit {
                                val is2Book = data.goodType == "book"
                                val newFragment = if (is2Book) {
                                    currentFragmentTag = "BookDetailFragment"
                                    GoodsDetailFragment().apply {
                                        arguments = Bundle().apply {
                                            putString("goods_id", this@GoodsDetailActivity.goodsId)
                                        }
                                    }
                                } else {
                                    currentFragmentTag = "GoodsDetailFragment"
                                    GoodsDetailFragment2().apply {
                                        arguments = Bundle().apply {
                                            putString("goods_id", this@GoodsDetailActivity.goodsId)
                                            putBoolean("is_comment", isComment == 1)
                                        }
                                    }
                                }
                                add(R.id.fragmentContainerView, newFragment, currentFragmentTag)
                                // Defers binding until the transaction has been committed, so the
                                // fragment has been added before it receives the data.
                                runOnCommit {
                                    (newFragment as? DetailFragmentCallback)?.bindGoodsDetail(data)
                                }
                            }
                        } else {
                            (fragment as? DetailFragmentCallback)?.bindGoodsDetail(data)
                        }
                        // Barrage loading starts after every successful detail result, in a scope
                        // tied to this activity.
                        DeviceUtils.scopeOf(this@GoodsDetailActivity)
                            .launch { goodsBarrageDelay(this@GoodsDetailActivity) }
                    }
                }
                // 错误！
                uiModel.getGoodsDetailError?.let {
                    if (it.hasBeenHandled) return@let
                    it.getContentIfNotHandled()?.let { errorDetail ->
                        val (code, message) = errorDetail
                        // This error code makes the screen show the message and close. Every other
                        // code keeps the screen open and shows a hint whose action retries through
                        // loadGoodsDetail.
                        if (16799239 == code) {
                            showToast(this@GoodsDetailActivity, message)
                            finish()
                        } else {
                            binding.progressBar.visibility = View.GONE
                            binding.hintView.showHintText(message, R.drawable.ic_service) {
                                loadGoodsDetail()
                            }
                        }
                    }
                }
            })
        }

        barrageViewModel.apply {
            barrageLiveData.observe(this@GoodsDetailActivity, Observer { uiModel ->
                uiModel ?: return@Observer

                uiModel.getGoodsBarrageSuccess?.let {
                    if (it.hasBeenHandled) return@let
                    // The fragment is looked up by the tag set during the latest detail success.
                    // If it does not implement the callback, the data is dropped.
                    it.getContentIfNotHandled()?.let { data ->
                        val fragment =
                            supportFragmentManager.findFragmentByTag(currentFragmentTag)
                        (fragment as? DetailFragmentCallback)?.bindBarrage(data)
                    }
                }

                uiModel.getGoodsBarrageError?.let {
                    if (it.hasBeenHandled) return@let
                    // Barrage errors only show a toast and leave the detail content untouched.
                    it.getContentIfNotHandled()?.let { error ->
                        showToast(this@GoodsDetailActivity, error)
                    }
                }


            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupView must run before setup and before the id check, because both setup and the
        // loading paths touch the lateinit binding.
        super.onCreate(savedInstanceState)
        setupView()
        setup()
        if ((goodsId ?: "").isBlank()) {
            finish()
            return
        }
        // Set before the observers are registered, so the first success event already sees the
        // requested check.
        shouldCheckNotification = checkPush
        setupViewModel()
        loadGoodsDetail()
    }

    /**
     * Serves as both the initial load and the retry action. It resets the screen to its loading
     * state and does nothing when the id is null.
     */
    fun loadGoodsDetail() {
        val goodsId = goodsId ?: return
        binding.loadLayout.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.hintView.visibility = View.GONE
        val viewModel = detailViewModel
        // Runs in the view model's scope, so the request is tied to the view model's lifetime
        // rather than to this activity instance.
        viewModel.viewModelScope.launch { getGoodsDetail(viewModel, goodsId) }
    }

    companion object {
        const val DEFAULT_INT = 0

    }

    /**
     * Read by the success handler to store and compare the time of the last notification prompt,
     * so it must be injected before any detail result arrives.
     */
    @Inject
    lateinit var flagUtils: FlagUtils

    /**
     * Implemented by the detail fragments. The activity never holds fragment types directly and
     * sends detail and barrage data only through these two calls.
     */
    interface DetailFragmentCallback {
        fun bindGoodsDetail(data: GoodsDetailData)
        fun bindBarrage(data: GoodsBarrageData)
    }

}
