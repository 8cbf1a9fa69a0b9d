/*
 * Converts DoFocusParam to and from a JSON object with a string userId and an integer action, both
 * required. fromJson reads the keys in any order into nullable locals and skips unknown ones. It
 * constructs the object only once endObject succeeds, and toJson writes userId then action.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DoFocusParamJsonAdapter(moshi: Moshi) : JsonAdapter<DoFocusParam>() {
  /**
   * selectName maps userId to 0 and action to 1, and the when arms below depend on this order.
   */
  val options: JsonReader.Options = JsonReader.Options.of("userId", "action")

  val userIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Adapter for primitive int; it reads with nextInt, so a value such as 1.5 is rejected.
   */
  val actionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "action")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DoFocusParam").append(')') }

  override fun fromJson(reader: JsonReader): DoFocusParam {
    var userId: String? = null
    var action: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = userIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        1 -> action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"userId":"u1"} leaves action null, so building the object throws missingProperty
    // for action.
    return DoFocusParam(
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DoFocusParam?) {
    // The adapter rejects a null value itself, so callers that must write null need the nullSafe()
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    userIdAdapter.toJson(writer, value.userId)
    writer.name("action")
    actionAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
