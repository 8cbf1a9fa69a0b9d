/*
 * Invoking it wraps the stored complaint type and page key into one request and returns the
 * service's complaint list for that page.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ComplaintRecordParam

/**
 * 投诉列表
 */
class ComplaintListLambda(
    private val complaintType: String,
    private val pageKey: String,
    private val dataSource: ServiceBundle
) {

    suspend operator fun invoke() =
        dataSource.let {
            val zpRequest = it.util.getZpRequest(ComplaintRecordParam(complaintType, pageKey), false)
            it.service.getComplaintList(zpRequest)
        }
}
