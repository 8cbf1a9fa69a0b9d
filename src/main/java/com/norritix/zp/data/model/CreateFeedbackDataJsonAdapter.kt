/*
 * Reads and writes CreateFeedbackData as a JSON object that holds one feedbackId string. Keys
 * other than feedbackId are skipped, so extra fields in a response do not break parsing. A null or
 * absent feedbackId throws before any object exists.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "RedundantNullabilityAnnotation", "RedundantWhenArms", "FunctionName", "LocalVariableName", "SpellCheckingInspection")
public class CreateFeedbackDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreateFeedbackData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedbackId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedbackId")

  public override fun fromJson(reader: JsonReader): CreateFeedbackData {
    var feedbackId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws at once instead of being stored, because feedbackId is non-null.
        0 -> feedbackId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbackId",
            "feedbackId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateFeedbackData(
        feedbackId = feedbackId ?: throw Util.missingProperty("feedbackId", "feedbackId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateFeedbackData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedbackId")
    stringAdapter.toJson(writer, value_.feedbackId)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 characters for the prefix with its opening parenthesis, 18
   * for the class name and 1 for the closing one.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CreateFeedbackData").append(')')
  }
}
