/*
 * Converts GoodsDetailParam to and from a JSON object with keys id and isSimple. id is required
 * and may not be null. isSimple may be absent or null, and in either case it stays null. Unknown
 * keys are skipped.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoodsDetailParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsDetailParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "isSimple")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        kotlin.collections.emptySet(), "id")

    /**
     * The boxed Int type lets this adapter pass JSON null through as a null value instead of
     * throwing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        kotlin.collections.emptySet(), "isSimple")

    override fun fromJson(reader: JsonReader): GoodsDetailParam {
        var id: String? = null
        var isSimple: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                // No null check here: an explicit null and a missing key both leave isSimple null.
                1 -> isSimple = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GoodsDetailParam(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            isSimple = isSimple
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsDetailParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("isSimple")
        // A null isSimple still goes through the adapter; whether the pair appears in the output
        // depends on the writer's serializeNulls setting.
        integerAdapter.toJson(writer, value.isSimple)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GoodsDetailParam").append(')')
    }
}
