/*
 * Converts Mention to and from a JSON object with the keys start, end and userId. fromJson stores
 * each value in a nullable local and skips unknown keys. It builds the Mention only after the
 * whole object is read, so key order in the input does not matter. toJson writes the three keys in
 * a fixed order. Both directions reuse the Int and String adapters, which are fetched from Moshi
 * once at construction.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

// GENERATED CODE - DO NOT MODIFY BY HAND

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class MentionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Mention>() {
  /**
   * Each name's position in this list is the number selectName returns, so the order must match
   * the when branches 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "start")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  public override fun fromJson(reader: JsonReader): Mention {
    var start: Int? = null
    var end: Int? = null
    var userId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, rather than at the end of
        // the object.
        0 -> start = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)

        1 -> end = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)

        2 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and raises missingProperty. For example,
    // {"start":1,"end":4} fails on userId.
    return Mention(
        start = start ?: throw Util.missingProperty("start", "start", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Mention?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    intAdapter.toJson(writer, value_.start)
    writer.name("end")
    intAdapter.toJson(writer, value_.end)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.endObject()
  }

  /**
   * The initial capacity of 29 is 21 characters of prefix, 7 of the class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Mention").append(')') }
}
