/*
 * Converts LoveHeatLogsParam to and from a JSON object with Moshi. changeUnit and pageSize are
 * required and non-null, while lastId may be absent or null, and either case gives a null lastId.
 * fromJson collects values in locals, skips unknown keys, and builds the object after endObject.
 * toJson always passes all three fields in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoveHeatLogsParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoveHeatLogsParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("changeUnit", "pageSize",
            "lastId")

    /**
     * Int::class.javaObjectType gives the boxed Integer type, because the type argument of a
     * generic List must be an object type.
     */
    private val listAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "changeUnit")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "pageSize")

    /**
     * Typed as String? because lastId accepts null, so fromJson stores its result without a null
     * check.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastId")

    override fun fromJson(reader: JsonReader): LoveHeatLogsParam {
        var changeUnit: List<Int>? = null
        var pageSize: Int? = null
        var lastId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> changeUnit = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("changeUnit",
                                "changeUnit", reader)
                1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize",
                                "pageSize", reader)
                // A JSON null here leaves lastId null and does not throw, unlike the two required
                // fields.
                2 -> lastId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only changeUnit and pageSize are checked for absence; a missing lastId simply stays
        // null.
        return LoveHeatLogsParam(
            changeUnit = changeUnit ?: throw Util.missingProperty("changeUnit", "changeUnit",
                    reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            lastId = lastId
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoveHeatLogsParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("changeUnit")
        listAdapter.toJson(writer, value_.changeUnit)
        writer.name("pageSize")
        intAdapter.toJson(writer, value_.pageSize)
        writer.name("lastId")
        // lastId is passed even when it is null; Moshi's built-in String adapter then writes a
        // null, and the writer's serializeNulls setting decides whether the key is kept.
        stringAdapter.toJson(writer, value_.lastId)
        writer.endObject()
    }

    /**
     * 39 is the exact result length: 21 for "GeneratedJsonAdapter(", 17 for "LoveHeatLogsParam"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("LoveHeatLogsParam").append(')')
    }
}
