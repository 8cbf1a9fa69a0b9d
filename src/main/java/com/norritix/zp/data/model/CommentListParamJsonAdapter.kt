/*
 * Converts CommentListParam to and from JSON with Moshi. fromJson accepts keys in any order and
 * skips unknown ones. It requires type, objId and pageSize to be present and non-null, and lets
 * lastId be null or absent. toJson writes the four properties in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ClassName: CommentListParamJsonAdapter
 *
 */
class CommentListParamJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListParam>() {
  /**
   * The index order here is what the when branches in fromJson match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "objId", "pageSize",
      "lastId")

  /**
   * Shared by type and pageSize.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "type")

  private val objIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "objId")

  /**
   * Same String lookup as objIdAdapter but typed nullable, since lastId accepts a JSON null.
   */
  private val lastIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastId")

  override fun fromJson(reader: JsonReader): CommentListParam {
    var type: Int? = null
    var objId: String? = null
    var pageSize: Int? = null
    var lastId: String? = null
        reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A repeated key overwrites the earlier value; a null value fails at once, while an
          // absent key fails after endObject.
          type = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          objId = objIdAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("objId", "objId", reader)
        }
        2 -> {
          pageSize = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("pageSize", "pageSize", reader)
        }
        3 -> lastId = lastIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CommentListParam(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        objId = objId ?: throw Util.missingProperty("objId", "objId", reader),
        pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
        lastId = lastId
    )
  }

  /**
   * Throws on a null value; a null lastId is passed to lastIdAdapter, and the writer's null
   * settings decide whether it appears.
   */
  override fun toJson(writer: JsonWriter, value_: CommentListParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value_.type)
    writer.name("objId")
    objIdAdapter.toJson(writer, value_.objId)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("lastId")
    lastIdAdapter.toJson(writer, value_.lastId)
    writer.endObject()
  }

  override fun toString(): String {
    // 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the parenthesis.
    return StringBuilder(38).apply {
      append("GeneratedJsonAdapter(").append("CommentListParam").append(')')
    }.toString()
  }
}
