/*
 * Serializes ApplyCloseOrExtensionParam to a JSON object and back, using one String adapter for
 * goodsId and reason, one Int adapter for applyType, and a boxed nullable Int adapter for
 * expireExpressDay. Parsing collects each recognised key into a local, skips unknown keys, and
 * checks the three required fields only after endObject. Writing emits all four names in a fixed
 * order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApplyCloseOrExtensionParamJsonAdapter(moshi: Moshi) :
        JsonAdapter<ApplyCloseOrExtensionParam>() {
    /**
     * These are JSON names, so the first entry is goodId rather than the property name goodsId,
     * and index 0 must stay paired with the goodsId branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goodId", "applyType",
            "reason", "expireExpressDay")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "goodsId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "applyType")

    /**
     * javaObjectType asks for the boxed Integer type, so this adapter can carry null for
     * expireExpressDay.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "expireExpressDay")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ApplyCloseOrExtensionParam").append(')') }

    override fun fromJson(reader: JsonReader): ApplyCloseOrExtensionParam {
        var goodsId: String? = null
        var applyType: Int? = null
        var reason: String? = null
        var expireExpressDay: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors give both names, goodsId as the property and goodId as the JSON key, so a
                // message can be traced to either side.
                0 -> goodsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("goodsId",
                        "goodId", reader)
                1 -> applyType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "applyType", "applyType", reader)
                2 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason",
                        "reason", reader)
                // An explicit null and a missing key both leave expireExpressDay null.
                3 -> expireExpressDay = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApplyCloseOrExtensionParam(
            goodsId = goodsId ?: throw Util.missingProperty("goodsId", "goodId", reader),
            applyType = applyType ?: throw Util.missingProperty("applyType", "applyType", reader),
            reason = reason ?: throw Util.missingProperty("reason", "reason", reader),
            expireExpressDay = expireExpressDay
        )
    }

    override fun toJson(writer: JsonWriter, value: ApplyCloseOrExtensionParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under goodId to match the key that fromJson reads.
        writer.name("goodId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("applyType")
        intAdapter.toJson(writer, value.applyType)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("expireExpressDay")
        nullableIntAdapter.toJson(writer, value.expireExpressDay)
        writer.endObject()
    }
}
