/*
 * Loads app-wide state through the repositories and publishes it in LiveData fields that screens
 * observe: account refreshes, home data, message-center results and update offers. Each network
 * call returns a Result2, and its Success or Error branch decides what gets posted; on Error the
 * LiveData usually gets null. fetchHomeData also copies configuration from a successful response
 * into AppContextHolder's shared lists and fields, so other code reads the latest values there.
 * The flags refreshingAccount and messageCenterLoading stop overlapping refreshes. An offered
 * update is downloaded with a progress notification and then handed to installApk.
 */
package app.di

import text.TimeFormats
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.auth.task.AppConstants
import device.DeviceUtils
import event.Event
import app.global.AppGlobals
import app.paging.BaseActivity
import app.repository.ApiClientHolder
import app.repository.CommentRepository
import app.repository.GoodsRepository
import app.repository.RemoteApiHolder
import app.repository.UserRepository
import app.util2.FlagUtils
import app.util2.SaveMessageUnreadTsBlock
import app.zp.datasource.getHomeData
import app.zp.datasource.MessageCenterSuspend
import app.zp.datasource.sharePostReport
import app.context.AppContextHolder
import com.didi.drouter.router.Request
import com.huawei.hms.network.file.api.Result
import com.huawei.hms.network.file.download.api.DownloadManager
import com.squareup.moshi.Moshi
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.NorriTixApplication
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.model.HomeData
import com.norritix.zp.data.model.HomeDataParam
import com.norritix.zp.data.model.LoginData
import com.norritix.zp.data.model.MessageCenterData
import com.norritix.zp.data.model.MessageItem
import com.norritix.zp.data.model.StartupConfigResponse
import com.norritix.zp.data.model.UpdateSelfData
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.Result2
import zp.network.NetworkUtils
import zp.network.RequestUtils

