package com.norritix.zp.ui.main

import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.NotificationCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.AppState
import app.di.AppViewModel
import app.context.AppContextHolder
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.UpdateSelfData
import com.norritix.zp.ui.community.PostListFragment
import app.community.ui.CommunityPostTabFragment
import app.auth.task.AppConstants
import com.norritix.zp.databinding.MainBinding
import app.ext.showToast
import app.goods.ui.GoodsSelectionCallback
import app.goods.ui.HomeFragment
import app.paging.IntentConsumer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.Listener
import notification.NotificationUtils
import zp.network.RequestUtils
import com.norritix.zp.ui.base.BaseActivity
import app.main.MainPagerAdapter
import com.norritix.zp.view.bookdrawer.BookDrawerView
import statusbar.StatusBarUtils
import app.update.DownloadDialogFragment
import app.update.UpdateOptionsDialogFragment
import app.util2.DeviceInfo
import app.util2.FileUtils
import app.util2.FlagUtils
import app.util2.ToastUtils

@Router(scheme = "norritix", host = "app", path = "/app/main")
class MainActivity : Hilt_MainActivity(), Listener, View.OnClickListener {

    companion object {
        /**
         * Position of the home page in the pager and bottom bar. The other tabs are addressed by
         * the literals 1 to 3.
         */
        const val HOME_TAB = 0
    }

