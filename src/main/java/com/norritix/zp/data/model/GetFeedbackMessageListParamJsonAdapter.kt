/*
 * Converts GetFeedbackMessageListParam to and from a JSON object. A non-null string adapter
 * handles feedbackId, a nullable one handles lastId, and an Int adapter handles pageSize. fromJson
 * throws if feedbackId or pageSize is absent or null, accepts lastId when it is missing or null,
 * and skips unknown keys. toJson writes the three keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetFeedbackMessageListParamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetFeedbackMessageListParam>() {
  /**
   * Indices 0, 1 and 2 map to feedbackId, pageSize and lastId in the when of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("feedbackId", "pageSize",
      "lastId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedbackId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageSize")

  /**
   * Kept apart from stringAdapter so that lastId can decode a JSON null without the null check
   * that feedbackId gets.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastId")

  /**
   * 49 is the exact length: 21 for the prefix, 27 for GetFeedbackMessageListParam and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetFeedbackMessageListParam").append(')') }

  public override fun fromJson(reader: JsonReader): GetFeedbackMessageListParam {
    var feedbackId: String? = null
    var pageSize: Int? = null
    var lastId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> feedbackId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("feedbackId", "feedbackId", reader)
        1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
            "pageSize", reader)
        // There is no null check here, so a JSON null and a missing key both leave lastId null.
        2 -> lastId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only feedbackId and pageSize can throw a missing-property error; lastId passes through as
    // read.
    return GetFeedbackMessageListParam(
        feedbackId = feedbackId ?: throw Util.missingProperty("feedbackId", "feedbackId", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        lastId = lastId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetFeedbackMessageListParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedbackId")
    stringAdapter.toJson(writer, value_.feedbackId)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("lastId")
    nullableStringAdapter.toJson(writer, value_.lastId)
    writer.endObject()
  }
}
