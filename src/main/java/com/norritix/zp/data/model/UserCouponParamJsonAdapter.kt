/*
 * Reads and writes UserCouponParam as a JSON object holding two required strings. One string
 * adapter from the supplied Moshi serves both orderId and couponType. fromJson collects the two
 * values by key index and checks that both arrived only after the closing brace. toJson writes
 * orderId, then couponType.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserCouponParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserCouponParam>() {
    /**
     * Index 0 is "orderId" and 1 is "couponType", matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "couponType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "orderId")

    override fun fromJson(reader: JsonReader): UserCouponParam {
        var orderId: String? = null
        var couponType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but JSON null is rejected here with unexpectedNull, unlike
                // an absent key, which is reported after endObject.
                0 ->
                    orderId = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("orderId", "orderId", reader)
                1 ->
                    couponType = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("couponType", "couponType", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"orderId":"1"} reaches this point with couponType still null and fails
        // with missingProperty naming couponType.
        return UserCouponParam(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            couponType = couponType ?: throw Util.missingProperty("couponType", "couponType",
                    reader)
        )
    }

    /**
     * A null value object throws NullPointerException, and nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: UserCouponParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("couponType")
        stringAdapter.toJson(writer, value.couponType)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserCouponParam").append(')')
    }
}
