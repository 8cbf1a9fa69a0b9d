/*
 * Wraps the talk id in TalkId, builds the request and returns the result of service.getTalkDetail.
 */
package app.zp.datasource

import com.norritix.zp.data.model.TalkId

suspend fun getTalkDetail(
    talkId: String,
    dataSource: ServiceBundle
) = dataSource.service.getTalkDetail(
    dataSource.util.getZpRequest(TalkId(talkId), false)
)
