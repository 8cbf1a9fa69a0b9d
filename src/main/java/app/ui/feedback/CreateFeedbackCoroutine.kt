/*
 * Sends a create-feedback request for the given type through NetworkUtils.commonApiCall and turns
 * the outcome into one state update on FeedbackTypeViewModel. Progress is switched on first, then
 * the result ends in either createSuccess carrying the feedbackId or createError carrying a
 * message.
 */
package app.ui.feedback

import com.norritix.zp.data.model.CreateFeedbackData
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.ui.settings.service.FeedbackTypeViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils
import app.zp.datasource.CreateFeedbackLambda

suspend fun FeedbackTypeViewModel.createFeedbackCoroutine(feedbackType: Int) {
    updateState(showProgress = true)
    val service = zpRepository.api
    val result = NetworkUtils.commonApiCall {
        // CreateFeedbackLambda is built and invoked inside the block, so the request runs under
        // commonApiCall, which hands back a Result2.
        CreateFeedbackLambda(feedbackType, service)()
    }
    when (result) {
        is Result2.Success -> {
            val response: ZpResponse<CreateFeedbackData> = result.data
            val createFeedbackData: CreateFeedbackData? = response.data
            val data = createFeedbackData?.feedbackId
            // A success whose body or feedbackId is null is reported with the server's message, so
            // the screen clears its progress.
            if (data != null) {
                updateState(createSuccess = Event(data))
            } else {
                updateState(createError = Event(response.message))
            }
        }
        is Result2.Error -> {
            updateState(createError = Event(result.errorMessage))
        }
    }
}
