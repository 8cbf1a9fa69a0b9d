/*
 * Reads and writes PayOrderIdParam as a JSON object holding a single payOrderId string. Keys that
 * are not in options are skipped, so extra fields in the input are ignored. A payOrderId that is
 * missing or null fails the parse with a JsonDataException, and toJson always writes the one key.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PayOrderIdParamJsonAdapter(moshi: Moshi) : JsonAdapter<PayOrderIdParam>() {

    private val options: JsonReader.Options = JsonReader.Options.of("payOrderId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "payOrderId")

    override fun fromJson(reader: JsonReader): PayOrderIdParam {
        var payOrderId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present null fails here; the elvis at construction handles the case where the
                // key is absent.
                0 -> payOrderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "payOrderId",
                    "payOrderId",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PayOrderIdParam(
            payOrderId = payOrderId ?: throw Util.missingProperty("payOrderId", "payOrderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayOrderIdParam?) {
        // Only non-null values can be written; wrap the adapter with nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payOrderId")
        stringAdapter.toJson(writer, value_.payOrderId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PayOrderIdParam)"
}
