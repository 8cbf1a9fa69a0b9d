package app.zp.datasource

import com.norritix.zp.data.model.SendFeedbackMessageParam

/**
 * 发送反馈信息
 */
suspend fun ZpDataSource.sendFeedbackMessage(feedbackParam: SendFeedbackMessageParam) =
    service.sendFeedbackMessage(util.getZpRequest(feedbackParam, false))
