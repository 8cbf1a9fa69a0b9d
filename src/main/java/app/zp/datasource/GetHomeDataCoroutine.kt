/*
 * Wraps the caller's home data parameter in a request and returns whatever the service call
 * returns.
 */
package app.zp.datasource

import com.norritix.zp.data.model.HomeDataParam

suspend fun getHomeData(dataSource: ServiceBundle, homeDataParam: HomeDataParam)
= dataSource.service.getHomeData(dataSource.util.getZpRequest(homeDataParam, false))
