/*
 * Converts MessageCenterData to and from a JSON object with the keys list and feedbackStatus. The
 * list goes through a Moshi adapter for List<MessageItem>, which hands each element to the
 * MessageItem adapter that Moshi supplies. fromJson accepts keys in any order and skips unknown
 * ones. It checks the required values only after endObject.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

// GENERATED CODE - DO NOT MODIFY BY HAND

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class MessageCenterDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageCenterData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("list", "feedbackStatus")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
   * MessageItem elements rather than a raw list adapter.
   */
  private val listAdapter: JsonAdapter<List<MessageItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MessageItem::class.java),
      emptySet(), "list")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "feedbackStatus")

  public override fun fromJson(reader: JsonReader): MessageCenterData {
    var list: List<MessageItem>? = null
    var feedbackStatus: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array gives an empty list and passes; only a JSON null throws here.
        0 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)

        1 -> feedbackStatus = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "feedbackStatus", "feedbackStatus", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys surface here. For example, {"list":[]} fails with missingProperty for
    // feedbackStatus.
    return MessageCenterData(
        list = list ?: throw Util.missingProperty("list", "list", reader),
        feedbackStatus = feedbackStatus ?: throw Util.missingProperty("feedbackStatus",
            "feedbackStatus", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageCenterData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("list")
    listAdapter.toJson(writer, value_.list)
    writer.name("feedbackStatus")
    stringAdapter.toJson(writer, value_.feedbackStatus)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 characters of prefix, 17 of the class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("MessageCenterData").append(')') }
}
