/*
 * Maps SimpleBookSubTypeInfo to and from a JSON object with the keys id and name, both read and
 * written through one shared string adapter. fromJson accepts the keys in any order, skips unknown
 * ones and builds the object only after endObject, so both keys are required.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [Moshi] adapter for the `@[JsonClass]`-annotated [SimpleBookSubTypeInfo].
 */
class SimpleBookSubTypeInfoJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleBookSubTypeInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): SimpleBookSubTypeInfo {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id that is present but null throws here instead of being treated as missing.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"x"} throws missingProperty for id, because id is checked first.
        return SimpleBookSubTypeInfo(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleBookSubTypeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written id first and then name, regardless of the order they were read in.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 43 = 21 for the prefix + 21 for SimpleBookSubTypeInfo + 1.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SimpleBookSubTypeInfo").append(')')
    }
}
