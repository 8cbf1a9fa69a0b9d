/*
 * Reads and writes a PunishListData as a JSON object whose only recognised key, list, holds an
 * array of Punish objects. Parsing of the elements goes to an adapter that Moshi builds for
 * List<Punish>, which in turn uses the Punish adapter. Other keys are skipped, and a missing or
 * null list throws.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PunishListDataJsonAdapter(moshi: Moshi): JsonAdapter<com.norritix.zp.data.model.PunishListData>(){

  val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The parameterized type makes Moshi supply a collection adapter for a List of Punish rather
   * than a raw List.
   */
  val listAdapter: JsonAdapter<kotlin.collections.List<com.norritix.zp.data.model.Punish>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, com.norritix.zp.data.model.Punish::class.java), kotlin.collections.emptySet(), "list")

  override fun fromJson(reader: JsonReader): com.norritix.zp.data.model.PunishListData {
    var list: kotlin.collections.List<com.norritix.zp.data.model.Punish>? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when(reader.selectName(options)) {
            // An empty JSON array is accepted and gives an empty list; only a JSON null is
            // rejected here.
            0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
    reader.endObject()
        // An object without a list key throws at this point, after all other keys have been
        // skipped.
        return com.norritix.zp.data.model.PunishListData(
            list = list ?: throw Util.missingProperty("list", "list", reader))
      }
    
   override fun toJson(writer: JsonWriter, value_: com.norritix.zp.data.model.PunishListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): kotlin.String {
    // 36 is the exact length of the label text.
    return buildString(36) { append("GeneratedJsonAdapter(PunishListData)") }
  }
}
