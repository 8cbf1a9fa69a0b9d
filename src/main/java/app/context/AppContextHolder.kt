package app.context

import android.content.Context
import app.auth.OneKeyLoginTask
import app.auth.ShanYanLoginTask
import com.norritix.zp.data.model.Label
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.json.JSONObject

/**
 * Process-wide state: the application context (set by NorriTixApplication before anything reads
 * it), the analytics settings, the display cache sent back with each request, and the lists the
 * home data provides to other screens.
 *
 * Java reads `AppContextHolder.applicationContext` as a static field, which a lateinit property
 * of an object gives.
 */
object AppContextHolder {

    lateinit var applicationContext: Context

    var umengKey: String? = null
    var umengSecret: String? = null
    var channel: String? = null

    fun getContext(): Context = applicationContext

    fun isInitialized(): Boolean = ::applicationContext.isInitialized

    fun getAppContext(): Context = applicationContext

    /**
     * The display cache: entries the server's commands asked to keep. It goes back to the server as
     * the `command` of each request without extras, and is cleared on logout.
     */
    val cache: MutableMap<String, Any> = ConcurrentHashMap()

    private val _events = MutableSharedFlow<Any>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Events posted by [post] (a `Pair(-2L, 0)` when the display cache is cleared, commands). */
    val events: SharedFlow<Any> = _events.asSharedFlow()

    fun post(event: Any) {
        _events.tryEmit(event)
    }

    /**
     * Keeps the entries of a command from a response in the display cache and posts the command
     * to [events] for the screens that act on it.
     */
    fun handleCommand(command: Map<String, Any>, fromResponse: Boolean) {
        cache.putAll(command)
        post(command)
    }

    /** Runs the command that came with a login or account refresh, as [handleCommand] does. */
    fun executeCommand(command: Map<String, Any>, fromResponse: Boolean) {
        handleCommand(command, fromResponse)
    }

    /** Lowest user level that may publish a post; null keeps the publish button hidden. */
    var minPublishLevel: Int? = null

    /** Hot search words from the home data, shown by the search views. */
    val hotSearchKeys: MutableList<String> = mutableListOf()

    /** The home page reminds of booking the courier once per run. */
    var shouldRemindReservationExpress = true

    /** Post labels from the home data. */
    val labels: List<Label> get() = postLabelInfo

    /** Complaint reasons offered to the sender of an order. */
    val cacheCommitOrderReasons: List<Label> get() = senderFeedbackReasonInfo

    /** Complaint reasons offered to the receiver of a signed order. */
    val cacheSignedReasons: List<Label> get() = receiverFeedbackReasonInfo

    // The home data's lists, kept by AppViewModel.fetchHomeData under these names and read under
    // the names above.
    val postLabelInfo: MutableList<Label> = mutableListOf()
    val senderFeedbackReasonInfo: MutableList<Label> = mutableListOf()
    val receiverFeedbackReasonInfo: MutableList<Label> = mutableListOf()

    var publishPostMinLvl: Int?
        get() = minPublishLevel
        set(value) {
            minPublishLevel = value
        }

    /** The home data's special book category (its id and name). */
    var bookHotSubTypeId: String? = null
    var bookHotSubTypeName: String? = null

    /** The description of an operator SDK reply (resultDesc, else desc, else msg). */
    @JvmStatic
    fun getDescription(json: JSONObject?): String {
        if (json == null) return ""
        for (key in arrayOf("resultDesc", "desc", "msg")) {
            val value = json.optString(key)
            if (value.isNotEmpty()) return value
        }
        return ""
    }

    /** The "msg" of a JSON reply; the reply itself when it is not JSON or has no message. */
    @JvmStatic
    fun extractMessage(reply: String?): String {
        if (reply.isNullOrEmpty()) return ""
        return try {
            JSONObject(reply).optString("msg").ifEmpty { reply }
        } catch (e: Exception) {
            reply
        }
    }

    /**
     * Logs in with a cached operator pre-login (CUCC, CTCC): the access code (its first character
     * the token type) and gateway auth become the one-key token report.
     */
    @JvmStatic
    fun loginWithOperator(
        context: Context,
        operator: String,
        accessCode: String,
        mobile: String,
        gwAuth: String,
        isFinish: Boolean,
        taskStartTime: Long,
        preTaskStartTime: Long,
        time: Long
    ) {
        val task = OneKeyLoginTask.getInstance()
        if (task.context == null) task.context = context.applicationContext
        if (task.aesKey == null) task.aesKey = ShanYanLoginTask.getInstance().aesKey
        task.getOneKeyLoginStatus(operator, accessCode, gwAuth, isFinish, preTaskStartTime, time)
    }
}
