package com.norritix.zp.ui.personal

import app.network.getResponse
import app.repository.CommentRepository
import com.norritix.zp.data.model.DoFocusParam
import com.norritix.zp.data.model.UserRelationsData
import com.norritix.zp.data.model.ZpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.Result

/**
 * Follows ([type] 1) or unfollows ([type] 2) [userId] (`v1/app/user/focusnew`). The request is
 * made when the flow is collected. The server is told only the user and the action; the focus and
 * relation states the callers know are not sent.
 */
internal fun CommentRepository.doFocus(
    userId: String,
    type: Int,
    focusState: Int? = null,
    relationState: Int? = null,
): Flow<Result<ZpResponse<UserRelationsData>>> = flow {
    emit(getResponse { api.service.doFocus(api.util.getZpRequest(DoFocusParam(userId, type), false)) })
}

/**
 * Collects a request flow: [onStart] before the request, then [onSuccess] with the response data,
 * or [onError] with the failure (a success without data is a failure too).
 */
internal suspend fun <T> Flow<Result<ZpResponse<T>>>.stateMap(
    onSuccess: (T) -> Unit,
    onError: (Result.Failure<ZpResponse<T>>) -> Unit,
    onStart: () -> Unit,
) {
    onStart()
    collect { result ->
        when (result) {
            is Result.Success -> result.data.data?.let(onSuccess)
                ?: onError(Result.Error(result.data.code, result.data.message, null))
            is Result.Failure -> onError(result)
        }
    }
}