class AppViewModel(
    private val application: NorriTixApplication,
    val userRepository: UserRepository,
    val messageRepository: RemoteApiHolder,
    val zpRepository: CommentRepository,
    val goodsRepository: GoodsRepository,
    val shareRepository: ApiClientHolder,
    val requestUtils: RequestUtils,
    val flagUtils: FlagUtils,
    val moshi: Moshi
) : AndroidViewModel(application) {
    companion object {
        @JvmField
        var count = 0

        /** Tries of the startup config request (the first and up to three retries). */
        var sequence = 0
        fun installApk(context: Context, file: File) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }
    }
    /**
     * Volatile, so a value written on one thread is seen by readers on other threads.
     */
    @Volatile
    var startupConfig: StartupConfigResponse? = null
    /**
     * refreshAccount reads the current value of this LiveData. It is null until the database query
     * has emitted, and a null account sends a null userId to the repository.
     */
    val accountLiveData: LiveData<AccountEntity> = userRepository.appDatabase.accountDao().observeAccount()
    /**
     * Set by refreshAccount through getAndSet and cleared when its coroutine finishes, so at most
     * one account refresh runs at a time.
     */
    val refreshingAccount = AtomicBoolean(false)
    val loginData = MutableLiveData<LoginData>()
    val homeData = MutableLiveData<HomeData>()
    /**
     * Guard for refreshMessageCenter: null or false means no load is running, true makes new calls
     * return at once.
     */
    val messageCenterLoading = MutableLiveData<Boolean>()
    val messageItems = MutableLiveData<List<MessageItem>>()
    val messageCenterUiModel = MutableLiveData<MessageCenterUiModel>()
    val updateSelfData = MutableLiveData<UpdateSelfData>()

    /** The update the server offers (MainActivity prompts for it). */
    val userUpdate: LiveData<UpdateSelfData> get() = updateSelfData

    /** The signed-in account, observed by AppStartupInitializer in the main process. */
    val loginLiveData: LiveData<AccountEntity> get() = accountLiveData

    val context: Context get() = application

    /** The main screen starts: the signed-in user's account and messages are refreshed. */
    fun initData() {
        // When no account is cached, neither refresh runs, so signed-out users make no account or
        // message requests.
        if (requestUtils.cachedAccount != null) {
            refreshAccount()
            refreshMessageCenter()
        }
    }

    /** The main screen is made again after the process was ended: the home data is fetched again. */
    fun restoreData() {
        fetchHomeData()
    }

    /** Asks the server for a newer version; an offer lands in [userUpdate]. */
    suspend fun checkUpdate() {
        UpdateSelf(this)()
    }

    /** Loads the startup (splash) configuration and keeps it for the next start. */
    suspend fun refreshStartupConfig() {
        startupConfigSaveCoroutine()
    }

    /** The unread count of the message tab (from a session's new messages) is kept for that session. */
    suspend fun updateUnreadCount(timestamp: Long, count: Int) {
        // Without a cached account nothing is stored. Otherwise the timestamp is saved under the
        // current user's id.
        val userId = requestUtils.cachedAccount?.userId ?: return
        SaveMessageUnreadTsBlock(flagUtils, userId, timestamp).save()
    }

    fun installApk(context: Context, file: File) = AppViewModel.installApk(context, file)
    /**
     * Carries either a success event or an error event. postMessageCenterUiModel fills one and
     * leaves the other null, so observers check which one is set.
     */
    data class MessageCenterUiModel(
        val refreshMessageCenterSuccess: Event<MessageCenterData>?,
        val refreshMessageCenterError: Event<String>?
    )
    fun postMessageCenterUiModel(
        messageCenterDataEvent: Event<MessageCenterData>? = null,
        errorMessageEvent: Event<String>? = null
    ) {
        // Uses setValue, so it must run on the main thread. refreshMessageCenter calls it from a
        // Main-dispatcher coroutine.
        messageCenterUiModel.value = MessageCenterUiModel(
            refreshMessageCenterSuccess = messageCenterDataEvent,
            refreshMessageCenterError = errorMessageEvent
        )
    }
    fun openDailySignInPage(
        context: FragmentActivity,
        invite: Boolean = false,
        block: () -> Unit = {}
    ) {
        // Example: with invite = true the URL becomes DAILY_SIGN_IN_URL + "?showinvite=1". The
        // same URL goes to whichever of the three routes below is chosen.
        var url = AppConstants.DAILY_SIGN_IN_URL
        if (invite) {
            url += "?showinvite=1"
        }
        val account = requestUtils.cachedAccount
        if (account == null) {
            // A signed-out user is logged as an analytics event and sent to the generic web route,
            // with the URL in the "url2" extra.
            MobclickAgent.onEvent(AppGlobals.applicationContext, "enter_login", "zp_tree")
            Request.build("norritix://app/app/web")
                .putExtra("url2", url)
                .start(context, FirstResultCallback(block))
        } else {
            val key = "daily_sign_in_date_" + account.userId
            // The key is per user. If the stored time falls on today, the generic web page opens.
            // Otherwise today's time is stored first and the daily_sign_in route opens, so that
            // route is taken at most once per day per user.
            val highPrecisionTime = flagUtils.getMmkv().getLong(key)
            if (TimeFormats.isToday(highPrecisionTime)) {
                Request.build("norritix://app/app/web")
                    .putExtra("url2", url)
                    .start(context, SecondResultCallback(block))
            } else {
                val time = System.currentTimeMillis()
                flagUtils.getMmkv().putLong(time, key)
                Request.build("norritix://app/app/daily_sign_in")
                    .putExtra("url", url)
                    .start(context, ThirdResultCallback(block))
            }
        }
    }
    /**
     * Suspends until the continuation is resumed. It is handed to DownloadCallback together with
     * the progress callback, the builder and the notification manager. If the download cannot
     * start, it resumes with null at once. First a progress notification with id 0 and a 0 to 100
     * bar is posted at 0.
     */
    suspend fun downloadApkWithNotification(
        notificationManager: NotificationManager,
        builder: NotificationCompat.Builder,
        activity: androidx.appcompat.app.AppCompatActivity,
        mData: UpdateSelfData,
        onProgress: (Int) -> Unit
    ) = suspendCoroutine<DownloadItem?> { continuation ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification must belong to a channel, so a low-importance
            // channel is created before notify. The else branch builds the same notification
            // without the channel or setWhen.
            notificationManager.createNotificationChannel(
                android.app.NotificationChannel(notification.NotificationUtils.getChannelId(activity), DeviceUtils.getChannelName(activity), NotificationManager.IMPORTANCE_LOW)
            )
            val progressBuilder = builder
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_ic_eye)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentTitle(activity.resources.getString(2131887314))
                .setProgress(100, 0, false)
            notificationManager.notify(0, progressBuilder.build())
        } else {
            val progressBuilder = builder
                .setSmallIcon(R.drawable.app_ic_eye)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentTitle(activity.resources.getString(2131887314))
                .setProgress(100, 0, false)
            notificationManager.notify(0, progressBuilder.build())
        }
        val context = activity.applicationContext
        // Example: version "2.1.0" with fileMd5 "abc" gives "Zero_2.1.0_abc.apk", placed in the
        // app's external Downloads directory.
        val fileName = "Zero_${mData.version}_${mData.fileMd5}.apk"
        val filePath = AppContextHolder.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + fileName
        val downloader = DownloadManager.getInstance(context)
        val request = DownloadManager.newGetRequestBuilder()
            .filePath(filePath)
            .url(mData.fileUrl)
            .build()
        val taskResult = downloader.start(
            request,
            DownloadCallback(onProgress, builder, notificationManager, activity.application, mData, this@AppViewModel, continuation)
        )
        // When start reports anything but SUCCESS, the caller gets null in place of a
        // DownloadItem.
        if (taskResult.code != Result.SUCCESS) {
            continuation.resume(null)
        }
    }
    /**
     * Runs on a new IO scope, so results are published with postValue rather than setValue.
     */
    fun fetchHomeData() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            val account = requestUtils.cachedAccount
            val userId = account?.userId
            val param = if (userId == null) {
                HomeDataParam(null)
            } else {
                val lastShowRemindLocationSignInDate = flagUtils.getMmkv().getLong("last_show_remind_reservation_express_date_" + userId)
                val lastRemindLocationSignInNoMoreShowDate = flagUtils.getMmkv().getLong("last_remind_reservation_express_no_more_show_date_" + userId)
                // The last-show date is sent only when it and the no-more-show date both fall on
                // today. Example: shown today and dismissed today gives HomeDataParam(that
                // timestamp); a dismissal from yesterday gives HomeDataParam(null).
                if (TimeFormats.isToday(lastShowRemindLocationSignInDate) && TimeFormats.isToday(lastRemindLocationSignInNoMoreShowDate)) {
                    HomeDataParam(lastShowRemindLocationSignInDate)
                } else {
                    HomeDataParam(null)
                }
            }
            val result = NetworkUtils.commonApiCall(
                block = { getHomeData(goodsRepository.api, param) }
            )
            when (result) {
                is Result2.Success -> {
                    val homeData = result.data
                    // When the response has no data, the AppContextHolder values are left
                    // unchanged, but null is still posted below.
                    homeData.data?.run {
                        AppContextHolder.postLabelInfo.run {
                            // Clearing before addAll makes each shared list mirror the latest
                            // response instead of growing on every fetch.
                            clear()
                            addAll(postLabelInfo)
                        }
                        AppContextHolder.senderFeedbackReasonInfo.run {
                            clear()
                            addAll(senderFeedbackReasonInfo)
                        }
                        AppContextHolder.receiverFeedbackReasonInfo.run {
                            clear()
                            addAll(receiverFeedbackReasonInfo)
                        }
                        AppContextHolder.publishPostMinLvl = postConfig.publishPostMinLvl
                        AppContextHolder.bookHotSubTypeId = bookHotSubTypeInfo.id
                        AppContextHolder.bookHotSubTypeName = bookHotSubTypeInfo.name
                    }
                    this@AppViewModel.homeData.postValue(homeData.data)
                }
                is Result2.Error -> {
                    this@AppViewModel.homeData.postValue(null)
                }
            }
        }
    }
    fun refreshAccount() {
        // getAndSet returns the previous value. A call made while a refresh is running sees true
        // and does nothing.
        if (!refreshingAccount.getAndSet(true)) {
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                val account = accountLiveData.value
                val result = userRepository.refreshAccount(account?.userId)
                when (result) {
                    is Result2.Success -> {
                        val response = result.data.data
                        // A success without data posts null, just like an error, so observers
                        // handle both cases the same way.
                        if (response != null) {
                            loginData.postValue(response)
                        } else {
                            loginData.postValue(null)
                        }
                    }
                    is Result2.Error -> {
                        loginData.postValue(null)
                    }
                }
                // The flag is cleared only after the result is posted, which lets the next call
                // start a new refresh.
                refreshingAccount.set(false)
            }
        }
    }
    fun refreshMessageCenter() {
        // The check and the set read and write .value on the calling thread, and setValue must run
        // on the main thread. The flag is reset with postValue when the coroutine ends.
        if (messageCenterLoading.value == true) {
            return
        }
        messageCenterLoading.value = true
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            when (val result = NetworkUtils.commonApiCall(
                block = { MessageCenterSuspend(messageRepository.api) }
            )) {
                is Result2.Success -> {
                    val messageCenterData = result.data.data
                    if (messageCenterData != null) {
                        // messageItems is replaced only when the response has data. On either kind
                        // of failure it keeps its previous list.
                        messageItems.value = messageCenterData.list
                        postMessageCenterUiModel(
                            messageCenterDataEvent = Event(messageCenterData)
                        )
                    } else {
                        postMessageCenterUiModel(
                            errorMessageEvent = Event("网络开小差了~")
                        )
                    }
                }
                is Result2.Error -> {
                    postMessageCenterUiModel(
                        errorMessageEvent = Event(result.errorMessage)
                    )
                }
            }
            messageCenterLoading.postValue(false)
        }
    }
    fun reportSharePost(postId: String) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Fire-and-forget: the result is discarded, so a failed report is neither retried nor
            // shown to the user.
            NetworkUtils.commonApiCall(
                block = { shareRepository.api.sharePostReport(postId) }
            )
        }
    }
    /**
     * Wraps a lambda as a LiveData Observer. equals compares the wrapped function, so a new
     * wrapper around the same lambda counts as equal to the registered one, for example in
     * removeObserver. hashCode uses the same function to stay consistent with equals.
     */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
        override fun getFunctionDelegate(): Function<*> {
            return function
        }
        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter) {
                return this.function == other.getFunctionDelegate()
            }
            return false
        }
        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
