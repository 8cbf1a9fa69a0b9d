/*
 * Converts GetAllListParam to and from JSON. Four string keys accept null or absence, and only
 * sort must be present and non-null. fromJson fills locals by option index, skips unknown keys and
 * passes the string locals straight to the constructor, so missing strings become null. toJson
 * passes each field, null or not, to its adapter in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAllListParamJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAllListParam>() {
  /**
   * Index 2 is the wire name secondCategoryId, which fills subCategoryId; the Kotlin property name
   * is never matched when reading JSON.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("lastId", "categoryId", "secondCategoryId", "sort", "sortKey")

  /**
   * Typed String? so that one adapter serves all four nullable string fields without null checks.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "lastId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "sort")

  /**
   * 37 is the exact length: 21 for the prefix, 15 for GetAllListParam and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("GetAllListParam").append(')') }

  public override fun fromJson(reader: JsonReader): GetAllListParam {
    var lastId: String? = null
    var categoryId: String? = null
    var subCategoryId: String? = null
    var sort: Int? = null
    var sortKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> lastId = stringAdapter.fromJson(reader)
        1 -> categoryId = stringAdapter.fromJson(reader)
        2 -> subCategoryId = stringAdapter.fromJson(reader)
        // sort is the only field that rejects an explicit JSON null.
        3 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
        4 -> sortKey = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent string keys leave their locals null, which the constructor accepts; only a missing
    // sort throws.
    return GetAllListParam(
        lastId = lastId,
        categoryId = categoryId,
        subCategoryId = subCategoryId,
        sort = sort ?: throw Util.missingProperty("sort", "sort", reader),
        sortKey = sortKey
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetAllListParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lastId")
    stringAdapter.toJson(writer, value_.lastId)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    // Writes subCategoryId under its wire name, so that option index 2 in fromJson reads it back.
    writer.name("secondCategoryId")
    stringAdapter.toJson(writer, value_.subCategoryId)
    writer.name("sort")
    intAdapter.toJson(writer, value_.sort)
    writer.name("sortKey")
    stringAdapter.toJson(writer, value_.sortKey)
    writer.endObject()
  }
}
