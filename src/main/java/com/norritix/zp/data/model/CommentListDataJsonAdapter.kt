/*
 * Converts CommentListData to and from JSON with Moshi. fromJson collects the four keys in any
 * order, rejects a null or missing list, count or hasMore, and leaves totalCount null when it is
 * null or absent. toJson writes all four properties in a fixed order. Each Comment in list is read
 * and written by the Comment adapter obtained from the same Moshi instance.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ClassName: CommentListDataJsonAdapter
 *
 */
class CommentListDataJsonAdapter(moshi: Moshi) : JsonAdapter<CommentListData>() {
  /**
   * The order of these names gives the indexes matched by the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore",
      "totalCount")

  private val listAdapter: JsonAdapter<List<Comment>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Comment::class.java), emptySet(), "list")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  /**
   * The boxed Integer type lets a JSON null through as a null totalCount, whereas intAdapter's
   * primitive type serves the two required counts.
   */
  private val totalCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalCount")

  override fun fromJson(reader: JsonReader): CommentListData {
    var list: List<Comment>? = null
    var count: Int? = null
    var hasMore: Int? = null
    var totalCount: Int? = null
        reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          list = listAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("list", "list", reader)
        }
        1 -> count = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("count", "count", reader)
        2 -> hasMore = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hasMore", "hasMore", reader)
        3 -> totalCount = totalCountAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No property has a default, so the primary constructor is called directly; a missing required
    // key throws with the reader's path.
    return CommentListData(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
        totalCount = totalCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("hasMore")
    intAdapter.toJson(writer, value_.hasMore)
    writer.name("totalCount")
    totalCountAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }

  override fun toString(): String {
    // 37 is the exact length: 21 for the prefix, 15 for the type name and 1 for the parenthesis.
    return StringBuilder(37).apply {
      append("GeneratedJsonAdapter(").append("CommentListData").append(')')
    }.toString()
  }
}
