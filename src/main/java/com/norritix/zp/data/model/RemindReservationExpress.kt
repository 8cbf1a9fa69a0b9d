package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * Reminder to book a courier; num is how many goods are waiting to be sent.
 */
@Keep
data class RemindReservationExpress(
    val num: Int
)
