/*
 * Converts GoodsPriceLevel to and from a JSON object with keys id, gradeName and gradePrice. One
 * string adapter serves both id and name, and an int adapter serves value. fromJson records each
 * known key by its options index, then checks all three after endObject; toJson writes them in the
 * same order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsPriceLevelJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsPriceLevel>() {
    /**
     * Branch 0 is id, 1 is gradeName and 2 is gradePrice; keep this list and the when in step.
     */
    private val options = JsonReader.Options.of("id", "gradeName", "gradePrice")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): GoodsPriceLevel {
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var value: Int? = null
        // Keys may arrive in any order; a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip it
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "gradeName", reader)

                // An explicit null for gradePrice fails at once, before the rest of the object is
                // read.
                2 -> value = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "gradePrice", reader)
            }
        }
        reader.endObject()
        // Each of the three fields throws missingProperty if its key never appeared.
        return GoodsPriceLevel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "gradeName", reader),
            value = value ?: throw Util.missingProperty("value__", "gradePrice", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsPriceLevel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("gradeName")
        stringAdapter.toJson(writer, value.name)
        writer.name("gradePrice")
        intAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String {
        // 37 = 21 + 15 + 1, the exact result length.
        return buildString(37) {
            append("GeneratedJsonAdapter(")
            append("GoodsPriceLevel")
            append(')')
        }
    }
}
