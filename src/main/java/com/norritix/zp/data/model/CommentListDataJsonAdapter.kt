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
   * Each name's index is its case number in fromJson, so keep the two in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore",
      "totalCount")

  private val listAdapter: JsonAdapter<List<Comment>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Comment::class.java), emptySet(), "list")

  /**
   * Shared by count and hasMore; "count" is only a label.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "count")

  /**
   * The boxed Int type lets totalCount accept JSON null, and a null or missing totalCount stays
   * null.
   */
  private val totalCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totalCount")

  override fun fromJson(reader: JsonReader): CommentListData {
    var list: List<Comment>? = null
    var count: Int? = null
    var hasMore: Int? = null
    var totalCount: Int? = null
        reader.t()
    while (reader.x()) {
      when (reader.J(options)) {
        -1 -> {
          reader.a0()
          reader.b0()
        }
        // list, count and hasMore throw on an explicit null, and throw again after the loop if
        // they are absent.
        0 -> {
          list = listAdapter.fromJson(reader) ?:
              throw Util.n("list", "list", reader)
        }
        1 -> count = intAdapter.fromJson(reader) ?:
            throw Util.n("count", "count", reader)
        2 -> hasMore = intAdapter.fromJson(reader) ?:
            throw Util.n("hasMore", "hasMore", reader)
        3 -> totalCount = totalCountAdapter.fromJson(reader)
      }
    }
    reader.v()
    return CommentListData(
        list = list ?: throw Util.h("list", "list", reader),
        count = count ?: throw Util.h("count", "count", reader),
        hasMore = hasMore ?: throw Util.h("hasMore", "hasMore", reader),
        totalCount = totalCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentListData?) {
    // Accepts only non-null values; wrap with nullSafe() to write nullable ones.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.t()
    writer.y("list")
    listAdapter.toJson(writer, value_.list)
    writer.y("count")
    intAdapter.toJson(writer, value_.count)
    writer.y("hasMore")
    intAdapter.toJson(writer, value_.hasMore)
    writer.y("totalCount")
    totalCountAdapter.toJson(writer, value_.totalCount)
    writer.w()
  }

  override fun toString(): String {
    // 37 = 21 for the prefix + 15 for "CommentListData" + 1 for ')'.
    return StringBuilder(37).apply {
      append("GeneratedJsonAdapter(").append("CommentListData").append(')')
    }.toString()
  }
}
