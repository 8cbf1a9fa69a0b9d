/*
 * Loads one page of chat messages for a session, passing 10 and the list token in the request
 * parameter. The page is reversed, each message is flagged when it comes more than five minutes
 * after the one before it, and the list is published with its Feedback. model.lastMessageTime
 * carries over between calls, so the gap check continues from the last message of the previous
 * page.
 */
package app.ui.feedback

import event.Event
import com.norritix.zp.data.model.GetFeedbackMessageListParam
import com.norritix.zp.data.model.FeedbackMessageListData
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.ui.settings.service.CustomerServiceViewModel
import result.Result2
import zp.network.NetworkUtils

suspend fun feedbackMessageListJob(model: CustomerServiceViewModel, sessionId: String?, listToken: String?) {
    val r = NetworkUtils.commonApiCall {
        model.zpRepository.api.service.getFeedbackMessageList(
            model.zpRepository.api.util.getZpRequest(GetFeedbackMessageListParam(sessionId ?: "", 10, listToken), false))
    }
    if (r is Result2.Success) {
        val data = (r.data as ZpResponse<FeedbackMessageListData?>).data
        val messages = data?.list
        val list = if (messages != null) {
            // Pages come newest first; the screen lists them oldest first.
            messages.reversed()
        } else {
            null
        }
        if (list != null) {
            list.forEach {
                if (model.lastMessageTime != 0L) {
                    // Times are in milliseconds. For example, with a previous time of 1,000,000
                    // and a current time of 1,420,000, the difference is 420,000 / 60,000 = 7
                    // minutes, so timeState becomes true. Integer division truncates, so a gap of
                    // 5 minutes 59 seconds counts as 5 and is not flagged. While lastMessageTime
                    // is 0, timeState is left untouched.
                    val diffMinute = (it.createTime - model.lastMessageTime) / (1000 * 60)
                    it.timeState = diffMinute > 5
                }
                // Updating after the comparison makes each message compare against its
                // predecessor.
                model.lastMessageTime = it.createTime
            }
            model.updateState(listSuccess = Event(Pair(list, data!!.feedback)))
        } else {
            // A successful response without data or without a list is reported as an error with a
            // fixed message.
            model.updateState(listError = Event("请求错误"))
        }
    } else if (r is Result2.Error) {
        model.updateState(listError = Event(r.errorMessage))
    }
}
