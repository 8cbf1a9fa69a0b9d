/*
 * Converts ChooseExpressCompensateParam to and from a two-field JSON object. fromJson loops over
 * the names, sends "goodsId" to the String adapter and "type" to the Int adapter by their options
 * index, and skips anything else. Both fields must be present and non-null before the object is
 * built. toJson writes goodsId then type.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ChooseExpressCompensateParamJsonAdapter(moshi: Moshi) :
        JsonAdapter<ChooseExpressCompensateParam>() {
    /**
     * Index 0 is goodsId and index 1 is type, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodsId", "type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "goodsId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "type")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ChooseExpressCompensateParam {
        var goodsId: String? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"type":2,"goodsId":"a","x":true} the order does not matter: x is skipped and
            // the other two fill their locals.
            when (reader.selectName(options)) {
                0 -> goodsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId",
                        "goodsId", reader)
                1 -> type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either field missing throws missingProperty, checked goodsId first, so an empty object
        // reports goodsId.
        return ChooseExpressCompensateParam(goodsId ?: throw Util.missingProperty("goodsId",
                "goodsId", reader), type ?: throw Util.missingProperty("type", "type", reader))
    }

    override fun toJson(writer: JsonWriter, value: ChooseExpressCompensateParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * The capacity 50 is 21 for the prefix, 28 for the class name and 1 for ")".
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ChooseExpressCompensateParam").append(')')
    }
}
