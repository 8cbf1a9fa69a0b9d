/*
 * Invoking it fetches one page of receive records for a user, filtered by the stored status.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetReceiveRecordParam

class ReceiveRecordLambda(
    private val pageNo: Int,
    private val dataSource: ServiceBundle,
    private val userId: String,
    private val status: String
) {

    suspend operator fun invoke() =
        dataSource.let {
            // The fields are reordered here: userId comes first, although pageNo leads the
            // constructor.
            val zpRequest = it.util.getZpRequest(
                GetReceiveRecordParam(userId, pageNo, status),
                false
            )
            it.service.getReceiveRecord(zpRequest)
        }
}
