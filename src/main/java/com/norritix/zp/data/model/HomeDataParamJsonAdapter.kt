/*
 * Converts HomeDataParam to and from a JSON object whose only key is "goodsToSendTs". fromJson
 * matches keys against the options table and passes the value to a nullable Long adapter. toJson
 * always writes the key and hands the property's value, which may be null, to that same adapter.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeDataParamJsonAdapter(moshi: Moshi) : JsonAdapter<HomeDataParam>() {

  /**
   * selectName returns 0 for "goodsToSendTs" and -1 for any other key, which drives the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goodsToSendTs")

  private val lastShowRemindReservationExpressDateAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "lastShowRemindReservationExpressDate")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("HomeDataParam").append(')')
  }

  override fun fromJson(reader: JsonReader): HomeDataParam {
    // Stays null when the key is absent, so a missing key and an explicit JSON null both give a
    // HomeDataParam with a null timestamp.
    var lastShowRemindReservationExpressDate1: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lastShowRemindReservationExpressDate1 =
            lastShowRemindReservationExpressDateAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value leaves the reader at the next name, so an extra key such as "foo"
          // is ignored rather than ending the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomeDataParam(
        lastShowRemindReservationExpressDate = lastShowRemindReservationExpressDate1
    )
  }

  override fun toJson(writer: JsonWriter, value: HomeDataParam?) {
    // The HomeDataParam argument itself must not be null. Callers that need null output wrap this
    // adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goodsToSendTs")
    lastShowRemindReservationExpressDateAdapter.toJson(writer, value.lastShowRemindReservationExpressDate)
    writer.endObject()
  }
}
