/*
 * Packs the id list, page and cursor into LoveHeatLogsParam, builds the request via util, and
 * awaits service.getLoveHeartLogs. All three values stay fixed for each instance.
 */
package app.zp.datasource

import com.norritix.zp.data.model.LoveHeatLogsParam

class GetLoveHeartLogsCoroutine(
    private val ids:List<Int>,
    private val page:Int,
    private val cursor:String,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.getLoveHeartLogs(
        dataSource.util.getZpRequest(LoveHeatLogsParam(ids, page, cursor), false))
}
