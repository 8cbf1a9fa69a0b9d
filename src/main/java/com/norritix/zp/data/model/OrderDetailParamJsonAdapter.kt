/*
 * Reads and writes OrderDetailParam as a JSON object with the required keys orderId and
 * needAddress. fromJson dispatches each name by its index in options, 0 for orderId and 1 for
 * needAddress. It skips unknown keys and throws if either field is null or absent. toJson writes
 * the two keys in that same order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderDetailParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderDetailParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "needAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    /**
     * This is the primitive int adapter for needAddress; the elvis check in fromJson turns a null
     * result into a data error instead of a stored null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "needAddress")

    /**
     * The capacity of 38 is 21 prefix characters plus 16 for the type name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("OrderDetailParam").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderDetailParam {
        var orderId: String? = null
        var needAddress: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                }
                1 -> {
                    needAddress = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needAddress",
                        "needAddress", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing needAddress throws instead of defaulting to 0, because the constructor
        // parameter has no default value.
        return OrderDetailParam(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            needAddress = needAddress ?: throw Util.missingProperty("needAddress", "needAddress",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderDetailParam?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("needAddress")
        intAdapter.toJson(writer, value_.needAddress)
        writer.endObject()
    }
}
