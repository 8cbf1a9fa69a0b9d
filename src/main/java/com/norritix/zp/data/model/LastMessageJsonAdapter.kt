/*
 * Converts LastMessage to and from a JSON object with the keys id, user, content, imageList and
 * createTime. fromJson reads the keys in any order into nullable locals. id, content, imageList
 * and createTime must be present and non-null, but user may be missing or null. toJson writes all
 * five keys in declaration order, and one String adapter is shared by id and content.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LastMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LastMessage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "content",
      "imageList", "createTime")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The adapter type is nullable because user is optional, so fromJson applies no unexpectedNull
   * check to it.
   */
  private val simpleUserAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java,
      emptySet(), "user")

  /**
   * imageList holds plain strings, not Image objects, so a list-of-String adapter is enough.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "imageList")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "createTime")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("LastMessage").append(')')
  }

  override fun fromJson(reader: JsonReader): LastMessage {
    var id: String? = null
    // Left null when "user" is absent, so a missing user and {"user":null} both give user = null.
    var user: SimpleUser? = null
    var content: String? = null
    var imageList: List<String>? = null
    var createTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Unlike the other branches, this one has no null check, so a null user is accepted.
        1 -> user = simpleUserAdapter.fromJson(reader)
        2 -> content = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("content", "content", reader)
        3 -> imageList = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("imageList", "imageList", reader)
        4 -> createTime = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("createTime", "createTime", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"1","content":"hi","imageList":[],"createTime":5} builds a LastMessage with a
    // null user. Leaving out "createTime" instead throws missingProperty for createTime.
    return LastMessage(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        user = user,
        content = content ?: throw Util.missingProperty("content", "content", reader),
        imageList = imageList ?: throw Util.missingProperty("imageList", "imageList", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LastMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    // The user name is always written, and the possibly null user is passed to its adapter.
    writer.name("user")
    simpleUserAdapter.toJson(writer, value.user)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("imageList")
    listOfStringAdapter.toJson(writer, value.imageList)
    writer.name("createTime")
    // createTime is carried as a Long, so millisecond timestamps beyond the Int range keep their
    // full value.
    longAdapter.toJson(writer, value.createTime)
    writer.endObject()
  }
}
