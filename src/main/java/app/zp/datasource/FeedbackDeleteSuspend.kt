/*
 * Packs the whole id list into one FeedbackDeleteParam, so every id goes in a single
 * feedbackDelete call.
 */
package app.zp.datasource

import com.norritix.zp.data.model.FeedbackDeleteParam

suspend fun FeedbackDeleteSuspend(ids: List<String>, dataSource: ZpDataSource) =
    dataSource.service.feedbackDelete(
        dataSource.util.getZpRequest(
            FeedbackDeleteParam(ids),
            false
        )
    )
