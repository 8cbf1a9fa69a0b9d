/*
 * A Moshi JSON adapter converts PostConfig to and from a JSON object whose only known key,
 * "canPostUserLevel", maps to publishPostMinLvl. fromJson scans the keys, keeps the matching int
 * and skips everything else. It fails when that value is null or absent. toJson writes just that
 * one key.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class PostConfigJsonAdapter(moshi: Moshi) : JsonAdapter<PostConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "canPostUserLevel")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "publishPostMinLvl")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PostConfig").append(')')
    }

  override fun fromJson(reader: JsonReader): PostConfig {
    var publishPostMinLvl: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for "canPostUserLevel", which is its index in options, and -1 for any
      // other name. Unknown names are skipped together with their values.
      when (reader.selectName(options)) {
        0 -> publishPostMinLvl = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("publishPostMinLvl",
            "canPostUserLevel", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostConfig(
        publishPostMinLvl = publishPostMinLvl ?: throw Util.missingProperty("publishPostMinLvl",
            "canPostUserLevel", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostConfig?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("canPostUserLevel")
    intAdapter.toJson(writer, value_.publishPostMinLvl)
    writer.endObject()
  }
}
