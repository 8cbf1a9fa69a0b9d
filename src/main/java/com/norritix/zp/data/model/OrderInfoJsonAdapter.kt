/*
 * Converts an OrderInfo to and from a JSON object with the keys orderId, orderStatus, goodsInfo
 * and receiveUserInfo. Each value is handled by an adapter taken from the Moshi instance at
 * construction. fromJson reads the keys in any order into local nullable variables and builds the
 * OrderInfo only after the object closes. toJson writes all four keys in a fixed order, and the
 * receiveUserInfo key maps to the user property.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OrderInfoJsonAdapter(moshi: Moshi) : JsonAdapter<OrderInfo>() {

    /**
     * selectName returns the position of a key in this list, so the branch numbers in fromJson
     * depend on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "orderStatus", "goodsInfo", "receiveUserInfo")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "orderId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderStatus")

    private val goodsInfoAdapter: JsonAdapter<GoodsInfo?> =
        moshi.adapter(GoodsInfo::class.java, emptySet(), "goodsInfo")

    /**
     * This adapter serves the receiveUserInfo key, not a key named user.
     */
    private val simpleUserAdapter: JsonAdapter<SimpleUser?> =
        moshi.adapter(SimpleUser::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): OrderInfo {
        var orderId: String? = null
        var orderStatus: Int? = null
        var goodsInfo: GoodsInfo? = null
        var user: SimpleUser? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, while a missing key is only caught when the
                // object is built.
                0 -> orderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderId",
                    "orderId",
                    reader
                )
                1 -> orderStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "orderStatus", "orderStatus", reader
                )
                // goodsInfo and user accept null or absence, so these two stay null in either
                // case.
                2 -> goodsInfo = goodsInfoAdapter.fromJson(reader)
                3 -> user = simpleUserAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read wins, because each branch overwrites its
        // variable.
        return OrderInfo(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            orderStatus = orderStatus ?: throw Util.missingProperty("orderStatus", "orderStatus", reader),
            goodsInfo = goodsInfo,
            user = user
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderInfo?) {
        // A null value is refused here, and callers that need null output must wrap the adapter
        // with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("orderStatus")
        intAdapter.toJson(writer, value_.orderStatus)
        writer.name("goodsInfo")
        goodsInfoAdapter.toJson(writer, value_.goodsInfo)
        writer.name("receiveUserInfo")
        simpleUserAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OrderInfo)"
}
