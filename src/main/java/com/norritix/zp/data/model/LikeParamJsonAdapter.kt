/*
 * Reads and writes LikeParam as a JSON object with keys "type", "objId" and "action". Both ints
 * share one Int adapter, and objId goes through a String adapter typed as nullable. fromJson
 * throws when type or action is JSON null or missing, skips unknown keys, and leaves objId null
 * when it is absent. toJson always writes all three keys, so a null objId is emitted as a JSON
 * null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LikeParamJsonAdapter(moshi: Moshi) : JsonAdapter<LikeParam>() {

  private val options: JsonReader.Options = JsonReader.Options.of("type", "objId", "action")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "type")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "objId")

  override fun fromJson(reader: JsonReader): LikeParam {
    var type: Int? = null
    var objId: String? = null
    var action: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        // Unlike the int branches there is no null check here, so a JSON null and an absent key
        // both end with objId null.
        1 -> objId = stringAdapter.fromJson(reader)
        2 -> action = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-property checks run only after endObject, so the whole object is consumed before
    // a required field is reported absent.
    return LikeParam(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        objId = objId,
        action = action ?: throw Util.missingProperty("action", "action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LikeParam?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("objId")
    stringAdapter.toJson(writer, value.objId)
    writer.name("action")
    intAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(LikeParam)"
}
