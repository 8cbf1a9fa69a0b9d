/*
 * Converts MessageListData to and from JSON with Moshi. All four keys are required and must be
 * non-null. fromJson gathers them in any order, skips unknown keys and throws after endObject if
 * one is missing. Each Message in list is decoded by the adapter that Moshi supplies for the
 * list's element type.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
class MessageListDataJsonAdapter(moshi: Moshi) : JsonAdapter<MessageListData>() {
  /**
   * Index order 0 to 3 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("list", "count", "hasMore",
      "command")

  private val listOfMessageAdapter: JsonAdapter<List<Message>> = moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java), emptySet(), "list")

  /**
   * Serves both count and hasMore.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  /**
   * Values typed Any are read by Moshi's generic object adapter, so JSON numbers arrive as Double,
   * objects as Map and arrays as List.
   */
  private val mapAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "command")

  public override fun fromJson(reader: JsonReader): MessageListData {
    var list: List<Message>? = null
    var count: Int? = null
    var hasMore: Int? = null
    var command: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // One bad Message inside list fails the whole parse, because the error propagates out of
        // the list adapter.
        0 -> list = listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
            "list", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count",
            reader)
        2 -> hasMore = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore",
            reader)
        3 -> command = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("command", "command",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty list or map is accepted; only an absent or null value throws.
    return MessageListData(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        hasMore = hasMore ?: throw Util.missingProperty("hasMore", "hasMore", reader),
        command = command ?: throw Util.missingProperty("command", "command", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageListData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listOfMessageAdapter.toJson(writer, value_.list)
    writer.name("count")
    intAdapter.toJson(writer, value_.count)
    writer.name("hasMore")
    intAdapter.toJson(writer, value_.hasMore)
    writer.name("command")
    // command is written back through the same generic adapter, so a number read as 2 comes out as
    // 2.0.
    mapAdapter.toJson(writer, value_.command)
    writer.endObject()
  }

  /**
   * 37 = 21 + 15 + 1 characters.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageListData").append(')') }
}
