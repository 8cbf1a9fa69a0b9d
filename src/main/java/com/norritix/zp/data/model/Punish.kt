/*
 * Holds one punishment record (appeal id, type, type name, reason, start, end and status), which
 * PunishJsonAdapter reads and writes as JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Punish(val appealId: String, val punishType: String,
                  val punishTypeName: String, val punishReason: String,
                  val punishStart: Long, val punishEnd: Long, val punishStatus: Int)
