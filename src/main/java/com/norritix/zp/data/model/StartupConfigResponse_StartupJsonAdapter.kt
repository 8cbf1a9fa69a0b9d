/*
 * Converts one startup entry between a JSON object and StartupConfigResponse.Startup. Four
 * adapters cover eight fields: idAdapter reads and writes id, title, imageUrl and tips,
 * startTimeAdapter serves both startTime and endTime, and schemaAdapter and dailyShowAdapter serve
 * one field each. Parsing collects values into local nullable variables and builds the object only
 * after endObject, so key order in the JSON does not matter.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class StartupConfigResponse_StartupJsonAdapter(moshi: Moshi) : JsonAdapter<StartupConfigResponse.Startup>() {

  /**
   * The position of each name is the index selectName returns and the when branch that handles it,
   * from 0 for id to 7 for dailyShow.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "imageUrl",
      "schema", "startTime", "endTime", "tips", "dailyShow")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val schemaAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "schema")

  /**
   * Requested for the primitive long type; startTime and endTime must both be present and
   * non-null.
   */
  private val startTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "startTime")

  private val dailyShowAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "dailyShow")

  override fun fromJson(reader: JsonReader): StartupConfigResponse.Startup {
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    var schema: String? = null
    var startTime: Long? = null
    var endTime: Long? = null
    var tips: String? = null
    var dailyShow: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        2 -> imageUrl = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl", "imageUrl",
            reader)
        // schema is the only optional field: a JSON null or an absent key leaves it null, while
        // the other seven throw in either case.
        3 -> schema = schemaAdapter.fromJson(reader)
        4 -> startTime = startTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "startTime", reader)
        5 -> endTime = startTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", reader)
        6 -> tips = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tips", "tips", reader)
        7 -> dailyShow = dailyShowAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dailyShow",
            "dailyShow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in constructor argument order, so an empty object fails on id
    // first.
    return StartupConfigResponse.Startup(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        schema,
        startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
        endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
        tips ?: throw Util.missingProperty("tips", "tips", reader),
        dailyShow ?: throw Util.missingProperty("dailyShow", "dailyShow", reader)
    )
  }

  /**
   * Writes all eight names in a fixed order, including schema when it is null.
   */
  override fun toJson(writer: JsonWriter, value: StartupConfigResponse.Startup?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    idAdapter.toJson(writer, value.title)
    writer.name("imageUrl")
    idAdapter.toJson(writer, value.imageUrl)
    writer.name("schema")
    schemaAdapter.toJson(writer, value.schema)
    writer.name("startTime")
    startTimeAdapter.toJson(writer, value.startTime)
    writer.name("endTime")
    startTimeAdapter.toJson(writer, value.endTime)
    writer.name("tips")
    idAdapter.toJson(writer, value.tips)
    writer.name("dailyShow")
    dailyShowAdapter.toJson(writer, value.dailyShow)
    writer.endObject()
  }

  /**
   * Capacity 51 is 21 characters of GeneratedJsonAdapter( plus 29 of StartupConfigResponse.Startup
   * plus one parenthesis.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("StartupConfigResponse.Startup").append(')') }
}
