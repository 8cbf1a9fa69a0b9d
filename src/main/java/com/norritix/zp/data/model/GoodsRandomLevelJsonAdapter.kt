/*
 * Converts GoodsRandomLevel to and from a JSON object with the keys "lotteryName" and
 * "lotteryValue", which map onto its name and value properties. Reading walks the object once.
 * Each key is matched against the options table and its string is decoded through one shared
 * string adapter. Writing emits both keys in a fixed order through the same adapter. Both
 * properties are required, so a JSON null or an absent key ends the read with an exception instead
 * of producing a partial object.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsRandomLevelJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsRandomLevel>() {
    /**
     * The index order here is what fromJson's when branches rely on: 0 is lotteryName and 1 is
     * lotteryValue.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotteryName", "lotteryValue")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("GoodsRandomLevel").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): GoodsRandomLevel {
        var name: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matched key in options, or -1 for a key that is
            // not in the table.
            val i = reader.selectName(options)
            when (i) {
                // A key that is present but holds a JSON null is rejected here with
                // unexpectedNull, which is separate from a missing key, caught after the loop.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "lotteryName", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "lotteryValue", reader)
                -1 -> {
                    // Unknown keys are skipped name first, then value, so extra fields in the
                    // input are ignored rather than failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, because the loop simply overwrites the
        // local.
        return GoodsRandomLevel(
            name = name ?: throw Util.missingProperty("name", "lotteryName", reader),
            value = value ?: throw Util.missingProperty("value__", "lotteryValue", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GoodsRandomLevel?) {
        // Null is refused here, so callers that may pass null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lotteryName")
        stringAdapter.toJson(writer, value_.name)
        writer.name("lotteryValue")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
