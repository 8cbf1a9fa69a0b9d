/*
 * Converts ComplaintParam to and from a JSON object with four required keys. One String adapter
 * serves orderId and description, and one List<String> adapter serves reasons and images. fromJson
 * fills four nullable locals in whatever key order the input uses, and it builds the object only
 * after all four are checked. toJson writes the keys in a fixed order.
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
 * data class ComplaintParam (
 *   val orderId: String,
 *   val reasons: List<String>,
 *   val description: String,
 *   val images: List<String>
 * )
 * ```
 *
 * @see ComplaintParam
 */
class ComplaintParamJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintParam>() {
  /**
   * Option indices 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "reasons",
      "description", "images")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val stringListAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "reasons")

  override fun fromJson(reader: JsonReader): ComplaintParam {
    var orderId: String? = null
    var reasons: List<String>? = null
    var description: String? = null
    var images: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each known key stores its value and throws if the value is JSON null. A key seen twice
      // keeps its last value, and unknown keys are skipped together with their values.
      when (reader.selectName(options)) {
        0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId",
            reader)
        1 -> reasons = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasons", "reasons",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> images = stringListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images", "images",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so if orderId and images are both absent the error names
    // orderId.
    return ComplaintParam(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        reasons = reasons ?: throw Util.missingProperty("reasons", "reasons", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        images = images ?: throw Util.missingProperty("images", "images", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComplaintParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.name("reasons")
    stringListAdapter.toJson(writer, value_.reasons)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("images")
    stringListAdapter.toJson(writer, value_.images)
    writer.endObject()
  }

  /**
   * 36 is 21 prefix characters, 14 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ComplaintParam").append(')')
    }
}
