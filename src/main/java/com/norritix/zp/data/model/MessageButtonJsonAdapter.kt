/*
 * Reads and writes MessageButton as a JSON object with the keys buttonType, linkUrl and content.
 * fromJson gathers values into nullable locals in any key order and ignores unknown keys. It
 * builds the object only once the closing brace is consumed. toJson emits the keys in a fixed
 * order. The single String adapter serves both linkUrl and content.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

// GENERATED CODE - DO NOT MODIFY BY HAND

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
class MessageButtonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MessageButton>() {
  /**
   * Positions here are the numbers selectName returns, so reordering this list means renumbering
   * the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("buttonType", "linkUrl", "content")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "buttonType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "linkUrl")

  public override fun fromJson(reader: JsonReader): MessageButton {
    var buttonType: Int? = null
    var linkUrl: String? = null
    var content: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> buttonType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonType",
            "buttonType", reader)

        // An explicit null value throws unexpectedNull at once, for example {"linkUrl":null}.
        1 -> linkUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkUrl",
            "linkUrl", reader)

        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown key's whole value, including nested arrays or objects, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys that never appeared are still null here and raise missingProperty. For example,
    // {"buttonType":1,"linkUrl":"x"} fails on content.
    return MessageButton(
        buttonType = buttonType ?: throw Util.missingProperty("buttonType", "buttonType", reader),
        linkUrl = linkUrl ?: throw Util.missingProperty("linkUrl", "linkUrl", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: MessageButton?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("buttonType")
    intAdapter.toJson(writer, value_.buttonType)
    writer.name("linkUrl")
    stringAdapter.toJson(writer, value_.linkUrl)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  /**
   * The capacity of 35 is 21 characters of prefix, 13 of the class name and one closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MessageButton").append(')') }
}
