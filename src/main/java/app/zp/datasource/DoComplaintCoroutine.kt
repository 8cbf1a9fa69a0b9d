/*
 * Wraps a complaint parameter the caller has already built into a request, unchanged, and sends it
 * through the service.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ComplaintParam

suspend fun doComplaint(dataSource: ServiceBundle, complaintParam: ComplaintParam)
= dataSource.service.doComplaint(dataSource.util.getZpRequest(complaintParam, false))
