/*
 * Converts MessageItem to and from JSON with Moshi. fromJson reads the object's keys in any order
 * and matches each against options by position. It holds the values in nullable locals and builds
 * the item only after endObject, throwing if any of the five fields was absent or null. toJson
 * writes the same five keys in a fixed order, reusing the adapters built once from the given Moshi
 * instance.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
class MessageItemJsonAdapter(moshi: Moshi) : JsonAdapter<MessageItem>() {
  /**
   * The index order here is the contract with the when branches in fromJson: noticeType is 0 and
   * title is 4, so any reordering or new name must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noticeType", "noticeName", "num",
      "createTime", "title")

  /**
   * One String adapter serves noticeType, noticeName and title; the last argument only names the
   * property if the adapter lookup fails.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "noticeType")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "num")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "createTime")

  public override fun fromJson(reader: JsonReader): MessageItem {
    var noticeType: String? = null
    var noticeName: String? = null
    var num: Int? = null
    var createTime: Long? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, and a repeated key simply overwrites the earlier value.
        0 -> noticeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeType",
            "noticeType", reader)
        1 -> noticeName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeName",
            "noticeName", reader)
        2 -> num = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("num", "num", reader)
        3 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        4 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unmatched keys are dropped together with their whole value, nested objects included,
          // so extra fields do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are caught only here, after the whole object is read; for example, JSON without
    // createTime throws missingProperty naming createTime.
    return MessageItem(
        noticeType = noticeType ?: throw Util.missingProperty("noticeType", "noticeType", reader),
        noticeName = noticeName ?: throw Util.missingProperty("noticeName", "noticeName", reader),
        num = num ?: throw Util.missingProperty("num", "num", reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noticeType")
    stringAdapter.toJson(writer, value_.noticeType)
    writer.name("noticeName")
    stringAdapter.toJson(writer, value_.noticeName)
    writer.name("num")
    intAdapter.toJson(writer, value_.num)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  /**
   * 33 is the exact length of "GeneratedJsonAdapter(MessageItem)": 21 + 11 + 1 characters.
   */
  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("MessageItem").append(')') }
}
