/*
 * Requests one page of talk entries for the given community through the service.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GetListParam

suspend fun getTalkList(dataSource: ServiceBundle, pageNum: Int, community: String)
= dataSource.service.getTalkList(dataSource.util.getZpRequest(GetListParam(pageNum, community), false))
