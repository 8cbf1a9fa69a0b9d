/*
 * Converts GoodsDetailLotteryRule to and from JSON, mapping the minExpressFee property to the JSON
 * key minPostPrice in both directions. The constructor builds adapters for Long, Int and String
 * once, and one Int adapter serves all four int fields. fromJson gathers values into nullable
 * locals in any key order and constructs the rule only after endObject, so all six keys are
 * required and none may be JSON null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsDetailLotteryRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsDetailLotteryRule>() {
    /**
     * Index order here drives the when branches below; minPostPrice sits at index 2 and feeds
     * minExpressFee.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endTime", "minNum",
        "minPostPrice", "joinNum", "lotteryIdx", "lotteryNum")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "endTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "minNum")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "lotteryIdx")

    override fun fromJson(reader: JsonReader): GoodsDetailLotteryRule {
        var endTime: Long? = null
        var minNum: Int? = null
        var minExpressFee: Int? = null
        var joinNum: Int? = null
        var lotteryIdx: String? = null
        var lotteryNum: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
                    "endTime", reader)
                1 -> minNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minNum",
                    "minNum", reader)
                // The error names both sides, property minExpressFee and JSON key minPostPrice, so
                // a null under minPostPrice also reports the Kotlin name.
                2 -> minExpressFee = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "minExpressFee",
                        "minPostPrice",
                        reader
                    )
                3 -> joinNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinNum",
                    "joinNum", reader)
                // An empty string is accepted; only a null value or an absent key is rejected.
                4 -> lotteryIdx = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("lotteryIdx", "lotteryIdx", reader)
                5 -> lotteryNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryNum",
                    "lotteryNum", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, nested objects included, so extra fields do
                    // not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only here, after the whole object is read; e.g. a body lacking
        // lotteryIdx throws missingProperty citing lotteryIdx.
        return GoodsDetailLotteryRule(
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            minNum = minNum ?: throw Util.missingProperty("minNum", "minNum", reader),
            minExpressFee = minExpressFee ?: throw Util.missingProperty("minExpressFee",
                "minPostPrice", reader),
            joinNum = joinNum ?: throw Util.missingProperty("joinNum", "joinNum", reader),
            lotteryIdx = lotteryIdx ?: throw Util.missingProperty("lotteryIdx", "lotteryIdx", reader),
            lotteryNum = lotteryNum ?: throw Util.missingProperty("lotteryNum", "lotteryNum", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsDetailLotteryRule?) {
        // Null input throws; wrap the adapter with nullSafe to serialize a nullable rule.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("minNum")
        intAdapter.toJson(writer, value.minNum)
        // Writes the JSON name minPostPrice, not the property name, so the output parses back
        // through fromJson.
        writer.name("minPostPrice")
        intAdapter.toJson(writer, value.minExpressFee)
        writer.name("joinNum")
        intAdapter.toJson(writer, value.joinNum)
        writer.name("lotteryIdx")
        stringAdapter.toJson(writer, value.lotteryIdx)
        writer.name("lotteryNum")
        intAdapter.toJson(writer, value.lotteryNum)
        writer.endObject()
    }

    /**
     * 44 equals 21 prefix characters plus 22 for GoodsDetailLotteryRule plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GoodsDetailLotteryRule").append(')')
    }
}
