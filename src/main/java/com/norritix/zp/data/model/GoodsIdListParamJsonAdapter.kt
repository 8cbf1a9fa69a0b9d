/*
 * Converts GoodsIdListParam to and from JSON, renaming the list property to the key goodsId in
 * both directions. The list is required and may not be null, while type may be missing or null.
 * fromJson reads values in any key order and builds the object after endObject.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GoodsIdListParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoodsIdListParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("goodsId", "type")

    /**
     * The third argument names the property, list, while the JSON key stays goodsId.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        kotlin.collections.emptySet(), "list")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        kotlin.collections.emptySet(), "type")

    override fun fromJson(reader: JsonReader): GoodsIdListParam {
        var list: List<String>? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null goodsId array throws, naming the property list and the key goodsId; an
                // empty array is accepted.
                0 -> list = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "goodsId", reader)
                1 -> type = integerAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the list is checked for absence; e.g. {"type":1} alone fails, while {"goodsId":[]}
        // yields an empty list with a null type.
        return GoodsIdListParam(
            list = list ?: throw Util.missingProperty("list", "goodsId", reader),
            type = type
        )
    }

    override fun toJson(writer: JsonWriter, value: GoodsIdListParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key goodsId matches index 0 of options, so the output parses back into the same
        // list.
        writer.name("goodsId")
        listOfStringAdapter.toJson(writer, value.list)
        writer.name("type")
        integerAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("GoodsIdListParam").append(')')
    }
}
