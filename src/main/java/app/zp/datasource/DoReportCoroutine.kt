/*
 * Packs report type, target id and reason into ReportParam in that order, builds the request via
 * util, and awaits service.doReport.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ReportParam

class DoReportCoroutine(
    private val reportType:Int,
    private val targetId:String,
    private val reason:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.doReport(
        dataSource.util.getZpRequest(ReportParam(reportType, targetId, reason), false))
}
