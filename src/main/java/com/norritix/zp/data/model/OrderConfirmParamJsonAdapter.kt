/*
 * Maps OrderConfirmParam to and from a JSON object in which orderId and address are required and
 * company and price are optional. fromJson matches each name against options by index. It reads
 * each value through a delegate adapter that is fetched from Moshi once, at construction. toJson
 * writes all four keys in a fixed order through the same delegates. Required and optional fields
 * differ only in the delegate they use and in whether a null is checked.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderConfirmParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderConfirmParam>() {
    /**
     * Positions 0 to 3 in this list must line up with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "address", "company",
        "price")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "orderId")

    private val expressAddressAdapter: JsonAdapter<ExpressAddress> =
        moshi.adapter(ExpressAddress::class.java, emptySet(), "address")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "company")

    /**
     * javaObjectType asks Moshi for the boxed Integer adapter, which accepts a JSON null for
     * price.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "price")

    /**
     * The capacity of 39 is 21 prefix characters plus 17 for the type name plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OrderConfirmParam").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderConfirmParam {
        var orderId: String? = null
        var address: ExpressAddress? = null
        var company: String? = null
        var price: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                        "orderId", reader)
                }
                1 -> {
                    address = expressAddressAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("address", "address", reader)
                }
                2 -> {
                    // There is no null check here. An explicit null and a missing key both leave
                    // company null, so the two cases cannot be told apart after reading. The same
                    // holds for price.
                    company = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    price = nullableIntAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only orderId and address are checked for absence; company and price pass through exactly
        // as they were read.
        return OrderConfirmParam(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            address = address ?: throw Util.missingProperty("address", "address", reader),
            company = company,
            price = price
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderConfirmParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("address")
        expressAddressAdapter.toJson(writer, value_.address)
        writer.name("company")
        // For a null company or price, the delegate writes JSON null. Whether the name and null
        // pair reaches the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.company)
        writer.name("price")
        nullableIntAdapter.toJson(writer, value_.price)
        writer.endObject()
    }
}
