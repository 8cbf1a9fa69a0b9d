/*
 * Reads and writes RankInfo, mapping the JSON key statements to the Kotlin property list. Only
 * that key is matched and others are skipped. The strings are parsed by a Moshi adapter for
 * List<String>.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RankInfoJsonAdapter(moshi: Moshi): JsonAdapter<com.norritix.zp.data.model.RankInfo>(){

  /**
   * Matches the JSON name statements, not the property name list.
   */
  val options: JsonReader.Options = JsonReader.Options.of("statements")

  val stringListAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, kotlin.String::class.java), kotlin.collections.emptySet(), "list")

  override fun fromJson(reader: JsonReader): com.norritix.zp.data.model.RankInfo {
    var list: kotlin.collections.List<kotlin.String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when(reader.selectName(options)) {
            // Error messages carry both names, the property list and the JSON key statements.
            0 -> list = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "statements", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
    reader.endObject()
        // A missing statements key throws here, while an empty array is accepted.
        return com.norritix.zp.data.model.RankInfo(
            list = list ?: throw Util.missingProperty("list", "statements", reader))
      }
    
   override fun toJson(writer: JsonWriter, value_: com.norritix.zp.data.model.RankInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written back under statements, so the output can be read again by fromJson.
    writer.name("statements")
    stringListAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    // 30 is the exact length of the label text.
    return buildString(30) { append("GeneratedJsonAdapter(RankInfo)") }
  }
}
