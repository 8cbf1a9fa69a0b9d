/*
 * Reads and writes LotteryRoundsDetailData as a JSON object through Moshi, treating all eleven
 * properties as required and non-null. fromJson matches each key against the options table,
 * decodes the value with the adapter for its type and keeps it in a nullable local. After
 * endObject every local must be set, or construction fails. toJson emits the eleven keys in a
 * fixed order. Four adapters are fetched once at construction and shared, one per value type
 * rather than one per property.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LotteryRoundsDetailDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LotteryRoundsDetailData>() {
    /**
     * The index in this list is what selectName returns and what the when branches in fromJson
     * switch on. Reordering keys here without changing the branches would store values in the
     * wrong fields; "modNum" is index 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotteryNum", "lotteryTime",
        "joinNum", "joinList", "selfStatus", "lotteryNumber", "lotteryIdx", "lotteryFactor",
        "lotteryType", "lotteryDate", "modNum")

    /**
     * The name passed is lotteryNum, but this same instance decodes and encodes all four Int
     * properties: lotteryNum, joinNum, selfStatus and modNum.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "lotteryNum")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "lotteryTime")

    /**
     * Built from a parameterized List<LotteryJoinUser> type so that Moshi knows the element type,
     * which List::class alone does not carry.
     */
    private val joinListAdapter: JsonAdapter<List<LotteryJoinUser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LotteryJoinUser::class.java), emptySet(), "joinList")

    /**
     * One instance serves all five String properties, from lotteryNumber through lotteryDate.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "lotteryNumber")

    override fun fromJson(reader: JsonReader): LotteryRoundsDetailData {
        reader.beginObject()
        var lotteryNum: Int? = null
        var lotteryTime: Long? = null
        var joinNum: Int? = null
        var joinList: List<LotteryJoinUser>? = null
        var selfStatus: Int? = null
        var lotteryNumber: String? = null
        var lotteryIdx: String? = null
        var lotteryFactor: String? = null
        var lotteryType: String? = null
        var lotteryDate: String? = null
        var modNum: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Each branch overwrites its local, so a repeated key keeps the last value. An
                // explicit JSON null fails at once with unexpectedNull naming the property.
                0 -> {
                    lotteryNum = intAdapter.fromJson(reader)
                    if (lotteryNum == null) {
                        throw Util.unexpectedNull("lotteryNum", "lotteryNum", reader)
                    }
                }
                1 -> {
                    lotteryTime = longAdapter.fromJson(reader)
                    if (lotteryTime == null) {
                        throw Util.unexpectedNull("lotteryTime", "lotteryTime", reader)
                    }
                }
                2 -> {
                    joinNum = intAdapter.fromJson(reader)
                    if (joinNum == null) {
                        throw Util.unexpectedNull("joinNum", "joinNum", reader)
                    }
                }
                3 -> {
                    joinList = joinListAdapter.fromJson(reader)
                    if (joinList == null) {
                        throw Util.unexpectedNull("joinList", "joinList", reader)
                    }
                }
                4 -> {
                    selfStatus = intAdapter.fromJson(reader)
                    if (selfStatus == null) {
                        throw Util.unexpectedNull("selfStatus", "selfStatus", reader)
                    }
                }
                5 -> {
                    lotteryNumber = stringAdapter.fromJson(reader)
                    if (lotteryNumber == null) {
                        throw Util.unexpectedNull("lotteryNumber", "lotteryNumber", reader)
                    }
                }
                6 -> {
                    lotteryIdx = stringAdapter.fromJson(reader)
                    if (lotteryIdx == null) {
                        throw Util.unexpectedNull("lotteryIdx", "lotteryIdx", reader)
                    }
                }
                7 -> {
                    lotteryFactor = stringAdapter.fromJson(reader)
                    if (lotteryFactor == null) {
                        throw Util.unexpectedNull("lotteryFactor", "lotteryFactor", reader)
                    }
                }
                8 -> {
                    lotteryType = stringAdapter.fromJson(reader)
                    if (lotteryType == null) {
                        throw Util.unexpectedNull("lotteryType", "lotteryType", reader)
                    }
                }
                9 -> {
                    lotteryDate = stringAdapter.fromJson(reader)
                    if (lotteryDate == null) {
                        throw Util.unexpectedNull("lotteryDate", "lotteryDate", reader)
                    }
                }
                10 -> {
                    modNum = intAdapter.fromJson(reader)
                    if (modNum == null) {
                        throw Util.unexpectedNull("modNum", "modNum", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so when several keys are absent the error names the
        // first one listed here. For an object lacking both joinNum and modNum, the message
        // reports joinNum.
        return LotteryRoundsDetailData(
            lotteryNum = lotteryNum ?: throw Util.missingProperty("lotteryNum", "lotteryNum", reader),
            lotteryTime = lotteryTime ?: throw Util.missingProperty("lotteryTime", "lotteryTime", reader),
            joinNum = joinNum ?: throw Util.missingProperty("joinNum", "joinNum", reader),
            joinList = joinList ?: throw Util.missingProperty("joinList", "joinList", reader),
            selfStatus = selfStatus ?: throw Util.missingProperty("selfStatus", "selfStatus", reader),
            lotteryNumber = lotteryNumber ?: throw Util.missingProperty("lotteryNumber", "lotteryNumber", reader),
            lotteryIdx = lotteryIdx ?: throw Util.missingProperty("lotteryIdx", "lotteryIdx", reader),
            lotteryFactor = lotteryFactor ?: throw Util.missingProperty("lotteryFactor", "lotteryFactor", reader),
            lotteryType = lotteryType ?: throw Util.missingProperty("lotteryType", "lotteryType", reader),
            lotteryDate = lotteryDate ?: throw Util.missingProperty("lotteryDate", "lotteryDate", reader),
            modNum = modNum ?: throw Util.missingProperty("modNum", "modNum", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null. Wrapping the adapter with
     * nullSafe handles that case before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: LotteryRoundsDetailData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotteryNum")
        intAdapter.toJson(writer, value_.lotteryNum)
        writer.name("lotteryTime")
        longAdapter.toJson(writer, value_.lotteryTime)
        writer.name("joinNum")
        intAdapter.toJson(writer, value_.joinNum)
        writer.name("joinList")
        joinListAdapter.toJson(writer, value_.joinList)
        writer.name("selfStatus")
        intAdapter.toJson(writer, value_.selfStatus)
        writer.name("lotteryNumber")
        stringAdapter.toJson(writer, value_.lotteryNumber)
        writer.name("lotteryIdx")
        stringAdapter.toJson(writer, value_.lotteryIdx)
        writer.name("lotteryFactor")
        stringAdapter.toJson(writer, value_.lotteryFactor)
        writer.name("lotteryType")
        stringAdapter.toJson(writer, value_.lotteryType)
        writer.name("lotteryDate")
        stringAdapter.toJson(writer, value_.lotteryDate)
        writer.name("modNum")
        intAdapter.toJson(writer, value_.modNum)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 45 is the exact length of the result: 21 characters for the prefix, 23 for the
        // class name and 1 for the closing parenthesis.
        return buildString(capacity = 45) {
            append("GeneratedJsonAdapter(")
            append("LotteryRoundsDetailData")
            append(')')
        }
    }
}
