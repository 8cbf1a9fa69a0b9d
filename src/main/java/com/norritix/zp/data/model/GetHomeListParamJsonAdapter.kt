/*
 * Converts GetHomeListParam to and from a JSON object with the keys page and type. Fields are read
 * in any order into nullable locals, and the instance is built only after the closing brace. Page
 * is required and type may be left null.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetHomeListParamJsonAdapter(moshi: Moshi) : JsonAdapter<GetHomeListParam>() {

    /**
     * Position in this list is what selectName returns, so page is 0 and type is 1; the when
     * branches below must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "page")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun fromJson(reader: JsonReader): GetHomeListParam {
        var page: Int? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For page, an explicit JSON null throws here, while a key that is absent throws only at
                // construction. Type may be null or absent. If a key repeats, the last value wins.
                0 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                1 -> type = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped along with the name, or the next selectName would
                    // land on that value instead of on a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Runs after endObject, so a missing page is reported only once the whole object is
        // consumed: {"type":"a"} fails here, while {"page":1} yields type = null.
        return GetHomeListParam(
            page = page ?: throw Util.missingProperty("page", "page", reader),
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: GetHomeListParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value.page)
        // Type is written even when it is null; whether that shows up as "type":null or is dropped
        // depends on the writer's serializeNulls setting.
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length: 21 characters for "GeneratedJsonAdapter(", 16 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(38)
        .append("GeneratedJsonAdapter(").append("GetHomeListParam").append(')')
        .toString()
}
