/*
 * Converts ComplaintIdParam to and from a JSON object with the single key complaintId. fromJson
 * keeps that key, skips all others and throws if the key never appeared, while toJson always
 * writes it.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * data class ComplaintIdParam (
 *   val complaintId: String
 * )
 * ```
 *
 * @see ComplaintIdParam
 */
class ComplaintIdParamJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintIdParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("complaintId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "complaintId")

  override fun fromJson(reader: JsonReader): ComplaintIdParam {
    var complaintId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for an unknown key. An explicit null
      // value throws at once, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> complaintId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("complaintId",
            "complaintId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ComplaintIdParam(
        complaintId = complaintId ?: throw Util.missingProperty("complaintId", "complaintId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ComplaintIdParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("complaintId")
    stringAdapter.toJson(writer, value_.complaintId)
    writer.endObject()
  }

  /**
   * The capacity of 38 is the exact length: 21 characters of prefix, 16 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ComplaintIdParam").append(')')
    }
}
