/*
 * Packs orderId, page and cursor, in that order, into a GetFeedbackMessageListParam and requests
 * zpService.getFeedbackMessageList with it.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetFeedbackMessageListParam

internal suspend fun ServiceBundle.feedbackMessageListSuspend(
    orderId: String,
    page: Int,
    cursor: String
) = zpService.getFeedbackMessageList(
    util.getZpRequest(GetFeedbackMessageListParam(orderId, page, cursor), false)
)
