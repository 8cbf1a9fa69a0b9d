/*
 * Converts one adver entry between a JSON object and StartupConfigResponse.Adver, with keys slot,
 * dailyRequestCount and newNotShow. Every field is optional: a missing key leaves its value null
 * and unknown keys are skipped, so an empty object gives an Adver holding three nulls.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION")
class StartupConfigResponse_AdverJsonAdapter(moshi: Moshi) : JsonAdapter<StartupConfigResponse.Adver>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of("slot", "dailyRequestCount", "newNotShow")

  private val slotAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "slot")

  /**
   * Built for the boxed Integer type so it can read and write null; it also serves newNotShow,
   * which has the same Int type.
   */
  private val dailyRequestCountAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "dailyRequestCount")

  override fun fromJson(reader: JsonReader): StartupConfigResponse.Adver {
    var slot: String? = null
    var dailyRequestCount: Int? = null
    var newNotShow: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> slot = slotAdapter.fromJson(reader)
        1 -> dailyRequestCount = dailyRequestCountAdapter.fromJson(reader)
        2 -> newNotShow = dailyRequestCountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartupConfigResponse.Adver(
        slot,
        dailyRequestCount,
        newNotShow
    )
  }

  /**
   * Writes all three names in a fixed order, even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value: StartupConfigResponse.Adver?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("slot")
    slotAdapter.toJson(writer, value.slot)
    writer.name("dailyRequestCount")
    dailyRequestCountAdapter.toJson(writer, value.dailyRequestCount)
    writer.name("newNotShow")
    dailyRequestCountAdapter.toJson(writer, value.newNotShow)
    writer.endObject()
  }

  /**
   * Capacity 49 is 21 characters of GeneratedJsonAdapter( plus 27 of StartupConfigResponse.Adver
   * plus one parenthesis.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("StartupConfigResponse.Adver").append(')') }
}
