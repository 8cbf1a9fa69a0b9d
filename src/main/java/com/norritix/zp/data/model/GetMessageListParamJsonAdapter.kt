/*
 * Converts GetMessageListParam to and from a JSON object with keys type, pageSize and lastId. Type
 * and pageSize are required and throw if they are null or missing, while lastId may be neither.
 * The reader accepts keys in any order and skips unknown ones. The writer always emits all three
 * names.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetMessageListParamJsonAdapter(moshi: Moshi) : JsonAdapter<GetMessageListParam>() {

    /**
     * selectName maps type to 0, pageSize to 1 and lastId to 2; the branches in fromJson rely on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "pageSize",
            "lastId")

    /**
     * Two String adapters are kept so that type, which must be present, and lastId, which may be
     * null, are read under different rules.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "pageSize")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastId")

    override fun fromJson(reader: JsonReader): GetMessageListParam {
        var type: String? = null
        var pageSize: Int? = null
        var lastId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unlike lastId, a null type throws at once instead of being stored.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                        "pageSize", reader)
                2 -> lastId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked in order: {"lastId":"9"} reports type missing, and
        // {"type":"a"} reports pageSize missing.
        return GetMessageListParam(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            lastId = lastId
        )
    }

    override fun toJson(writer: JsonWriter, value: GetMessageListParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("pageSize")
        intAdapter.toJson(writer, value.pageSize)
        writer.name("lastId")
        // A null lastId is passed to the writer, where serializeNulls decides whether
        // "lastId":null is emitted.
        nullableStringAdapter.toJson(writer, value.lastId)
        writer.endObject()
    }

    /**
     * 41 = 21 prefix characters + 19 for the class name + 1 closing parenthesis.
     */
    override fun toString(): String = StringBuilder(41)
        .append("GeneratedJsonAdapter(").append("GetMessageListParam").append(')')
        .toString()
}
