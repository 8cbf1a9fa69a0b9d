/*
 * Builds an appeal request from the order id, reason and description and sends it through the
 * service.
 */
package app.zp.datasource

import com.norritix.zp.data.model.AppealParam

suspend fun doAppeal(dataSource: ServiceBundle, orderId: String, reason: String, description: String)
= dataSource.service.doAppeal(dataSource.util.getZpRequest(AppealParam(orderId, reason, description), false))
