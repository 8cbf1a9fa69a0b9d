/*
 * Converts FootprintItem to and from a JSON object with five string keys, all required and
 * non-null. Reading matches each key against a fixed option list by index and stores its value in
 * a nullable local. Unknown keys are skipped, and the object is built only after the closing
 * brace, once every local is filled. Writing emits all five keys in a fixed order through one
 * shared string adapter.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FootprintItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FootprintItem>() {
  /**
   * Index order here must match the when branches in fromJson, from 0 for opcodeName to 4 for
   * acceptAddress; reordering these names breaks that mapping.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("opcodeName", "opcode", "acceptTime", "remark", "acceptAddress")

  /**
   * One String adapter is shared by all five fields, since each of them holds a String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "opcodeName")

  /**
   * Capacity 35 is the exact length: 21 characters for the prefix, 13 for FootprintItem and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("FootprintItem").append(')') }

  public override fun fromJson(reader: JsonReader): FootprintItem {
    var opcodeName: String? = null
    var opcode: String? = null
    var acceptTime: String? = null
    var remark: String? = null
    var acceptAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a known key throws at once, before the missing-property check
        // runs.
        0 -> opcodeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opcodeName",
            "opcodeName", reader)
        1 -> opcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opcode", "opcode",
            reader)
        2 -> acceptTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptTime",
            "acceptTime", reader)
        3 -> remark = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remark", "remark",
            reader)
        4 -> acceptAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "acceptAddress", "acceptAddress", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and throws a missing-property error here; a
    // repeated key just overwrites the earlier value.
    return FootprintItem(
        opcodeName = opcodeName ?: throw Util.missingProperty("opcodeName", "opcodeName", reader),
        opcode = opcode ?: throw Util.missingProperty("opcode", "opcode", reader),
        acceptTime = acceptTime ?: throw Util.missingProperty("acceptTime", "acceptTime", reader),
        remark = remark ?: throw Util.missingProperty("remark", "remark", reader),
        acceptAddress = acceptAddress ?: throw Util.missingProperty("acceptAddress", "acceptAddress",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FootprintItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written under the same names as the options list, so the output reads back through
    // fromJson.
    writer.beginObject()
    writer.name("opcodeName")
    stringAdapter.toJson(writer, value_.opcodeName)
    writer.name("opcode")
    stringAdapter.toJson(writer, value_.opcode)
    writer.name("acceptTime")
    stringAdapter.toJson(writer, value_.acceptTime)
    writer.name("remark")
    stringAdapter.toJson(writer, value_.remark)
    writer.name("acceptAddress")
    stringAdapter.toJson(writer, value_.acceptAddress)
    writer.endObject()
  }
}
