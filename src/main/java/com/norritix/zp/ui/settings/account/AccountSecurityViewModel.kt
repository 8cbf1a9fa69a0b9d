/*
 * Binds or unbinds a third-party login account through a network call, and on success records the
 * new binding state in the local account table. Results reach the screen as a fresh
 * AccountSecurityUiModel in uiState, with one-off outcomes wrapped in Event. bindThird and
 * unbindThird follow the same order: show progress, make the call, write locally on success, then
 * publish the outcome.
 */
package com.norritix.zp.ui.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.utils.third.LoginType
import event.Event
import kotlinx.coroutines.launch
import zp.network.commonApiCall
import app.repository.UserRepository
import result.Result2 as ApiResult
import app.zp.datasource.BindThirdCoroutine
import app.zp.datasource.unbindThird
import app.settings.activity.AccountSecurityUiModel

class AccountSecurityViewModel(val userRepository: UserRepository) : ViewModel() {

    /**
     * Each updateState call replaces the whole model rather than changing one field of the current
     * value.
     */
    val uiState = MutableLiveData<AccountSecurityUiModel>()

    /**
     * Any argument left out falls back to false or null. A call such as updateState(bindSuccess =
     * ...) therefore also hides the progress and clears every other event, so callers pass only
     * the single outcome to show.
     */
    fun updateState(
        showProgress: Boolean = false,
        unbindSuccess: Event<Unit>? = null,
        unbindError: Event<Pair<Int, String>>? = null,
        bindSuccess: Event<Unit>? = null,
        bindError: Event<String>? = null,
        getAlipayAuthSuccess: Event<String>? = null,
        getAlipayAuthError: Event<String>? = null
    ) {
        uiState.value = AccountSecurityUiModel(
            showProgress = showProgress,
            unbindSuccess = unbindSuccess,
            unbindError = unbindError,
            bindSuccess = bindSuccess,
            bindError = bindError,
            getAlipayAuthSuccess = getAlipayAuthSuccess,
            getAlipayAuthError = getAlipayAuthError
        )
    }

    /**
     * 绑定第三方账号
     * */
    fun bindThird(code: String, type: LoginType) {
        viewModelScope.launch {
            updateState(showProgress = true)
            // 绑定
            val bindResult = commonApiCall {
                BindThirdCoroutine(type.value, code, userRepository.api)()
            }
            // Results that are neither Success nor Error publish nothing, so the model set earlier
            // with showProgress = true stays in place.
            when (bindResult) {
                is ApiResult.Success -> {
                    // 更新本地绑定状态
                    val nickname = bindResult.data.data?.nickname
                    // The local write runs before the success event is posted, so an observer
                    // reacting to the event sees the updated binding. The nickname is null when
                    // the response carries no data.
                    userRepository.database.accountDao().bindThirdParty(type, true, nickname)
                    updateState(bindSuccess = Event(Unit))
                }
                is ApiResult.Error -> updateState(bindError = Event(bindResult.errorMessage))
                else -> {}
            }
        }
    }

    /**
     * 解除第三方账号绑定
     * */
    fun unbindThird(type: LoginType) {
        viewModelScope.launch {
            updateState(showProgress = true)
            // 解绑
            val unbindResult = commonApiCall {
                userRepository.api.unbindThird(type.value)
            }
            when (unbindResult) {
                is ApiResult.Success -> {
                    // 更新状态
                    userRepository.database.accountDao().bindThirdParty(type, false, null)
                    updateState(unbindSuccess = Event(Unit))
                }
                is ApiResult.Error -> {
                    // Unlike the bind error, the unbind error pairs the server's result code with
                    // its message.
                    updateState(
                        unbindError = Event(
                            unbindResult.code to unbindResult.errorMessage
                        )
                    )
                }
                else -> {}
            }
        }
    }
}
