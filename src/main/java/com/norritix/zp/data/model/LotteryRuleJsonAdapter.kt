/*
 * Converts LotteryRule to and from a JSON object with Moshi. fromJson matches each key to its
 * position in options, fills one of six nullable locals, skips unknown keys, and builds the rule
 * only after endObject. It throws if any of the six fields is missing or null. toJson writes the
 * fields in declaration order. All four delegate adapters are created once in the constructor and
 * used by both directions.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LotteryRuleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LotteryRule>() {
    /**
     * The indexes 0 to 5 from selectName follow this order and must line up with the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotteryNum", "endTime",
            "joinNum", "minNum", "lotteryList", "lotteryIdx")

    /**
     * A single Int adapter serves lotteryNum, joinNum and minNum, both when reading and when
     * writing.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "lotteryNum")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "endTime")

    /**
     * Built from the parameterized type List<LotteryRoundsConfigInfo>, so each element is handled
     * by whatever adapter Moshi supplies for LotteryRoundsConfigInfo.
     */
    private val listAdapter: JsonAdapter<List<LotteryRoundsConfigInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LotteryRoundsConfigInfo::class.java),
            emptySet(), "lotteryList")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lotteryIdx")

    override fun fromJson(reader: JsonReader): LotteryRule {
        var lotteryNum: Int? = null
        var endTime: Long? = null
        var joinNum: Int? = null
        var minNum: Int? = null
        var lotteryList: List<LotteryRoundsConfigInfo>? = null
        var lotteryIdx: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each branch throws unexpectedNull on a JSON null, because every LotteryRule
                // property is non-null. For example, "minNum": null fails here even though the key
                // is present.
                0 -> lotteryNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryNum",
                                "lotteryNum", reader)
                1 -> endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime",
                                reader)
                2 -> joinNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinNum", "joinNum",
                                reader)
                3 -> minNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minNum", "minNum",
                                reader)
                4 -> lotteryList = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryList",
                                "lotteryList", reader)
                5 -> lotteryIdx = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryIdx",
                                "lotteryIdx", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Removes the unrecognized key and its full value, including any nested array
                    // or object, before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in constructor order, so when several are absent the error names the
        // first one missing in that order, lotteryNum first.
        return LotteryRule(
            lotteryNum = lotteryNum ?: throw Util.missingProperty("lotteryNum", "lotteryNum", reader),
            endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
            joinNum = joinNum ?: throw Util.missingProperty("joinNum", "joinNum", reader),
            minNum = minNum ?: throw Util.missingProperty("minNum", "minNum", reader),
            lotteryList = lotteryList ?: throw Util.missingProperty("lotteryList", "lotteryList", reader),
            lotteryIdx = lotteryIdx ?: throw Util.missingProperty("lotteryIdx", "lotteryIdx", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LotteryRule?) {
        if (value_ == null) {
            // A null LotteryRule cannot be written directly; the message points callers to
            // nullSafe(), which writes JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotteryNum")
        intAdapter.toJson(writer, value_.lotteryNum)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("joinNum")
        intAdapter.toJson(writer, value_.joinNum)
        writer.name("minNum")
        intAdapter.toJson(writer, value_.minNum)
        writer.name("lotteryList")
        listAdapter.toJson(writer, value_.lotteryList)
        writer.name("lotteryIdx")
        stringAdapter.toJson(writer, value_.lotteryIdx)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "LotteryRule" is 11 and ")" is 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LotteryRule").append(')')
    }
}
