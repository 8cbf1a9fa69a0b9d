/*
 * Checks whether a selectable feedback wrapper holds the feedback with the given id.
 */
package app.ui.feedback

import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback

internal val FeedbackIdMatcher = { feedbackId: String, data: ChooseBean<Feedback> ->
    val feedback = data.data as Feedback
    feedbackId == feedback.feedbackId
}
