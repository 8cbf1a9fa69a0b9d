/*
 * Screen state for choosing a feedback type: a progress flag, one-shot events for the loaded
 * categories or their error text, and one-shot events for creating feedback. toString labels the
 * create fields createFeedbackSuccess and createFeedbackError.
 */
package app.ui.feedback

import feedback.FeedbackType
import app.text.StringBuilderUtil
import event.Event

data class FeedbackTypeUiModel(
    val showProgress: Boolean,
    val dataSource: Event<List<FeedbackType>>?,
    val dataSourceError: Event<String>?,
    val createSuccess: Event<String>?,
    val createError: Event<String>?
) {
    override fun toString(): String {
        return StringBuilderUtil.h(
            StringBuilder("FeedbackTypeUiModel(showProgress=").append(showProgress)
                .append(", dataSource=").append(dataSource)
                .append(", dataSourceError=").append(dataSourceError)
                .append(", createFeedbackSuccess=").append(createSuccess)
                .append(", createFeedbackError="),
            createError,
            ")"
        )
    }
}
