package app.zp.datasource

import com.norritix.zp.data.model.AppealDetailParam

/**
 * 获取申诉详情
 */
suspend fun ZpDataSource.getAppealDetail(appealId: String, appealType: String) =
    service.getAppealDetail(util.getZpRequest(AppealDetailParam(appealId, appealType), false))
