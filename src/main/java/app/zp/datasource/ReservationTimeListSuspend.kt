/*
 * Wraps date and storeId in a ReservationTimeParam and requests zpService.getReservationTimeList
 * with the built request.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ReservationTimeParam

internal suspend fun ServiceBundle.reservationTimeListSuspend(date: String, storeId: Int) =
    zpService.getReservationTimeList(util.getZpRequest(ReservationTimeParam(date, storeId), false))
