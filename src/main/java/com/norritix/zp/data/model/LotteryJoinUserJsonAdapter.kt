/*
 * Converts LotteryJoinUser to and from a JSON object whose keys match the property names. fromJson
 * matches each key against a prebuilt options table. It hands each value to a per-type adapter
 * taken from the Moshi instance at construction and keeps the results in nullable locals. Only
 * after the whole object is consumed does it check that all six fields arrived. toJson writes all
 * six fields in a fixed order, and both directions refuse null: an explicit null value, a missing
 * key or a null record each throw instead of yielding a partial object.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LotteryJoinUserJsonAdapter(moshi: Moshi) : JsonAdapter<LotteryJoinUser>() {
    /**
     * The order of these keys fixes the indexes that selectName returns, so the branches 0 to 5 in
     * fromJson must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "orderId", "ms",
        "lotteryNumber", "status", "joinUser")

    /**
     * One String adapter serves userId, orderId and lotteryNumber, since all three are non-null
     * strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "ms")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "status")

    private val miniUserAdapter: JsonAdapter<MiniUser> = moshi.adapter(MiniUser::class.java,
        emptySet(), "joinUser")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LotteryJoinUser").append(')')
    }

    override fun fromJson(reader: JsonReader): LotteryJoinUser {
        // Each field starts as null so that, after the loop, null means the key never appeared; a
        // key seen twice simply overwrites the earlier value.
        var userId: String? = null
        var orderId: String? = null
        var ms: Long? = null
        var lotteryNumber: String? = null
        var status: Int? = null
        var joinUser: MiniUser? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the key's index in options, or -1 for any key not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required field fails here with unexpectedNull, which names
                    // both the property and the JSON key; the two are identical for this type.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                }
                1 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                }
                2 -> {
                    ms = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ms", "ms",
                        reader)
                }
                3 -> {
                    lotteryNumber = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("lotteryNumber", "lotteryNumber", reader)
                }
                4 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                }
                5 -> {
                    joinUser = miniUserAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("joinUser", "joinUser", reader)
                }
            }
        }
        reader.endObject()
        // Any field still unset at this point throws missingProperty, so an object lacking only
        // joinUser fails even though the other five keys were read.
        return LotteryJoinUser(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            ms = ms ?: throw Util.missingProperty("ms", "ms", reader),
            lotteryNumber = lotteryNumber ?: throw Util.missingProperty("lotteryNumber",
                "lotteryNumber", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            joinUser = joinUser ?: throw Util.missingProperty("joinUser", "joinUser", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LotteryJoinUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        // All six keys are written in declaration order, so feeding the output back through
        // fromJson restores every field.
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("ms")
        longAdapter.toJson(writer, value.ms)
        writer.name("lotteryNumber")
        stringAdapter.toJson(writer, value.lotteryNumber)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("joinUser")
        miniUserAdapter.toJson(writer, value.joinUser)
        writer.endObject()
    }
}
