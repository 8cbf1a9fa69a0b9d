/*
 * Screen state for customer service chat: a progress flag plus one-shot events for sending a
 * message and for loading a message page. A successful load pairs the messages, in the
 * oldest-first order built by feedbackMessageListJob, with their Feedback. toString labels the
 * fields with longer names than the properties.
 */
package app.ui.feedback

import app.text.StringBuilderUtil
import event.Event
import com.norritix.zp.data.model.Feedback
import com.norritix.zp.data.model.FeedbackMessage

data class CustomerServiceUiModel(
    val showProgress: Boolean,
    val sendSuccess: Event<FeedbackMessage>?,
    val sendError: Event<String>?,
    val listSuccess: Event<Pair<List<FeedbackMessage>, Feedback>>?,
    val listError: Event<String>?
) {
    override fun toString(): String {
        return StringBuilderUtil.h(
            StringBuilder("CustomerServiceUiModel(showProgress=").append(showProgress)
                .append(", sendFeedbackMessageSuccess=").append(sendSuccess)
                .append(", sendFeedbackMessageError=").append(sendError)
                .append(", getFeedbackMessageListSuccess=").append(listSuccess)
                .append(", getFeedbackMessageListError="),
            listError,
            ")"
        )
    }
}
