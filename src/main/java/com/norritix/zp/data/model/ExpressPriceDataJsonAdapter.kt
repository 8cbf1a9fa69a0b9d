/*
 * Reads and writes ExpressPriceData as a two-key JSON object through Moshi. fromJson collects
 * "timeDesc" and "price" into nullable locals, skips any other key, then requires both keys.
 * toJson writes them back under the same names.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpressPriceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressPriceData>() {
    /**
     * selectName returns 0 for timeDesc and 1 for price, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("timeDesc", "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "timeDesc")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "price")

    override fun toString(): String = "GeneratedJsonAdapter(ExpressPriceData)"

    override fun fromJson(reader: JsonReader): ExpressPriceData {
        var timeDesc: String? = null
        var price: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either key throws unexpectedNull at once; a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> timeDesc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeDesc", "timeDesc", reader)
                1 -> price = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("price", "price", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty; for example,
        // {"price": 5} fails on timeDesc.
        return ExpressPriceData(
                timeDesc = timeDesc ?: throw Util.missingProperty("timeDesc", "timeDesc", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader)
        )
    }

    /**
     * A null value throws here rather than writing a JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ExpressPriceData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("timeDesc")
        stringAdapter.toJson(writer, value.timeDesc)
        writer.name("price")
        intAdapter.toJson(writer, value.price)
        writer.endObject()
    }
}
