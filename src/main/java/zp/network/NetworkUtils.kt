/*
 * Wraps Retrofit calls that return a ZpResponse into Result2 values: commonApiCall runs the
 * request inside safeApiCall2, which turns a thrown exception into an error carrying a fixed
 * message. It then maps body code 1 to success and every other outcome to Result2.Error. It shares
 * AppContextHolder state with logout: both can clear the display cache and post the same event on
 * the main thread, and logout also opens the login route. The NetworkUtils object forwards to
 * these functions for member-style callers and adds a sign-in variant without command handling or
 * logout.
 */
package zp.network

import android.util.Log
import com.didi.drouter.router.Request
import com.norritix.zp.data.model.ZpResponse
import app.context.AppContextHolder
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.Result
import result.Result2
import retrofit2.Response

/**
 * 通用API请求处理
 * @param checkLogin 为 true 时不因登录相关错误码退出登录
 * @param clearCache 是否清除显示缓存
 * @param block 请求
 */
suspend fun <T> commonApiCall(
    checkLogin: Boolean = false,
    clearCache: Boolean = false,
    block: suspend () -> Response<ZpResponse<T>>
): Result2<ZpResponse<T>> {
    // Everything below runs inside safeApiCall2, so an exception from the request or from command
    // handling yields an error with only the fallback message and no code.
    return safeApiCall2(
        block = {
            val response = block()
            if (response.isSuccessful) {
                // body() can be null even on a 2xx response; each later branch checks data for
                // null before reading code or message.
                val data = response.body()
                // The two branches are exclusive: when clearCache is set, any command in the body
                // is ignored.
                if (clearCache) {
                    // 此次请求标记清除显示缓存
                    AppContextHolder.cache.clear()
                    val event = Pair(-2L, 0)
                    // launch is not awaited, so the post may happen after the result below has
                    // been returned.
                    CoroutineScope(Dispatchers.Main).launch {
                        AppContextHolder.post(event)
                    }
                } else {
                    // 正常情况下处理指令
                    data?.command?.let {
                        AppContextHolder.handleCommand(it, true)
                    }
                }
                // Commands have already been handled at this point, so they run for error
                // responses too.
                if (data != null && data.code == 1) {
                    // 请求成功，返回
                    return@safeApiCall2 Result2.Success(data)
                } else {
                    // 根据错误码高 8 位判断是否需要重新登录
                    if (!checkLogin && data != null &&
                        ((data.code.toLong() and 0xff000000L) shr 24).toInt() == 4
                    ) {
                        // 退出登录并返回错误
                        logout(true)
                        return@safeApiCall2 Result2.Error(code = data.code, errorMessage = data.message, data = data)
                    }
                    // Example: code 0x03000001 has top byte 3, so logout(false) opens login with
                    // mode 1, while 0x04000012 gave 4 above and mode 5. The mask keeps only bits
                    // 24–31, so the sign extension from toLong does not affect a negative code.
                    if (!checkLogin && data != null &&
                        ((data.code.toLong() and 0xff000000L) shr 24).toInt() == 3
                    ) {
                        // 退出登录并返回错误
                        logout(false)
                        return@safeApiCall2 Result2.Error(code = data.code, errorMessage = data.message, data = data)
                    }

                    // Reached for any other non-1 code, for a null body (code -1 and the default
                    // message), or for top-byte 3 or 4 codes when checkLogin is true.
                    return@safeApiCall2 Result2.Error(
                        code = data?.code ?: -1, errorMessage = data?.message ?: "网络开小差了~", data = data
                    )
                }
            }
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // 登录状态失效
                logout(false)
                // A 401 reports code 0 whatever the body holds; other non-2xx statuses fall
                // through to the generic error with code 0 and no logout.
                return@safeApiCall2 Result2.Error(code = 0, errorMessage = "登录状态失效，请重新登录~", data = null)
            }
            return@safeApiCall2 Result2.Error(code = 0, errorMessage = "网络开小差了~", data = null)
        },
        errorMsg = "网络开小差了~"
    )
}

/**
 * 通用账号API请求处理
 * @param block 请求
 */
suspend fun commonLoginApiCall(
    block: suspend () -> Response<ZpResponse<Any>>
): Response<ZpResponse<Any>> {
    // Returns the raw Retrofit response with no exception handling, unlike the NetworkUtils member
    // of the same name.
    return block()
}


/**
 * 退出登录（重新登录）
 * @param isSecondaryLogin 决定登录页的 login_mode：true 为 5，false 为 1
 */
fun logout(isSecondaryLogin: Boolean) {
    // 清除缓存
    AppContextHolder.cache.clear()
    // Same cache clear and event as the clearCache branch of commonApiCall; the post is launched
    // and not awaited, so navigation below does not wait for it.
    val event = Pair(-2L, 0)
    CoroutineScope(Dispatchers.Main).launch {
        AppContextHolder.post(event)
    }
    // Starts the login route with no context or callback; login_mode is the only extra.
    Request.build("norritix://app/app/login")
        .putExtra("login_mode", if (isSecondaryLogin) 5 else 1)
        .start(null, null)
}

/**
 * 执行请求，出现异常时记录日志并返回错误结果
 */
suspend fun <T> safeApiCall(
    block: suspend () -> Result<T>, errorMsg: String?
): Result<T> {
    return try {
        block()
    } catch (e: Exception) {
        // Any Exception thrown by block is logged under the okhttp tag and replaced by an error
        // holding only errorMsg; Throwables that are not Exceptions still propagate.
        Log.e("okhttp", e.toString())
        Result.Error(errorMsg)
    }
}

/** [safeApiCall] for the [Result2] of [commonApiCall]. */
suspend fun <T> safeApiCall2(
    block: suspend () -> Result2<T>, errorMsg: String
): Result2<T> {
    return try {
        block()
    } catch (e: Exception) {
        Log.e("okhttp", e.toString())
        Result2.Error(errorMsg)
    }
}

/**
 * The calls above as members, for callers that write `NetworkUtils.commonApiCall { … }`.
 * authRequired is commonApiCall's checkLogin: the call itself is about the login (logout), so its
 * login error codes do not log out again.
 */
object NetworkUtils {
    /**
     * Arguments are forwarded by position, so authRequired becomes checkLogin: true suppresses the
     * logout on error codes whose top byte is 3 or 4.
     */
    suspend fun <T> commonApiCall(
        authRequired: Boolean = false,
        clearCache: Boolean = false,
        block: suspend () -> Response<ZpResponse<T>>
    ): Result2<ZpResponse<T>> = zp.network.commonApiCall(authRequired, clearCache, block)

    /**
     * Sign-in calls: the response as a [Result2] (success for code 1), without the command
     * handling and the logout of [commonApiCall].
     */
    suspend fun <T> commonLoginApiCall(
        block: suspend () -> Response<ZpResponse<T>>
    ): Result2<ZpResponse<T>> = safeApiCall2(
        block = {
            val data = block().body()
            if (data != null && data.code == 1) {
                Result2.Success(data)
            } else {
                // The HTTP status is not checked. A null body, which is usual for a non-2xx
                // response, gives code 0 here rather than the -1 that commonApiCall uses.
                Result2.Error(code = data?.code ?: 0, errorMessage = data?.message ?: "网络开小差了~", data = data)
            }
        },
        errorMsg = "网络开小差了~"
    )
}
