/*
 * Carries an express type string and an integer plan, kept by @Keep.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

@Keep
data class AppointmentTimeParam(
    val expressType: String,
    val plan: Int
)
