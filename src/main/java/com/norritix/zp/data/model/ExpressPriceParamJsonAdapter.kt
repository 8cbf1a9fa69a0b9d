/*
 * Reads and writes ExpressPriceParam as a JSON object through Moshi, with JSON keys equal to the
 * property names. fromJson fills four nullable locals in any key order and delegates both nested
 * objects to one AddressInfo adapter. It then requires all four keys before building the object.
 * toJson writes expressType, weight, address and receiveAddress in that fixed order, recursing
 * into the same AddressInfo adapter.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpressPriceParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressPriceParam>() {
    /**
     * The list indices 0 to 3 are the values selectName returns and the when branches test, so the
     * order must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("expressType", "weight",
            "address", "receiveAddress")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "expressType")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "weight")

    /**
     * One AddressInfo adapter, taken from the same Moshi instance, serves both address and
     * receiveAddress, so both nested objects follow identical reading and writing rules.
     */
    private val addressInfoAdapter: JsonAdapter<AddressInfo> = moshi.adapter(AddressInfo::class.java,
            emptySet(), "address")

    override fun toString(): String = "GeneratedJsonAdapter(ExpressPriceParam)"

    override fun fromJson(reader: JsonReader): ExpressPriceParam {
        var expressType: String? = null
        var weight: Int? = null
        var address: AddressInfo? = null
        var receiveAddress: AddressInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // None of the four values may be JSON null: each non-null branch throws unexpectedNull
            // naming the property and key, for example receiveAddress.
            when (reader.selectName(options)) {
                0 -> expressType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expressType", "expressType", reader)
                1 -> weight = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("weight", "weight", reader)
                2 -> address = addressInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address", reader)
                3 -> receiveAddress = addressInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("receiveAddress", "receiveAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key and its whole value are skipped, so extra fields, even nested
                    // ones, do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four keys are required: for example, an object with only expressType, weight and
        // address fails here with missingProperty for receiveAddress.
        return ExpressPriceParam(
                expressType = expressType ?: throw Util.missingProperty("expressType",
                        "expressType", reader),
                weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                receiveAddress = receiveAddress ?: throw Util.missingProperty("receiveAddress",
                        "receiveAddress", reader)
        )
    }

    /**
     * A null value throws here; wrap the adapter with nullSafe to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ExpressPriceParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expressType")
        stringAdapter.toJson(writer, value.expressType)
        writer.name("weight")
        intAdapter.toJson(writer, value.weight)
        writer.name("address")
        addressInfoAdapter.toJson(writer, value.address)
        writer.name("receiveAddress")
        addressInfoAdapter.toJson(writer, value.receiveAddress)
        writer.endObject()
    }
}
