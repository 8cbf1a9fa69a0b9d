/*
 * Converts SimpleGoodsCountInfo to and from a JSON object with three integer keys: giftNum,
 * giftSuccess and giftIng. The values collect into nullable Int locals while the keys are read in
 * any order. After endObject, each local that is still null throws missingProperty. toJson writes
 * the three keys back in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [Moshi] adapter for the `@[JsonClass]`-annotated [SimpleGoodsCountInfo].
 */
class SimpleGoodsCountInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleGoodsCountInfo>() {
    /**
     * The when branches 0, 1 and 2 depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("giftNum", "giftSuccess",
        "giftIng")

    /**
     * One Int adapter covers all three counts. Holding the results in Int? locals in fromJson is
     * what lets null mean absent.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "giftNum")

    override fun fromJson(reader: JsonReader): SimpleGoodsCountInfo {
        var giftNum: Int? = null
        var giftSuccess: Int? = null
        var giftIng: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws here, and a number that is not a valid Int fails inside the
                // Int adapter.
                0 -> giftNum = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftNum",
                        "giftNum", reader)
                1 -> giftSuccess = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftSuccess",
                        "giftSuccess", reader)
                2 -> giftIng = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("giftIng",
                        "giftIng", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader aligned for the next
                    // hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"giftNum":3,"giftSuccess":1,"giftIng":2} yields SimpleGoodsCountInfo(3, 1,
        // 2), and dropping giftIng throws missingProperty for it.
        return SimpleGoodsCountInfo(
            giftNum = giftNum ?: throw Util.missingProperty("giftNum", "giftNum", reader),
            giftSuccess = giftSuccess ?: throw Util.missingProperty("giftSuccess", "giftSuccess",
                    reader),
            giftIng = giftIng ?: throw Util.missingProperty("giftIng", "giftIng", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleGoodsCountInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("giftNum")
        intAdapter.toJson(writer, value.giftNum)

        writer.name("giftSuccess")
        intAdapter.toJson(writer, value.giftSuccess)

        writer.name("giftIng")
        intAdapter.toJson(writer, value.giftIng)

        writer.endObject()
    }

    /**
     * 42 = 21 for the prefix + 20 for SimpleGoodsCountInfo + 1.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SimpleGoodsCountInfo").append(')')
    }
}
