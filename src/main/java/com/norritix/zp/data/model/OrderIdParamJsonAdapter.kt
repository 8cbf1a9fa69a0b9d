/*
 * Serializes OrderIdParam as a one-key JSON object, {"orderId": ...}, with the string value
 * handled by Moshi's String adapter. fromJson keeps the last orderId seen, skips every other key
 * and throws if orderId is null or never appears. toJson writes that single pair.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderIdParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderIdParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    /**
     * The capacity of 34 is 21 prefix characters plus 12 for the type name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("OrderIdParam").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderIdParam {
        var orderId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means that any trailing unknown keys are skipped before the
        // absence check runs.
        reader.endObject()
        return OrderIdParam(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderIdParam?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }
}
