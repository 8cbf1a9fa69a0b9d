/*
 * Converts a GoodsIdParam to and from a JSON object with one string key, goodsId. Reading walks
 * the object's keys, keeps the last goodsId seen, and skips every other key. It fails if goodsId
 * is absent or null. Writing emits exactly that one key.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsIdParamJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsIdParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("goodsId")

    /**
     * Looked up once when the adapter is built, then shared by reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goodsId")

    override fun fromJson(reader: JsonReader): GoodsIdParam {
        reader.beginObject()
        var goodsId: String? = null
        while (reader.hasNext()) {
            // selectName returns 0 for goodsId and -1 for any other key, so a repeated goodsId
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoodsIdParam(
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader))
    }

    override fun toJson(writer: JsonWriter, value: GoodsIdParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.endObject()
    }
    override fun toString(): String = "GeneratedJsonAdapter(GoodsIdParam)"
}
