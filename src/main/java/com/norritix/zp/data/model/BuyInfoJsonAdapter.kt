/*
 * Converts BuyInfo to and from a JSON object with Moshi. The constructor builds one delegate
 * adapter for each value type from the given Moshi instance, and both directions reuse them.
 * fromJson matches keys against a name table and keeps each value in a nullable local. It builds
 * the object only after the whole JSON object is read, so an explicit null fails at once, while a
 * missing key fails only at the end. toJson always writes the five keys in one fixed order,
 * whatever order the input had.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BuyInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BuyInfo>() {

    /**
     * selectName returns a position in this list, 0 for orderId through 4 for orderTime, and the
     * when branches in fromJson rely on it, so reordering names here means reordering those
     * branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "payHeart", "couponInfo", "status", "orderTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * This one Int adapter serves both payHeart and status.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "payHeart")

    /**
     * It is built for the parameterized type List<CouponInfo>, so each element goes to whatever
     * adapter Moshi supplies for CouponInfo.
     */
    private val listOfCouponInfoAdapter: JsonAdapter<List<CouponInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, CouponInfo::class.java), emptySet(), "couponInfo")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "orderTime")

    /**
     * Capacity 29 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 7 for
     * BuyInfo plus 1 for the closing parenthesis.
     */
    override fun toString(): String = StringBuilder(29).apply {
        append("GeneratedJsonAdapter(")
        append("BuyInfo")
        append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): BuyInfo {
        var orderId: String? = null
        var payHeart: Int? = null
        var couponInfo: List<CouponInfo>? = null
        var status: Int? = null
        var orderTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key not in options gives -1, and its name and value are both skipped, so unknown
            // keys such as "extra": [1,2] do not by themselves make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws a JsonDataException right here; if a key appears
                // twice, the later value overwrites the earlier one.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId", "orderId", reader)
                1 -> payHeart = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payHeart", "payHeart", reader)
                2 -> couponInfo = listOfCouponInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("couponInfo", "couponInfo", reader)
                3 -> status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                4 -> orderTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderTime", "orderTime", reader)
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null, and missingProperty throws instead; for
        // example an object without orderTime gets through the loop but fails here.
        return BuyInfo(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            payHeart = payHeart ?: throw Util.missingProperty("payHeart", "payHeart", reader),
            couponInfo = couponInfo ?: throw Util.missingProperty("couponInfo", "couponInfo", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            orderTime = orderTime ?: throw Util.missingProperty("orderTime", "orderTime", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BuyInfo?) {
        if (value_ == null) {
            // Null cannot be written as an object, so callers that need null output must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("payHeart")
        intAdapter.toJson(writer, value_.payHeart)
        writer.name("couponInfo")
        listOfCouponInfoAdapter.toJson(writer, value_.couponInfo)
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("orderTime")
        longAdapter.toJson(writer, value_.orderTime)
        writer.endObject()
    }
}
