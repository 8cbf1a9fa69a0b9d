/*
 * Maps a JSON object to GoodsBarrage and back, turning the JSON keys "goodId" and "nickName" into
 * the properties goodsId and nickname while content and avatar keep their names. Reading collects
 * each string into a nullable local and builds the object after endObject, so missing keys are
 * reported only at that point. Writing emits the four keys in a fixed order, and one String
 * adapter handles all four fields.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException

/**
 * A `JsonAdapter` for [GoodsBarrage] with Moshi.
 */
@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class GoodsBarrageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GoodsBarrage>() {
  /**
   * Positions here must match the when branches: 0 is goodId, 1 content, 2 avatar, 3 nickName.
   * Matching is exact, so a key spelled "goodsId" or "nickname" counts as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("goodId", "content", "avatar",
      "nickName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goodsId")

  override fun fromJson(reader: JsonReader): GoodsBarrage {
    var goodsId: String? = null
    var content: String? = null
    var avatar: String? = null
    var nickname: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> goodsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId",
            "goodId", reader)
        1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        2 -> avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar",
            "avatar", reader)
        3 -> nickname = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nickname",
            "nickName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"goodsId":"g1","content":"hi","avatar":"a","nickName":"n"} skips goodsId as
    // unknown and then throws here because goodsId is missing.
    return GoodsBarrage(
        goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodId", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        avatar = avatar ?: throw Util.missingProperty("avatar", "avatar", reader),
        nickname = nickname ?: throw Util.missingProperty("nickname", "nickName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GoodsBarrage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goodId")
    stringAdapter.toJson(writer, value_.goodsId)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.name("nickName")
    stringAdapter.toJson(writer, value_.nickname)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GoodsBarrage)"
}