    private val viewModel by viewModels<MainViewModel>()
    lateinit var mDeviceInfoUtils: DeviceInfo
    lateinit var mAppViewModel: AppViewModel
    lateinit var requestUtils: RequestUtils
    lateinit var tabHelper: FlagUtils
    lateinit var mBinding: MainBinding
    private var lastBackPressTime = 0L
    /**
     * Lazy, so it is built on first use, which is when onCreate sets it on the pager.
     * DrawerStateListener and onNewIntent read this same instance.
     */
    val pagerAdapter: MainPagerAdapter by lazy {
        MainPagerAdapter(this)
    }
    /**
     * Keeps the bottom bar's highlighted item in step with the pager page. It is registered in
     * onCreate and removed in onDestroy.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            mBinding.bottomBar.setSelected(position)
        }
    }

    /**
     * Returns true when a login request replaced the switch and false when the pager moved. Tabs 2
     * and up need requestUtils.d to be non-null. For example, switchTab(3) with it null logs
     * enter_login with "mine" and opens login, while switchTab(1) always moves the pager. A tab of
     * 4 or more with it null opens login but logs no event.
     */
    fun switchTab(tab: Int): Boolean {
        if (requestUtils.d == null && tab >= 2) {
            var value = true
            val event = when (tab) {
                2 -> {
                    "message"
                }
                3 -> {
                    "mine"
                }
                else -> {
                    value = false
                    ""
                }
            }
            if (value) {
                MobclickAgent.onEvent(
                    AppContextHolder.applicationContext,
                    "enter_login",
                    event
                )
            }
            val builder = Request.build("norritix://app/app/login")
            builder.start()
            return true
        } else {
            // Moves without animation. Since user swiping is off, this is the only place the page
            // changes.
            mBinding.viewPager.setCurrentItem(tab, false)
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A uri extra is forwarded to the router before the layout is built.
        intent.getStringExtra("uri")?.let {
            Request.build(it)
                .start()
        }

        mBinding = MainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtils.setStatusBar(this, true, true)

        val instance = PushAgent.getInstance(applicationContext)
        instance.onAppStart()

        mAppViewModel.initData()

        mBinding.inviteLayout.visibility = View.GONE
        // Caps the invite code field at 5 characters.
        val lengthFilter = InputFilter.LengthFilter(5)
        mBinding.codeInput.filters = arrayOf(lengthFilter)
        mBinding.inviteLayout.setOnClickListener(this)
        mBinding.confirmButton.setOnClickListener(this)

        mBinding.viewPager.apply {
            // With swiping off, pages change only through switchTab. An offscreenPageLimit of 3
            // keeps pages up to three positions from the current one attached.
            isUserInputEnabled = false
            adapter = pagerAdapter
            offscreenPageLimit = 3
            registerOnPageChangeCallback(pageChangeCallback)
        }
        // Runs only on recreation, after the pager is set up.
        if (savedInstanceState != null) {
            mAppViewModel.restoreData()
        }

        mBinding.loginButton.setOnClickListener {
            Request.build("norritix://app/app/login")
                .start()
        }
        MobclickAgent.onEvent(
            AppContextHolder.applicationContext,
            "zp_tab",
            "auto"
        )
        // Reselecting the current tab returns false and refreshes that tab in place. Selecting
        // another tab logs an analytics event for positions 0 to 3 and returns switchTab's result,
        // which is true when login was opened instead.
        mBinding.bottomBar.setOnNavigationItemSelectedListener { position ->
            return@setOnNavigationItemSelectedListener if (mBinding.viewPager.currentItem
                == position
            ) {
                // Tapping the current tab again scrolls its list back to the top
                when (mBinding.viewPager.currentItem) {
                    HOME_TAB -> {
                        val fragment = pagerAdapter.getFragment(HOME_TAB)
                        if (fragment is HomeFragment && fragment.isAdded) {
                            // Expands the app bar and resets the visible goods page if it is an
                            // added GoodsSelectionCallback with a view. It requests data again
                            // only while mGoodsListViewModel.isFirstLoad is true.
                            fragment.binding!!.appBar.setExpanded(true)
                            if (fragment.pagerAdapter.itemCount > 0) {
                                val it = fragment.pagerAdapter.getFragment(
                                    fragment.binding!!.viewPager.currentItem
                                )
                                if (it != null && (it.isAdded && it.view != null) && it is GoodsSelectionCallback) {
                                    it.reset()
                                }
                            }
                            if (fragment.mGoodsListViewModel.isFirstLoad) {
                                fragment.requestData()
                            }
                        }
                    }
                    1 -> {
                        val fragment = pagerAdapter.getFragment(1)
                        if (fragment is CommunityPostTabFragment) {
                            if (fragment.isAdded) {
                                // When the pager has pages, scrolls the visible PostListFragment
                                // to the top. It refreshes in the fragment's own lifecycle scope
                                // only when postViewModel.enabled is set.
                                val currentFragment = if (fragment.pagerAdapter.count > 0) {
                                    fragment.pagerAdapter.fragments[fragment.binding!!.viewPager.currentItem] as PostListFragment
                                } else null
                                if (currentFragment != null && currentFragment.isAdded) {
                                    currentFragment.binding!!.recyclerView.scrollToPosition(0)
                                }
                                if (fragment.postViewModel.enabled) {
                                    fragment.lifecycleScope.launch {
                                        fragment.refresh()
                                    }
                                }
                            }
                        }
                    }
                }
                false
            } else {
                when (position) {
                    0 -> {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext,
                            "zp_tab",
                            "click"
                        )
                    }
                    1 -> {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext,
                            "community_tab"
                        )
                    }
                    2 -> {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext,
                            "message_tab"
                        )
                    }
                    3 -> {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext,
                            "mine_tab"
                        )
                    }
                }
                switchTab(position)
            }
        }
        mBinding.bottomBar.setOnPublishListener {
            // Publishing needs a user id. If requestUtils.d or its userId is null, the tap opens
            // login instead.
            if (requestUtils.d?.userId == null) {
                Request.build("norritix://app/app/login")
                    .start()
            } else {
                MobclickAgent.onEvent(
                    AppContextHolder.applicationContext,
                    "publish_donate"
                )
                Request.build("norritix://app/app/publish_goods")
                    .start()
            }
        }
        mBinding.run {
            drawer.run {
                // The listener is added before the drawer is locked closed. DrawerStateListener
                // checks that locked state to detect an opening.
                addDrawerListener(DrawerStateListener(this, this@MainActivity))
                setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
        }

        viewModel.uiState.observe(this) {
            if (it != null) {
                // The hasBeenHandled checks and getContentIfNotHandled make each event act once.
                // This matters because LiveData hands the last state again to a new observer, such
                // as after recreation.
                if (it.bindInviteEvent?.hasBeenHandled == false) {
                    it.bindInviteEvent.getContentIfNotHandled()?.let {
                        showToastHint()
                        mBinding.inviteLayout.visibility = View.GONE
                    }
                }
                if (it.errorEvent?.hasBeenHandled == false) {
                    val errMsg = it.errorEvent.getContentIfNotHandled()

                    if (errMsg != null) {
                        showToastHint()
                        showToast(errMsg)
                    }
                }
            }
        }
        mAppViewModel.accountLiveData.observe(this@MainActivity) { a ->
            val result = if (a == null) 0 else 8
            mBinding.loginGroup.visibility = result
        }
        mAppViewModel.homeData.observe(this@MainActivity) {
            if (it != null) {
                mBinding.bookDrawer.apply {
                    // Choosing a sub type in the drawer closes the drawer.
                    bindBooks(
                        it.bookSubTypeInfo,
                        object : BookDrawerView.ItemSelectListener {
                            override fun onSelect(id: String?) {
                                mBinding.drawer.closeDrawers()
                            }
                        }
                    )
                }
            }
        }
        mAppViewModel.userUpdate.observe(this) {
            // Needs a versionCode newer than the installed one. Status 1 is set before the dialog
            // shows, so later emissions skip this block while the status stays 1.
            if (AppConstants.updateStatus != 1 && it.versionCode > mDeviceInfoUtils.getVersionCode()) {
                AppConstants.updateStatus = 1
                // The dialog answers through the "update" fragment result. "download" starts
                // handleUpdate with a fresh DownloadDialogFragment. "cancel" sets status 4, which
                // no longer blocks the check above.
                supportFragmentManager.setFragmentResultListener(
                    "update",
                    this
                ) { requestKey, result ->
                    if (result.getBoolean("download")) handleUpdate(it, DownloadDialogFragment())
                    if (result.getBoolean("cancel")) AppConstants.updateStatus = 4
                }
                val bundle = Bundle().apply {
                    putParcelable("response", it)
                }
                UpdateOptionsDialogFragment().apply {
                    arguments = bundle
                    show(supportFragmentManager, "UpdateDialogFragment")
                }
            }
        }
        // The pair's second value sets the message badge count at once. Both values are then
        // forwarded to updateUnreadCount in a coroutine on the activity's lifecycle scope.
        AppState.sharedLiveData.observe(this) { pair ->
            val longValue = pair.first

            val intValue = pair.second
            val itemView = mBinding.bottomBar.binding.messageItem
            itemView.count = intValue
            itemView.updateBadge()
            lifecycleScope.launch {
                mAppViewModel.updateUnreadCount(longValue, intValue)
            }
        }
        // The update check runs on the IO dispatcher, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            mAppViewModel.checkUpdate()
        }
    }

    fun handleUpdate(it: UpdateSelfData, updateDialog: DownloadDialogFragment) {
        // The name ties the cached file to version and checksum; for example, version 3.2 with
        // fileMd5 ab12 gives Zero_3.2_ab12.apk. An existing file is installed directly, with
        // status 2, only if its MD5 still matches.
        val fileName = "Zero_${it.version}_${it.fileMd5}.apk"
        val filePath = FileUtils.getDownloadFilePath(fileName)
        val apkFile = File(filePath)
        if (apkFile.exists() && FileUtils.isMd5Match(apkFile, it.fileMd5)) {
            AppConstants.updateStatus = 2
            mAppViewModel.installApk(this, apkFile)
        } else {
            // A dialog that is already added is not shown a second time.
            if (!updateDialog.isAdded) {
                updateDialog.show(supportFragmentManager, "DownloadDialogFragment")
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val builder = NotificationCompat.Builder(
                this@MainActivity,
                NotificationUtils.getChannelId(this@MainActivity)
            )
            lifecycleScope.launch {
                try {
                    // Progress callbacks are posted to the main dispatcher before they touch the
                    // dialog. A non-null path sets status 2, while a null path or any exception
                    // sets status 3.
                    val filePath = mAppViewModel.downloadApkWithNotification(
                        notificationManager,
                        builder,
                        this@MainActivity,
                        it,
                        { progress ->
                            lifecycleScope.launch(Dispatchers.Main) { updateDialog.setProgress(progress) }
                        }
                    )
                    AppConstants.updateStatus = if (filePath != null) {
                        2
                    } else {
                        3
                    }
                } catch (e: Exception) {
                    AppConstants.updateStatus = 3
                }
                // A failed download closes the progress dialog and says so.
                if (AppConstants.updateStatus == 3) {
                    // dismissAllowingStateLoss does not throw if the activity's state has already
                    // been saved.
                    updateDialog.dismissAllowingStateLoss()
                    ToastUtils.showToastRes(R.string.download_failed)
                }
            }
        }
    }

    /**
     * Shows or hides the unread mark on the message item, separately from the numeric count that
     * the sharedLiveData observer sets.
     */
    override fun onToggle(hasUnRead: Boolean) {
        val view = mBinding.bottomBar.binding.messageItem
        view.showUnread = hasUnRead
        view.updateBadge()
    }

    override fun onReady() {
        // Opening in code works despite the lock. It also triggers DrawerStateListener's selection
        // sync.
        mBinding.drawer.openDrawer(GravityCompat.END)
    }

    override fun onProgress(progress: Int) {
        mBinding.bottomBar.setHomeIcon(progress)
    }

    override fun onClick(p0: View) {
        // Only the confirm button acts here. An empty code shows a hint; otherwise showLoading
        // runs and the code goes to the view model, whose result comes back through uiState.
        if (p0.id == R.id.confirm_button) {
            if (mBinding.codeInput.text.isEmpty()) {
                ToastUtils.showToastRes(R.string.please_input_invite_code)
            } else {
                showLoading()
                viewModel.inviteCode(mBinding.codeInput.text.toString())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Maps the tab extra to a position, and anything else, including a missing extra, goes to
        // home. The intent reaches the page's fragment only when switchTab actually moved the
        // pager. For example, "message" for a guest opens login and the intent is not passed on.
        val result = when (getIntent().getStringExtra("tab")) {
            "community" -> {
                1
            }
            "message" -> {
                2
            }
            "mine" -> {
                3
            }
            else -> {
                0
            }
        }
        if (!switchTab(result)) {
            val fragment = pagerAdapter.getFragment(result)
            if (fragment is IntentConsumer) {
                fragment.handleIntent(getIntent())
            }
        }
    }

    override fun onBackPressed() {
        // Back first closes an open book drawer.
        if (mBinding.drawer.isDrawerOpen(mBinding.bookDrawer)) {
            mBinding.drawer.closeDrawers()
        } else {
            val now = System.currentTimeMillis()
            // Exiting needs two presses within 2000 ms. A press at 10000 then one at 11500 exits,
            // while 10000 then 12500 shows the hint again and restarts the window. The first press
            // always shows the hint, since lastBackPressTime starts at 0.
            if (now - lastBackPressTime > 2000) {
                ToastUtils.showToastRes(R.string.press_again_to_exit)
                lastBackPressTime = now
            } else {
                // AppState.isExiting is set before the default back handling runs.
                AppState.isExiting = true
                super.onBackPressed()
            }
        }
    }
}
