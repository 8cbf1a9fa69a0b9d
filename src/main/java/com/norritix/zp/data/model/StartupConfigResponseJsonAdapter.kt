/*
 * Turns a JSON object with keys list, adver and daysign into a StartupConfigResponse and back,
 * handing each value to a Moshi adapter built once in the constructor for its declared generic
 * type. Reading walks the object's names in any order, keeps the last value seen for a repeated
 * key and skips unknown keys; only daysign must be present and non-null, while list and adver may
 * be absent or null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class StartupConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartupConfigResponse>() {

  /**
   * selectName returns the index in this list, so the when branches 0, 1 and 2 must keep this
   * order; matching is exact, so a key spelled daySign falls to -1 and is skipped.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("list", "adver", "daysign")

  private val listAdapter: JsonAdapter<List<StartupConfigResponse.Startup>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StartupConfigResponse.Startup::class.java), emptySet(), "list")

  private val adverAdapter: JsonAdapter<Map<String, StartupConfigResponse.Adver>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, StartupConfigResponse.Adver::class.java), emptySet(), "adver")

  private val daySignAdapter: JsonAdapter<List<StartupConfigResponse.DaySign>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, StartupConfigResponse.DaySign::class.java), emptySet(), "daySign")

  override fun fromJson(reader: JsonReader): StartupConfigResponse {
    var list: List<StartupConfigResponse.Startup>? = null
    var adver: Map<String, StartupConfigResponse.Adver>? = null
    var daySign: List<StartupConfigResponse.DaySign>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> list = listAdapter.fromJson(reader)
        1 -> adver = adverAdapter.fromJson(reader)
        // An explicit null for daysign fails here, while an absent key fails only after the whole
        // object has been read.
        2 -> daySign = daySignAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daySign", "daysign",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartupConfigResponse(
        list,
        adver,
        daySign ?: throw Util.missingProperty("daySign", "daysign", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StartupConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value.list)
    writer.name("adver")
    adverAdapter.toJson(writer, value.adver)
    writer.name("daysign")
    daySignAdapter.toJson(writer, value.daySign)
    writer.endObject()
  }

  /**
   * Capacity 43 is 21 characters of GeneratedJsonAdapter( plus 21 of StartupConfigResponse plus
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("StartupConfigResponse").append(')') }
}
