/*
 * Sends reservationExpress a request holding the goods id, a startTime to endTime window, an
 * ExpressAddress and a remark, built by getZpRequest with false.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ReservationExpressParam

/**
 * startTime and endTime are forwarded unchanged, so any ordering or unit rule is left to callers.
 */
suspend fun ReservationExpressSuspend(
    goodsId: String,
    startTime: Long,
    endTime: Long,
    address: ExpressAddress,
    remark: String,
    dataSource: ZpDataSource
) = dataSource.service.reservationExpress(
    dataSource.util.getZpRequest(
        ReservationExpressParam(
            goodsId,
            startTime,
            endTime,
            address,
            remark
        ),
        false
    )
)
