/*
 * Converts GetListParam to and from a JSON object with a required pageSize integer and an optional
 * lastId string. The reader loop collects values in any order and skips unknown keys. Required
 * fields are validated only after endObject, so errors point at the finished object.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetListParamJsonAdapter(moshi: Moshi) : JsonAdapter<GetListParam>() {

    /**
     * Indexes returned by selectName follow this order: pageSize 0 and lastId 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageSize", "lastId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "pageSize")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "lastId")

    override fun fromJson(reader: JsonReader): GetListParam {
        var pageSize: Int? = null
        var lastId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                        "pageSize", reader)
                // There is no elvis throw here, so a null or absent lastId is accepted.
                1 -> lastId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"pageSize":10} gives lastId = null, and {"lastId":"x"} throws missingProperty for
        // pageSize.
        return GetListParam(
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            lastId = lastId
        )
    }

    /**
     * A null value is rejected instead of written.
     */
    override fun toJson(writer: JsonWriter, value: GetListParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        // lastId is written even when null, and the writer's serializeNulls setting decides if it
        // survives.
        writer.name("lastId")
        stringAdapter.toJson(writer, value.lastId)
        writer.endObject()
    }

    /**
     * 34 = 21 prefix characters + 12 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = StringBuilder(34)
        .append("GeneratedJsonAdapter(").append("GetListParam").append(')')
        .toString()
}
