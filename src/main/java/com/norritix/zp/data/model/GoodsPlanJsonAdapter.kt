/*
 * Maps GoodsPlan to JSON, renaming id to plan and name to planName in both directions. fromJson
 * reads keys in any order, skips unknown ones and builds the object once the JSON object ends;
 * toJson writes plan, then planName. Both fields are required.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsPlanJsonAdapter(moshi: Moshi) : JsonAdapter<GoodsPlan>() {
    /**
     * Lists JSON names, not Kotlin property names; the when branch indices follow this order.
     */
    private val options = JsonReader.Options.of("plan", "planName")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): GoodsPlan {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown property: skip it
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages report both names, for example id with JSON key plan, so a
                // failure can be traced to either side.
                0 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "plan", reader)

                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "planName", reader)
            }
        }
        reader.endObject()
        return GoodsPlan(
            id = id ?: throw Util.missingProperty("id", "plan", reader),
            name = name ?: throw Util.missingProperty("name", "planName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsPlan?) {
        // Requires a non-null value; wrap with nullSafe for nullable use.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan")
        intAdapter.toJson(writer, value.id)
        writer.name("planName")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the result's exact length: 21 + 9 + 1.
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("GoodsPlan")
            append(')')
        }
    }
}
