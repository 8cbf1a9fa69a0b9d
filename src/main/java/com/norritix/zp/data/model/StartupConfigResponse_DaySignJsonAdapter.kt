/*
 * Converts one daysign entry between a JSON object and StartupConfigResponse.DaySign, which holds
 * image and date strings. Both keys are required: a JSON null throws as soon as it is read, and a
 * key that never appears throws once the object is closed. The single String adapter serves both
 * fields.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class StartupConfigResponse_DaySignJsonAdapter(moshi: Moshi) : JsonAdapter<StartupConfigResponse.DaySign>() {

  private val options: JsonReader.Options = JsonReader.Options.of("image", "date")

  private val imageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "image")

  override fun fromJson(reader: JsonReader): StartupConfigResponse.DaySign {
    var image: String? = null
    var date: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        1 -> date = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked in argument order, so an object lacking both keys reports image as missing, not
    // date.
    return StartupConfigResponse.DaySign(
        image ?: throw Util.missingProperty("image", "image", reader),
        date ?: throw Util.missingProperty("date", "date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StartupConfigResponse.DaySign?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    imageAdapter.toJson(writer, value.image)
    writer.name("date")
    imageAdapter.toJson(writer, value.date)
    writer.endObject()
  }

  /**
   * Capacity 51 is 21 characters of GeneratedJsonAdapter( plus 29 of StartupConfigResponse.DaySign
   * plus one parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("StartupConfigResponse.DaySign").append(')') }
}
