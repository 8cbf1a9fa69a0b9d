/*
 * Converts Punish objects to and from JSON objects with Moshi. fromJson matches each key against
 * options by index and hands each value to a shared string, long or int adapter taken from the
 * Moshi instance at construction. It builds a Punish only after the whole object has been read.
 * toJson writes all seven fields in declaration order with the same adapters. A JSON null and an
 * absent key both throw, so every property must be present and non-null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PunishJsonAdapter(moshi: Moshi): JsonAdapter<com.norritix.zp.data.model.Punish>(){

  /**
   * The position of each name here is the index selectName returns, so this order must stay in
   * step with the 0 to 6 branches in fromJson; for example, punishStart is index 4.
   */
  val options: JsonReader.Options = JsonReader.Options.of("appealId", "punishType", "punishTypeName", "punishReason", "punishStart", "punishEnd", "punishStatus")

  /**
   * One String adapter serves all four text fields; the trailing name is only used in Moshi's
   * error messages.
   */
  val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(), "appealId")

  /**
   * Shared by punishStart and punishEnd.
   */
  val longAdapter: JsonAdapter<kotlin.Long> = moshi.adapter(kotlin.Long::class.java, kotlin.collections.emptySet(), "punishStart")

  val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "punishStatus")

  /**
   * The fields start as null, so after the loop a null means the key never appeared; if a key
   * repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): com.norritix.zp.data.model.Punish {
    var appealId: kotlin.String? = null
    var punishType: kotlin.String? = null
    var punishTypeName: kotlin.String? = null
    var punishReason: kotlin.String? = null
    var punishStart: kotlin.Long? = null
    var punishEnd: kotlin.Long? = null
    var punishStatus: kotlin.Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when(reader.selectName(options)) {
            // A key present with a JSON null fails here at once, before the missing-property check
            // runs.
            0 -> appealId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appealId", "appealId", reader)
            1 -> punishType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishType", "punishType", reader)
            2 -> punishTypeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishTypeName", "punishTypeName", reader)
            3 -> punishReason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishReason", "punishReason", reader)
            4 -> punishStart = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishStart", "punishStart", reader)
            5 -> punishEnd = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishEnd", "punishEnd", reader)
            6 -> punishStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("punishStatus", "punishStatus", reader)
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // selectName leaves an unmatched name unconsumed, so both the name and its value
              // must be skipped to keep the reader on the next key.
              reader.skipValue()
            }
          }
        }
    reader.endObject()
        // Each absent key throws here; the checks run in constructor argument order, so the first
        // missing field in that order is the one reported.
        return com.norritix.zp.data.model.Punish(
            appealId = appealId ?: throw Util.missingProperty("appealId", "appealId", reader), punishType = punishType ?: throw Util.missingProperty("punishType", "punishType", reader), punishTypeName = punishTypeName ?: throw Util.missingProperty("punishTypeName", "punishTypeName", reader), punishReason = punishReason ?: throw Util.missingProperty("punishReason", "punishReason", reader), punishStart = punishStart ?:
              throw Util.missingProperty("punishStart", "punishStart", reader), punishEnd = punishEnd ?: throw Util.missingProperty("punishEnd", "punishEnd", reader), punishStatus = punishStatus ?: throw Util.missingProperty("punishStatus", "punishStatus", reader))
      }
    
   /**
    * Keys are written in a fixed order whatever order they were read in, and a null value throws
    * instead of writing a JSON null.
    */
   override fun toJson(writer: JsonWriter, value_: com.norritix.zp.data.model.Punish?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appealId")
    stringAdapter.toJson(writer, value_.appealId)
    writer.name("punishType")
    stringAdapter.toJson(writer, value_.punishType)
    writer.name("punishTypeName")
    stringAdapter.toJson(writer, value_.punishTypeName)
    writer.name("punishReason")
    stringAdapter.toJson(writer, value_.punishReason)
    writer.name("punishStart")
    longAdapter.toJson(writer, value_.punishStart)
    writer.name("punishEnd")
    longAdapter.toJson(writer, value_.punishEnd)
    writer.name("punishStatus")
    intAdapter.toJson(writer, value_.punishStatus)
    writer.endObject()
  }

  /**
   * 28 is the exact length of the label, so the buffer is sized to fit it.
   */
  override fun toString(): kotlin.String {
    return buildString(28) { append("GeneratedJsonAdapter(Punish)") }
  }
}
