/*
 * Sends a focus request for one user and reports the outcome as one-shot Events on the
 * FriendViewModel state. Progress is raised before the network call and cleared in every branch.
 * Two specific error codes become a success that carries a derived relation state. Other errors
 * and success bodies without data become error events.
 */
package app.ui.personal

import event.Event
import app.zp.datasource.FocusRequestCall
import com.norritix.zp.data.model.UserRelationsData
import com.norritix.zp.ui.personal.FriendViewModel
import result.Result2
import zp.network.NetworkUtils

suspend fun FriendViewModel.doFocusSuspendLambda(
    userId: String,
    focusType: Int,
    focusState: Int?,
    relationState: Int?,
) {
    // Raised first so the UI shows progress while commonApiCall suspends.
    uiState(showProgress = true)
    val result = NetworkUtils.commonApiCall(block = FocusRequestCall(focusType, repository.api, userId))
    when (result) {
        is Result2.Success -> {
            val data = result.data.data
            // A successful response without data is still reported as an error, with a fixed
            // message.
            if (data != null) {
                uiState(
                    showProgress = false,
                    doFocusSuccess = Event(Pair(userId, data))
                )
            } else {
                uiState(showProgress = false, doFocusError = Event("网络开小差了~"))
            }
        }
        is Result2.Error -> {
            // Some error codes still tell the resulting relation; -1 means a plain error
            val newRelationState = if (result.code == 100155) {
                when {
                    // Example: code 100155 with focusState 1 gives 0, and with focusState 0 gives
                    // 2; focusState wins when both states are given.
                    focusState != null -> if (focusState == 1) 0 else 2
                    relationState != null -> if (relationState == 1) 0 else 2
                    else -> -1
                }
            } else if (result.code == 100156) {
                when {
                    focusState != null -> 1
                    // Example: code 100156 with focusState null and relationState 0 gives 1, and
                    // any other relationState gives 3.
                    relationState != null -> if (relationState == 0) 1 else 3
                    else -> -1
                }
            } else {
                -1
            }
            if (newRelationState == -1) {
                uiState(showProgress = false, doFocusError = Event(result.errorMessage))
            } else {
                uiState(
                    showProgress = false,
                    doFocusSuccess = Event(Pair(userId, UserRelationsData(newRelationState)))
                )
            }
        }
    }
}

/** The view model's state update under the name this call uses (one event at a time). */
private fun FriendViewModel.uiState(
    showProgress: Boolean = false,
    doFocusSuccess: Event<Pair<String, UserRelationsData>>? = null,
    doFocusError: Event<String>? = null
) = updateUiState(showProgress, doFocusSuccess, doFocusError)
