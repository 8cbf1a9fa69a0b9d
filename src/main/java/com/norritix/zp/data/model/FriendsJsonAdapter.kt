/*
 * Reads and writes Friends as a JSON object with two required integer keys. fromJson collects each
 * known key into a nullable local and skips all others. It builds the object only when both keys
 * were present, and toJson writes both keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FriendsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Friends>() {
  /**
   * Index 0 maps to focusMeNum and index 1 maps to focusNum in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("focusMeNum", "focusNum")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "focusMeNum")

  /**
   * 29 is the exact length: 21 for the prefix, 7 for Friends and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Friends").append(')') }

  public override fun fromJson(reader: JsonReader): Friends {
    var focusMeNum: Int? = null
    var focusNum: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here instead of falling back to 0.
        0 -> focusMeNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("focusMeNum",
            "focusMeNum", reader)
        1 -> focusNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("focusNum",
            "focusNum", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A count that never appeared stays null and throws a missing-property error, so a partial
    // object is never built.
    return Friends(
        focusMeNum = focusMeNum ?: throw Util.missingProperty("focusMeNum", "focusMeNum", reader),
        focusNum = focusNum ?: throw Util.missingProperty("focusNum", "focusNum", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Friends?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("focusMeNum")
    intAdapter.toJson(writer, value_.focusMeNum)
    writer.name("focusNum")
    intAdapter.toJson(writer, value_.focusNum)
    writer.endObject()
  }
}
