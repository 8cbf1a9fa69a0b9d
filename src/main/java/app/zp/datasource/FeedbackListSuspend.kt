/*
 * Builds a GetListParam from page and cursor and sends it to zpService.getFeedbackList.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetListParam

internal suspend fun ServiceBundle.feedbackListSuspend(page: Int, cursor: String) =
    zpService.getFeedbackList(util.getZpRequest(GetListParam(page, cursor), false))
