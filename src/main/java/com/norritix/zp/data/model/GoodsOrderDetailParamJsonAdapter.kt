/*
 * Reads and writes GoodsOrderDetailParam as a JSON object with keys goodsId and needAddress.
 * fromJson collects values by the index selectName returns, then builds the object after
 * endObject; toJson writes both keys in that order. Both fields are required, so a null or absent
 * value fails reading.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsOrderDetailParamJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsOrderDetailParam>() {
    /**
     * Index 0 is goodsId and 1 is needAddress; the when branches below rely on this order.
     */
    private val options = JsonReader.Options.of("goodsId", "needAddress")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "goodsId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "needAddress")

    override fun fromJson(reader: JsonReader): GoodsOrderDetailParam {
        reader.beginObject()
        var goodsId: String? = null
        var needAddress: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip it
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra input fields
                    // are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> goodsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)

                1 -> needAddress = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("needAddress", "needAddress", reader)
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here; an explicit null already threw unexpectedNull
        // inside the loop.
        return GoodsOrderDetailParam(
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            needAddress = needAddress ?: throw Util.missingProperty("needAddress", "needAddress", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsOrderDetailParam?) {
        // Null roots are rejected; wrap with nullSafe to allow them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("needAddress")
        intAdapter.toJson(writer, value.needAddress)
        writer.endObject()
    }

    override fun toString(): String {
        // 43 = 21 + 21 + 1, the exact result length.
        return buildString(43) {
            append("GeneratedJsonAdapter(")
            append("GoodsOrderDetailParam")
            append(')')
        }
    }
}
