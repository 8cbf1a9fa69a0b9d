/*
 * Runs verification-code and login requests in viewModelScope and reports them through loginState.
 * Each request first posts a loading state. The repository result is then mapped to one event:
 * success or message for code requests, finish or error for logins. Login results also send
 * analytics events, and a successful login stores the login type off the main thread before
 * posting finish.
 */
package com.norritix.zp.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.LoginData
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.utils.third.LoginType
import app.context.AppContextHolder
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginState
import app.repository.UserRepository
import result.Result2 as Result
import app.util2.FlagUtils

class LoginViewModel(
    private val userRepository: UserRepository,
    private val flagUtils: FlagUtils
) : ViewModel() {

    val loginState = MutableLiveData<LoginState>()

    /**
     * A Success whose response has no account counts as a failure: it logs login_fail with
     * account_null and posts the response as an error, paired with the login type.
     */
    private suspend fun handleLoginResult(result: Result<ZpResponse<LoginData>>, type: LoginType) {
        when (result) {
            is Result.Success -> {
                val account = result.data.data?.account
                if (account == null) {
                    MobclickAgent.onEvent(
                        AppContextHolder.applicationContext, "login_fail", "account_null"
                    )
                    postLoginState(error = Event(type to result.data))
                } else {
                    if (type == LoginType.SHANYAN) {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext, "login_success_shanyan"
                        )
                    }
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_success", type.value)
                    // The save runs on the IO dispatcher, and execution returns to the launching
                    // dispatcher before finish is posted, so the screen closes only after the type
                    // is stored.
                    withContext(Dispatchers.IO) {
                        flagUtils.saveLoginType(type.value)
                    }
                    postLoginState(finish = Event(Unit))
                }
            }
            is Result.Error -> {
                // Errors with this code still post an error event but skip both failure analytics
                // calls.
                if (result.code != 33566998) {
                    if (type == LoginType.SHANYAN) {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext, "login_fail_shanyan"
                        )
                    }
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", result.code.toString())
                }
                postLoginState(error = Event(type to result.data))
            }
            else -> Unit
        }
    }

    /**
     * Each call replaces the whole state, so any field not passed resets to false or null, and a
     * result post also clears loading. The value is assigned directly, which works because the
     * callers run in viewModelScope on the main thread.
     */
    private fun postLoginState(
        loading: Boolean = false,
        success: Event<Unit>? = null,
        message: Event<String>? = null,
        finish: Event<Unit>? = null,
        error: Event<Pair<LoginType, ZpResponse<*>?>>? = null
    ) {
        loginState.value = LoginState(
            loading = loading, success = success, message = message, finish = finish, error = error
        )
    }

    fun sendVerifyCode(phone: String, type: Int, loginSecondToken: String?) {
        viewModelScope.launch {
            postLoginState(loading = true)
            // A null second token is sent as an empty string; an error without a response message
            // falls back to the fixed network-error text.
            when (val result = userRepository.getVerifyCode(type, phone, loginSecondToken ?: "")) {
                is Result.Success -> postLoginState(success = Event(Unit))
                is Result.Error -> postLoginState(message = Event(result.data?.message ?: "网络开小差了~"))
                else -> Unit
            }
        }
    }

    fun loginByPhone(phone: String, code: String, type: LoginType?, loginSecondToken: String?) {
        viewModelScope.launch {
            postLoginState(loading = true)
            // A null login type falls back to LoginType.PHONE, so result handling and analytics
            // always get a type.
            handleLoginResult(
                userRepository.loginByPhone(
                    phone,
                    code,
                    loginSecondToken,
                ),
                type ?: LoginType.PHONE
            )
        }
    }

    fun loginByThird(
        accessToken: String,
        loginType: LoginType
    ) {
        viewModelScope.launch {
            postLoginState(loading = true)
            handleLoginResult(
                userRepository.loginByThird(
                    loginType.value,
                    accessToken
                ), loginType
            )
        }
    }
}
