/*
 * Converts ComplaintListData to and from a JSON object whose one required key, list, holds an
 * array. Element conversion is left to the adapter Moshi resolves for List<ComplaintData>, and
 * this class only checks the wrapper key.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class ComplaintListData (
 *   val list: List<ComplaintData>
 * )
 * ```
 *
 * @see ComplaintListData
 */
class ComplaintListDataJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintListData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list")

  /**
   * The parameterised type makes Moshi return an adapter that reads a JSON array into a list of
   * ComplaintData.
   */
  private val complaintDataListAdapter: JsonAdapter<List<ComplaintData>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ComplaintData::class.java),
      emptySet(), "list")

  override fun fromJson(reader: JsonReader): ComplaintListData {
    var list: List<ComplaintData>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull at once, while an absent key is caught only after
        // the loop by missingProperty. An empty array gives an empty list and passes both checks.
        0 -> list = complaintDataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ComplaintListData(
        list = list ?: throw Util.missingProperty("list", "list", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComplaintListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    complaintDataListAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ComplaintListData").append(')')
    }
}
