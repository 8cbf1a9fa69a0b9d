/*
 * Converts LotteryRoundsDetailParam to and from a JSON object with Moshi. fromJson reads keys in
 * any order, keeps each value in a nullable local, and builds the object only after the closing
 * brace, so it can check that every field was present. toJson writes both fields in a fixed order.
 * Both directions share the two delegate adapters that the constructor fetches once.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LotteryRoundsDetailParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LotteryRoundsDetailParam>() {
    /**
     * selectName returns the position of the key in this list, so 0 means goodsId and 1 means
     * lotteryNum; any change to the order must also change the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsId", "lotteryNum")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "goodsId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "lotteryNum")

    override fun fromJson(reader: JsonReader): LotteryRoundsDetailParam {
        var goodsId: String? = null
        var lotteryNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field throws right away, because both constructor
                // parameters are non-null.
                0 -> goodsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId", "goodsId", reader)
                1 -> lotteryNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryNum", "lotteryNum", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName and then skipValue consume the unknown key and its whole value,
                    // nested objects included, so the loop stays in step.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key never appeared, its local is still null and missingProperty throws here; if a
        // key repeats, the last value read wins.
        return LotteryRoundsDetailParam(
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodsId", reader),
            lotteryNum = lotteryNum ?: throw Util.missingProperty("lotteryNum", "lotteryNum", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LotteryRoundsDetailParam?) {
        if (value_ == null) {
            // A null object is rejected here and not written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value_.goodsId)
        writer.name("lotteryNum")
        intAdapter.toJson(writer, value_.lotteryNum)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("LotteryRoundsDetailParam").append(')')
    }
}
