/*
 * Converts Message to and from JSON with Moshi. fromJson reads keys in any order, maps each
 * through options to a branch index and keeps the values in nullable locals. After endObject it
 * builds the Message, requiring the first eight fields and leaving the five nested objects null
 * when they are absent or null. Nested types go to adapters obtained from Moshi in the
 * constructor, so those adapters' own rules apply inside them. toJson writes all thirteen keys in
 * a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier")
class MessageJsonAdapter(moshi: Moshi) : JsonAdapter<Message>() {
  /**
   * Positions 0 to 12 must match the when branches in fromJson. The JSON key "typeInfo" at index
   * 12 fills the property objDetailInfo, and toJson writes it back under "typeInfo", so here the
   * key and property names differ.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("noticeId", "title", "content",
      "secondContent", "imgUrl", "contentType", "createTime", "objType", "objBody", "button",
      "sendUser", "help", "typeInfo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "noticeId")

  /**
   * imgUrl is a non-null List<String>; Types.newParameterizedType keeps the element type so Moshi
   * can choose the String adapter for each element.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imgUrl")

  /**
   * Shared by contentType and objType.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "contentType")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "createTime")

  /**
   * Nothing in fromJson checks this adapter's result for null, so a JSON null here becomes a null
   * objBody instead of an error.
   */
  private val messageObjBodyAdapter: JsonAdapter<MessageObjBody?> =
      moshi.adapter(MessageObjBody::class.java, emptySet(), "objBody")

  /**
   * Used for both button and help, which share the MessageButton shape.
   */
  private val messageButtonAdapter: JsonAdapter<MessageButton?> =
      moshi.adapter(MessageButton::class.java, emptySet(), "button")

  private val simpleUserAdapter: JsonAdapter<SimpleUser?> = moshi.adapter(SimpleUser::class.java,
      emptySet(), "sendUser")

  private val messageObjDetailInfoAdapter: JsonAdapter<MessageObjDetailInfo?> =
      moshi.adapter(MessageObjDetailInfo::class.java, emptySet(), "objDetailInfo")

  public override fun fromJson(reader: JsonReader): Message {
    var noticeId: String? = null
    var title: String? = null
    var content: String? = null
    var secondContent: String? = null
    var imgUrl: List<String>? = null
    var contentType: Int? = null
    var createTime: Long? = null
    var objType: Int? = null
    var objBody: MessageObjBody? = null
    var button: MessageButton? = null
    var sendUser: SimpleUser? = null
    var help: MessageButton? = null
    var objDetailInfo: MessageObjDetailInfo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each required field throws on a JSON null right away, naming both the property and the
        // key.
        0 -> noticeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noticeId",
            "noticeId", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        3 -> secondContent = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("secondContent", "secondContent", reader)
        4 -> imgUrl = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imgUrl",
            "imgUrl", reader)
        5 -> contentType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType",
            "contentType", reader)
        6 -> createTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createTime",
            "createTime", reader)
        7 -> objType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objType", "objType",
            reader)
        // Branches 8 to 12 have no null check, so a JSON null and a missing key both leave the
        // field null.
        8 -> objBody = messageObjBodyAdapter.fromJson(reader)
        9 -> button = messageButtonAdapter.fromJson(reader)
        10 -> sendUser = simpleUserAdapter.fromJson(reader)
        11 -> help = messageButtonAdapter.fromJson(reader)
        12 -> objDetailInfo = messageObjDetailInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped with their full value, so new fields in the payload do not
          // break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked in parameter order, so if both noticeId and title are missing
    // the error names noticeId.
    return Message(
        noticeId = noticeId ?: throw Util.missingProperty("noticeId", "noticeId", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        secondContent = secondContent ?: throw Util.missingProperty("secondContent",
            "secondContent", reader),
        imgUrl = imgUrl ?: throw Util.missingProperty("imgUrl", "imgUrl", reader),
        contentType = contentType ?: throw Util.missingProperty("contentType", "contentType",
            reader),
        createTime = createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
        objType = objType ?: throw Util.missingProperty("objType", "objType", reader),
        objBody = objBody,
        button = button,
        sendUser = sendUser,
        help = help,
        objDetailInfo = objDetailInfo
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("noticeId")
    stringAdapter.toJson(writer, value_.noticeId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("secondContent")
    stringAdapter.toJson(writer, value_.secondContent)
    writer.name("imgUrl")
    listOfStringAdapter.toJson(writer, value_.imgUrl)
    writer.name("contentType")
    intAdapter.toJson(writer, value_.contentType)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("objType")
    intAdapter.toJson(writer, value_.objType)
    writer.name("objBody")
    // Null nested values are passed to the nested adapters as they are; how a null is written
    // depends on those adapters and on the writer's serializeNulls setting.
    messageObjBodyAdapter.toJson(writer, value_.objBody)
    writer.name("button")
    messageButtonAdapter.toJson(writer, value_.button)
    writer.name("sendUser")
    simpleUserAdapter.toJson(writer, value_.sendUser)
    writer.name("help")
    messageButtonAdapter.toJson(writer, value_.help)
    writer.name("typeInfo")
    messageObjDetailInfoAdapter.toJson(writer, value_.objDetailInfo)
    writer.endObject()
  }

  /**
   * 29 = 21 + 7 + 1, the length of "GeneratedJsonAdapter(Message)".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')') }
}
