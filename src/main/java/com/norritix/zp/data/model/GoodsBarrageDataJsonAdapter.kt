/*
 * Reads and writes GoodsBarrageData as a JSON object with the keys "list" and "key". The list goes
 * through an adapter for List<GoodsBarrage> obtained from Moshi, which hands each element to
 * Moshi's adapter for GoodsBarrage, and the key uses a String adapter.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException

/**
 * A `JsonAdapter` for [GoodsBarrageData] with Moshi.
 */
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GoodsBarrageDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoodsBarrageData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "key")

  private val listAdapter: JsonAdapter<List<GoodsBarrage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoodsBarrage::class.java),
      emptySet(), "list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  override fun fromJson(reader: JsonReader): GoodsBarrageData {
    var list: List<GoodsBarrage>? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list. Only a JSON null is rejected here.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required, so {"list":[]} gets through the loop and then throws a
    // missing-property error for key.
    return GoodsBarrageData(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  /**
   * The output always has "list" before "key", and each list element is written by the element
   * adapter.
   */
  override fun toJson(writer: JsonWriter, value_: GoodsBarrageData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GoodsBarrageData)"
}
