/*
 * Converts between a JSON object and GoodsApplyUser, where the JSON key "id" carries the userId
 * property. fromJson collects each value into a nullable local and builds the object only after
 * the closing brace, and toJson writes the five fields back under the same JSON names. One String
 * adapter serves the four text fields and a Long adapter serves applyTime.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException

/**
 * A `JsonAdapter` for [GoodsApplyUser] with Moshi.
 */
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GoodsApplyUserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoodsApplyUser>() {
  /**
   * selectName returns a position in this list, and the when branches in fromJson depend on it: 0
   * is "id" and 4 is "orderId".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "nickname", "avatar",
      "applyTime", "orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "applyTime")

  override fun fromJson(reader: JsonReader): GoodsApplyUser {
    var userId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var applyTime: Long? = null
    var orderId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one, so the last occurrence
      // wins.
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "id",
            reader)
        1 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickname", reader)
        2 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        3 -> applyTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("applyTime",
            "applyTime", reader)
        4 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after endObject. For example,
    // {"id":"u1","nickname":"a","avatar":"b","applyTime":5} reaches this point with orderId still
    // null and throws a missing-property error that names both orderId and its JSON key.
    return GoodsApplyUser(
        userId = userId ?: throw Util.missingProperty("userId", "id", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickname", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        applyTime = applyTime ?: throw Util.missingProperty("applyTime", "applyTime", reader),
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
    )
  }

  /**
   * Keys are always written in the order id, nickname, avatar, applyTime, orderId, whatever order
   * the input had.
   */
  override fun toJson(writer: JsonWriter, value_: GoodsApplyUser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("nickname")
    stringAdapter.toJson(writer, value_.nickname)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("applyTime")
    longAdapter.toJson(writer, value_.applyTime)
    writer.name("orderId")
    stringAdapter.toJson(writer, value_.orderId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GoodsApplyUser)"
}
