/*
 * Converts PublishGoodsResultData to and from JSON with Moshi, reading the keys goodsId,
 * publishNum and loveheatNum into the constructor and writing the same three keys back in that
 * order. All three fields are required: fromJson throws at once on an explicit null and after the
 * object ends on an absent key, while unknown keys are skipped.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishGoodsResultDataJsonAdapter(moshi: Moshi) : JsonAdapter<PublishGoodsResultData>() {
    /**
     * Indexes 0 to 2 are the branch numbers in fromJson, so key order here must stay in step with
     * it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("goodsId", "publishNum", "loveheatNum")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "goodsId")

    /**
     * Int delegate for both counts; a JSON null is rejected rather than read as 0.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(),
            "publishNum")

    override fun fromJson(reader: JsonReader): PublishGoodsResultData? {
        reader.beginObject()

        var goodsId: String? = null
        var publishNum: Int? = null
        var loveAmount: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                1 -> publishNum = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publishNum", "publishNum", reader)
                // loveheatNum fills loveAmount, and the error names both so the payload key can be
                // found.
                2 -> loveAmount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("loveAmount", "loveheatNum", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return PublishGoodsResultData(
            goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            publishNum ?: throw Util.missingProperty("publishNum", "publishNum", reader),
            loveAmount ?: throw Util.missingProperty("loveAmount", "loveheatNum", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PublishGoodsResultData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("publishNum")
        intAdapter.toJson(writer, value.publishNum)
        writer.name("loveheatNum")
        intAdapter.toJson(writer, value.loveAmount)
        writer.endObject()
    }

    /**
     * Capacity 44 equals the result's length: the 21-character prefix, the 22-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("PublishGoodsResultData").append(')')
        }
}
