/*
 * Converts UserRelationsData to and from a JSON object holding one int, "relation". fromJson skips
 * any other name and rejects a JSON null for relation. It also fails after the closing brace if
 * relation never appeared. toJson writes the value back and rejects a null value.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UserRelationsDataJsonAdapter (
  moshi: Moshi
) : JsonAdapter<UserRelationsData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("relation")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "relation")

  /**
   * A repeated "relation" keeps the last value read.
   */
  override fun fromJson(reader: JsonReader): UserRelationsData {
    var relation: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> relation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("relation",
            "relation", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserRelationsData(
        relation = relation ?: throw Util.missingProperty("relation", "relation", reader))
  }

  override fun toJson(writer: JsonWriter, value: UserRelationsData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relation")
    intAdapter.toJson(writer, value.relation)
    writer.endObject()
  }

  /**
   * Capacity 39 equals the result length: 21 prefix characters, 17 for "UserRelationsData" and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("UserRelationsData").append(')')
  }
}
