/*
 * Converts ComplaintResolvedParam to and from a JSON object that holds a single complaintId
 * string. The Options table is built once per adapter and lets fromJson match keys by index, while
 * the shared String adapter reads and writes the value. toJson writes the key name itself, so both
 * directions must spell the same key.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "RedundantNullabilityAnnotation", "RedundantWhenArms", "FunctionName", "LocalVariableName", "SpellCheckingInspection")
public class ComplaintResolvedParamJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintResolvedParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("complaintId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "complaintId")

  public override fun fromJson(reader: JsonReader): ComplaintResolvedParam {
    var complaintId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for complaintId and -1 for any other key; if complaintId appears twice,
      // the last value wins.
      when (reader.selectName(options)) {
        0 -> complaintId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("complaintId",
            "complaintId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without complaintId, such as {}, fails here rather than building an object.
    return ComplaintResolvedParam(
        complaintId = complaintId ?: throw Util.missingProperty("complaintId", "complaintId",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ComplaintResolvedParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("complaintId")
    stringAdapter.toJson(writer, value_.complaintId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ComplaintResolvedParam").append(')')
  }
}
