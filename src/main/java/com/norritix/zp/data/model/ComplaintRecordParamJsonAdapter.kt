/*
 * Converts ComplaintRecordParam to and from a JSON object with the keys orderId and goodsId, both
 * optional. Unlike the other adapters here, fromJson has no null or missing-key checks, so an
 * absent key simply leaves its field null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ```
 * data class ComplaintRecordParam (
 *   val orderId: String?,
 *   val goodsId: String?
 * )
 * ```
 *
 * @see ComplaintRecordParam
 */
class ComplaintRecordParamJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintRecordParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "goodsId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  override fun fromJson(reader: JsonReader): ComplaintRecordParam {
    var orderId: String? = null
    var goodsId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = stringAdapter.fromJson(reader)
        1 -> goodsId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ComplaintRecordParam(
        orderId = orderId,
        goodsId = goodsId
    )
  }

  /**
   * Both keys are always written, with one shared String adapter handling each. A null field is
   * passed to that adapter, and its key is still written.
   */
  override fun toJson(writer: JsonWriter, value_: ComplaintRecordParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("goodsId")
    stringAdapter.toJson(writer, value_.goodsId)
    writer.endObject()
  }

  /**
   * 42 counts 21 prefix characters, 20 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ComplaintRecordParam").append(')')
    }
}
