/*
 * Turns a like or dislike on a chat message into a text feedback message with status 1 or -1, sent
 * through the activity's view model.
 */
package com.norritix.zp.ui.settings.service

import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.data.model.SendFeedbackMessageParam

/**
 * 消息满意度回调
 */
class SendFeedbackRatingCallback(private val activity: CustomerServiceActivity) : (FeedbackMessage, Boolean) -> Unit {
    override fun invoke(message: FeedbackMessage, like: Boolean) {
        // Nothing is sent while the activity has no feedbackId.
        val feedbackId = activity.feedbackId ?: return
        // Like sends status 1, dislike -1; the message itself is not used.
        val level = if (like) 1 else -1
        val param = SendFeedbackMessageParam(feedbackId, "text", status = level)
        activity.viewModel.sendFeedbackMessage(param)
    }
}
