/*
 * Invoking it sends the stored feedback type, as the only request field, to the service's
 * createFeedback call and returns its result.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CreateFeedbackParam

class CreateFeedbackLambda(
    private val feedbackType: Int,
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(CreateFeedbackParam(feedbackType), false)
            it.service.createFeedback(zpRequest)
        }
}
