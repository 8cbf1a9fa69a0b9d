/*
 * Converts CreateFeedbackParam to and from a JSON object with one integer key, feedbackType.
 * fromJson reads the number through the adapter Moshi supplies for Int and refuses objects that
 * lack the key. toJson rejects a null value instead of writing JSON null, so callers that need
 * null must wrap the adapter with nullSafe().
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "RedundantNullabilityAnnotation", "RedundantWhenArms", "FunctionName", "LocalVariableName", "SpellCheckingInspection")
public class CreateFeedbackParamJsonAdapter(moshi: Moshi) : JsonAdapter<CreateFeedbackParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("feedbackType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "feedbackType")

  public override fun fromJson(reader: JsonReader): CreateFeedbackParam {
    // Boxed so that a key never seen stays null and can be told apart from a real 0.
    var feedbackType: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A fractional value such as 1.5 makes the Int adapter throw before this assignment.
        0 -> feedbackType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedbackType",
            "feedbackType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateFeedbackParam(
        feedbackType = feedbackType ?: throw Util.missingProperty("feedbackType", "feedbackType",
            reader)
    )
  }

  /**
   * For CreateFeedbackParam(3) this writes {"feedbackType":3}.
   */
  public override fun toJson(writer: JsonWriter, value_: CreateFeedbackParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("feedbackType")
    intAdapter.toJson(writer, value_.feedbackType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CreateFeedbackParam").append(')')
  }
}
