/*
 * Converts GoodsDetailLotteryResult to and from a JSON object keyed lotteryNum, joinNum, nextTime,
 * list and hasSelf. The constructor resolves one Moshi adapter per value type, and every call
 * reuses them. fromJson fills nullable locals as keys arrive in any order and builds the result
 * only after the object closes, so all five keys are required and none may be JSON null. toJson
 * writes the five keys in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsDetailLotteryResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsDetailLotteryResult>() {
    /**
     * Each name's position is the index selectName returns, so it must match the 0 to 4 branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotteryNum", "joinNum",
        "nextTime", "list", "hasSelf")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "lotteryNum")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "nextTime")

    private val listOfMiniUserAdapter: JsonAdapter<List<MiniUser>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MiniUser::class.java),
        kotlin.collections.emptySet(), "list")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        kotlin.collections.emptySet(), "hasSelf")

    override fun fromJson(reader: JsonReader): GoodsDetailLotteryResult {
        var lotteryNum: Int? = null
        var joinNum: Int? = null
        var nextTime: Long? = null
        var list: List<MiniUser>? = null
        var hasSelf: Boolean? = null
        reader.beginObject()
        // A repeated key overwrites the earlier value, since each branch simply reassigns its
        // local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null throws here, naming the property and the JSON key.
                0 -> lotteryNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lotteryNum",
                    "lotteryNum", reader)
                1 -> joinNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("joinNum",
                    "joinNum", reader)
                2 -> nextTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextTime",
                    "nextTime", reader)
                3 -> list = listOfMiniUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                    "list", reader)
                4 -> hasSelf = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasSelf",
                    "hasSelf", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned, so extra
                    // server fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null here was never seen, so missingProperty throws; e.g. a body lacking
        // hasSelf fails even when the other four keys are valid.
        return GoodsDetailLotteryResult(
            lotteryNum = lotteryNum ?: throw Util.missingProperty("lotteryNum", "lotteryNum", reader),
            joinNum = joinNum ?: throw Util.missingProperty("joinNum", "joinNum", reader),
            nextTime = nextTime ?: throw Util.missingProperty("nextTime", "nextTime", reader),
            list = list ?: throw Util.missingProperty("list", "list", reader),
            hasSelf = hasSelf ?: throw Util.missingProperty("hasSelf", "hasSelf", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsDetailLotteryResult?) {
        // Null throws instead of writing JSON null; wrap the adapter with nullSafe to handle
        // nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotteryNum")
        intAdapter.toJson(writer, value.lotteryNum)
        writer.name("joinNum")
        intAdapter.toJson(writer, value.joinNum)
        writer.name("nextTime")
        longAdapter.toJson(writer, value.nextTime)
        writer.name("list")
        listOfMiniUserAdapter.toJson(writer, value.list)
        writer.name("hasSelf")
        booleanAdapter.toJson(writer, value.hasSelf)
        writer.endObject()
    }

    /**
     * 46 is the exact length: 21 prefix characters, 24 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GoodsDetailLotteryResult").append(')')
    }
}
