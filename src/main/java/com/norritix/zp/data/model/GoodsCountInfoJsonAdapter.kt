/*
 * Reads and writes GoodsCountInfo as a flat JSON object of ten integer fields whose keys match the
 * Kotlin property names one to one. A single Int adapter from the supplied Moshi handles every
 * field. fromJson gathers values into nullable locals, skips keys it does not know, and requires
 * all ten only after the object closes. toJson emits all ten keys in the same order as options.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull

class GoodsCountInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsCountInfo>() {

    /**
     * selectName returns a key's position here, and the when in fromJson relies on that position.
     * For example, "payNum" is 4 and "nonAnonymousSuccess" is 9.
     */
    private val options: Options = Options.of("giftIng", "giftSuccess", "expressNum",
        "confirmNum", "payNum", "completedNum", "anonymousIng", "anonymousSuccess",
        "nonAnonymousIng", "nonAnonymousSuccess")
    /**
     * One primitive-int adapter serves all ten counters; the "giftIng" label names only the first
     * of them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "giftIng")

    /**
     * A repeated key keeps its last value. A JSON null for a known key fails immediately through
     * unexpectedNull instead of being treated as absent. Example: {"giftIng":null} throws at that
     * key. An empty object {} reaches the checks below and fails on giftIng first, because the
     * named arguments are evaluated in the order written.
     */
    override fun fromJson(reader: JsonReader): GoodsCountInfo {
        var giftIng: Int? = null
        var giftSuccess: Int? = null
        var expressNum: Int? = null
        var confirmNum: Int? = null
        var payNum: Int? = null
        var completedNum: Int? = null
        var anonymousIng: Int? = null
        var anonymousSuccess: Int? = null
        var nonAnonymousIng: Int? = null
        var nonAnonymousSuccess: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> giftIng = intAdapter.fromJson(reader) ?: throw unexpectedNull("giftIng",
                    "giftIng", reader)
                1 -> giftSuccess = intAdapter.fromJson(reader) ?: throw unexpectedNull("giftSuccess",
                    "giftSuccess", reader)
                2 -> expressNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("expressNum",
                    "expressNum", reader)
                3 -> confirmNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("confirmNum",
                    "confirmNum", reader)
                4 -> payNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("payNum",
                    "payNum", reader)
                5 -> completedNum = intAdapter.fromJson(reader) ?: throw unexpectedNull("completedNum",
                    "completedNum", reader)
                6 -> anonymousIng = intAdapter.fromJson(reader) ?: throw unexpectedNull("anonymousIng",
                    "anonymousIng", reader)
                7 -> anonymousSuccess = intAdapter.fromJson(reader) ?: throw unexpectedNull("anonymousSuccess",
                    "anonymousSuccess", reader)
                8 -> nonAnonymousIng = intAdapter.fromJson(reader) ?: throw unexpectedNull("nonAnonymousIng",
                    "nonAnonymousIng", reader)
                9 -> nonAnonymousSuccess = intAdapter.fromJson(reader) ?: throw unexpectedNull("nonAnonymousSuccess",
                    "nonAnonymousSuccess", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched key leaves its name unconsumed, so skipName followed by
                    // skipValue steps over the whole pair, including nested values.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so a missing counter is reported only once the
        // whole object has been consumed.
        return GoodsCountInfo(
            giftIng = giftIng ?: throw Util.missingProperty("giftIng", "giftIng", reader),
            giftSuccess = giftSuccess ?: throw Util.missingProperty("giftSuccess", "giftSuccess", reader),
            expressNum = expressNum ?: throw Util.missingProperty("expressNum", "expressNum", reader),
            confirmNum = confirmNum ?: throw Util.missingProperty("confirmNum", "confirmNum", reader),
            payNum = payNum ?: throw Util.missingProperty("payNum", "payNum", reader),
            completedNum = completedNum ?: throw Util.missingProperty("completedNum", "completedNum", reader),
            anonymousIng = anonymousIng ?: throw Util.missingProperty("anonymousIng", "anonymousIng", reader),
            anonymousSuccess = anonymousSuccess ?: throw Util.missingProperty("anonymousSuccess", "anonymousSuccess", reader),
            nonAnonymousIng = nonAnonymousIng ?: throw Util.missingProperty("nonAnonymousIng", "nonAnonymousIng", reader),
            nonAnonymousSuccess = nonAnonymousSuccess ?: throw Util.missingProperty("nonAnonymousSuccess", "nonAnonymousSuccess", reader)
        )
    }

    /**
     * A null GoodsCountInfo throws instead of being written as JSON null. Every counter is
     * written, zeros included, so the output always has all ten keys that fromJson demands.
     */
    override fun toJson(writer: JsonWriter, value_: GoodsCountInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("giftIng")
        intAdapter.toJson(writer, value_.giftIng)
        writer.name("giftSuccess")
        intAdapter.toJson(writer, value_.giftSuccess)
        writer.name("expressNum")
        intAdapter.toJson(writer, value_.expressNum)
        writer.name("confirmNum")
        intAdapter.toJson(writer, value_.confirmNum)
        writer.name("payNum")
        intAdapter.toJson(writer, value_.payNum)
        writer.name("completedNum")
        intAdapter.toJson(writer, value_.completedNum)
        writer.name("anonymousIng")
        intAdapter.toJson(writer, value_.anonymousIng)
        writer.name("anonymousSuccess")
        intAdapter.toJson(writer, value_.anonymousSuccess)
        writer.name("nonAnonymousIng")
        intAdapter.toJson(writer, value_.nonAnonymousIng)
        writer.name("nonAnonymousSuccess")
        intAdapter.toJson(writer, value_.nonAnonymousSuccess)
        writer.endObject()
    }

    /**
     * 36 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "GoodsCountInfo" and 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("GoodsCountInfo").append(')') }
}
