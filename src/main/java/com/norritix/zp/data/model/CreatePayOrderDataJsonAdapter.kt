/*
 * Maps JSON objects to and from CreatePayOrderData with Moshi, where all three keys match the
 * property names. Both strings share one String adapter, and payType is read through whatever
 * LoginType adapter the Moshi instance supplies. Reading is order-independent, skips unknown keys,
 * and rejects both null values and absent keys.
 */
package com.norritix.zp.data.model

import com.norritix.zp.utils.third.LoginType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreatePayOrderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePayOrderData>() {
    /**
     * Indices 0 to 2 here correspond to the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payOrderId",
            "payInfo", "payType")
    /**
     * Used for both payOrderId and payInfo.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "payOrderId")
    /**
     * The LoginType adapter is looked up on the given Moshi instance at construction time, so it
     * must be resolvable then.
     */
    private val loginTypeAdapter: JsonAdapter<LoginType> = moshi.adapter<LoginType>(LoginType::class.java,
            emptySet(), "payType")

    override fun fromJson(reader: JsonReader): CreatePayOrderData {
        var payOrderId: String? = null
        var payInfo: String? = null
        var payType: LoginType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payOrderId = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("payOrderId", "payOrderId", reader)
                1 -> payInfo = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("payInfo", "payInfo", reader)
                // A payType the LoginType adapter returns as null is rejected like any other null.
                2 -> payType = loginTypeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("payType", "payType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built only after endObject, so an absent payInfo, for example, throws here rather than
        // leaving an empty value.
        return CreatePayOrderData(
                payOrderId = payOrderId ?: throw com.squareup.moshi.internal.Util.missingProperty("payOrderId", "payOrderId", reader),
                payInfo = payInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("payInfo", "payInfo", reader),
                payType = payType ?: throw com.squareup.moshi.internal.Util.missingProperty("payType", "payType", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreatePayOrderData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the three keys in a fixed order, regardless of the order they were read in.
        writer.beginObject()
        writer.name("payOrderId")
        stringAdapter.toJson(writer, value.payOrderId)
        writer.name("payInfo")
        stringAdapter.toJson(writer, value.payInfo)
        writer.name("payType")
        loginTypeAdapter.toJson(writer, value.payType)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("CreatePayOrderData").append(')')
        }
    }
}
