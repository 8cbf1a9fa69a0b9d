/*
 * Moshi adapter for AllGoodsListData that reads list and hasMore by option index and skips any
 * other key. It refuses to build the object if either field is null or absent. Each list element
 * goes through the AllGoodsData adapter that Moshi resolves, so every entry follows that adapter's
 * rules. Writing emits list, then hasMore.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AllGoodsListDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllGoodsListData>() {

  /**
   * Indices 0 and 1 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore")

  private val listAdapter: JsonAdapter<List<AllGoodsData>> =
      moshi.adapter(Types.newParameterizedType(
      List::class.java, AllGoodsData::class.java), emptySet(), "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "hasMore")

  override fun fromJson(reader: JsonReader): AllGoodsListData {
    var list: List<AllGoodsData>? = null
    var hasMore: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the nullable fields of AllGoodsData, an explicit "list": null is rejected here,
        // while an empty array is accepted.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        1 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
            "hasMore", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AllGoodsListData(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AllGoodsListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.name("hasMore")
    intAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("AllGoodsListData").append(')')
  }
}
