/*
 * Maps CreateBookOrderParam to and from a JSON object with the string keys goodsId and loveCode.
 * fromJson collects each key into a nullable local in whatever order the keys arrive, and builds
 * the object only after the closing brace is read. toJson writes the two keys in a fixed order.
 * Options and the writer spell the key names separately, so both must be changed together.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("RedundantVisibilityModifier", "RedundantNullabilityAnnotation", "RedundantWhenArms", "FunctionName", "LocalVariableName", "SpellCheckingInspection")
public class CreateBookOrderParamJsonAdapter(moshi: Moshi) : JsonAdapter<CreateBookOrderParam>() {
  private val options: JsonReader.Options = JsonReader.Options.of("goodsId", "loveCode")

  /**
   * One String adapter serves both fields because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "goodsId")

  public override fun fromJson(reader: JsonReader): CreateBookOrderParam {
    var goodsId: String? = null
    var loveCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is goodsId and 1 is loveCode, following the order given to Options.of; reordering
      // that list without the arms would swap the two fields.
      when (reader.selectName(options)) {
        0 -> goodsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId",
            "goodsId", reader)
        1 -> loveCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loveCode",
            "loveCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateBookOrderParam(
        goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
        loveCode = loveCode ?: throw Util.missingProperty("loveCode", "loveCode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CreateBookOrderParam?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("goodsId")
    stringAdapter.toJson(writer, value_.goodsId)
    writer.name("loveCode")
    stringAdapter.toJson(writer, value_.loveCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateBookOrderParam").append(')')
  }
}
