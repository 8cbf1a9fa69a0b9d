/*
 * Converts FootprintInfo to and from JSON with Moshi. fromJson reads the object in one pass,
 * matching each key against a fixed options table by index and handing each value to a shared
 * adapter for Int, String, Long or List<FootprintItem>. It builds the instance only after the
 * object ends, so every property must have appeared by then. toJson writes all sixteen properties
 * in a fixed order through the same adapters.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

import java.io.IOException

class FootprintInfoJsonAdapter(moshi: Moshi) : JsonAdapter<FootprintInfo>() {
    /**
     * Each name's index here is its branch number in fromJson, so reordering or inserting a name
     * means renumbering the when branches. For example, "routeInfo" is index 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status", "orderCode", "goodsId", "routerDesc", "price", "routerTime", "orderId",
        "updateTime", "remark", "createTime", "company", "routeInfo", "receiveUserId", "companyPhone",
        "billCode", "userId"
    )

    /**
     * This adapter is reused for price as well, so the "status" name passed here does not tie it
     * to that one property.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "orderCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, setOf(), "routerTime")

    /**
     * The List<FootprintItem> type is built at runtime because a plain class literal cannot carry
     * the element type.
     */
    private val listAdapter: JsonAdapter<List<FootprintItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, FootprintItem::class.java), setOf(), "routeInfo")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FootprintInfo {
        // Every property starts as null, so after the loop a null means the key never appeared in
        // the JSON.
        var status: Int? = null
        var orderCode: String? = null
        var goodsId: String? = null
        var routerDesc: String? = null
        var price: Int? = null
        var routerTime: Long? = null
        var orderId: String? = null
        var updateTime: Long? = null
        var remark: String? = null
        var createTime: Long? = null
        var company: String? = null
        var routeInfo: List<FootprintItem>? = null
        var receiveUserId: String? = null
        var companyPhone: String? = null
        var billCode: String? = null
        var userId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any other key. A repeated
            // key is accepted, and its last value wins.
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected at once with unexpectedNull instead of waiting
                // for the missing-key check, because none of the properties accept null.
                0 -> status = intAdapter.fromJson(reader) ?: throw unexpectedNull("status", "status", reader)
                1 -> orderCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orderCode", "orderCode", reader)
                2 -> goodsId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("goodsId", "goodsId", reader)
                3 -> routerDesc = stringAdapter.fromJson(reader) ?: throw unexpectedNull("routerDesc", "routerDesc", reader)
                4 -> price = intAdapter.fromJson(reader) ?: throw unexpectedNull("price", "price", reader)
                5 -> routerTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("routerTime", "routerTime", reader)
                6 -> orderId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("orderId", "orderId", reader)
                7 -> updateTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("updateTime", "updateTime", reader)
                8 -> remark = stringAdapter.fromJson(reader) ?: throw unexpectedNull("remark", "remark", reader)
                9 -> createTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("createTime", "createTime", reader)
                10 -> company = stringAdapter.fromJson(reader) ?: throw unexpectedNull("company", "company", reader)
                11 -> routeInfo = listAdapter.fromJson(reader) ?: throw unexpectedNull("routeInfo", "routeInfo", reader)
                12 -> receiveUserId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("receiveUserId", "receiveUserId", reader)
                13 -> companyPhone = stringAdapter.fromJson(reader) ?: throw unexpectedNull("companyPhone", "companyPhone", reader)
                14 -> billCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("billCode", "billCode", reader)
                15 -> userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId", reader)
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace. Construction happens only after it, so an object with a
        // missing key fails only once it has been fully read.
        reader.endObject()
        // Each ?: throws missingProperty for the first absent key in declaration order. For
        // example, JSON lacking both price and userId reports price.
        return FootprintInfo(
            status = status ?: throw missingProperty("status", "status", reader),
            orderCode = orderCode ?: throw missingProperty("orderCode", "orderCode", reader),
            goodsId = goodsId ?: throw missingProperty("goodsId", "goodsId", reader),
            routerDesc = routerDesc ?: throw missingProperty("routerDesc", "routerDesc", reader),
            price = price ?: throw missingProperty("price", "price", reader),
            routerTime = routerTime ?: throw missingProperty("routerTime", "routerTime", reader),
            orderId = orderId ?: throw missingProperty("orderId", "orderId", reader),
            updateTime = updateTime ?: throw missingProperty("updateTime", "updateTime", reader),
            remark = remark ?: throw missingProperty("remark", "remark", reader),
            createTime = createTime ?: throw missingProperty("createTime", "createTime", reader),
            company = company ?: throw missingProperty("company", "company", reader),
            routeInfo = routeInfo ?: throw missingProperty("routeInfo", "routeInfo", reader),
            receiveUserId = receiveUserId ?: throw missingProperty("receiveUserId", "receiveUserId", reader),
            companyPhone = companyPhone ?: throw missingProperty("companyPhone", "companyPhone", reader),
            billCode = billCode ?: throw missingProperty("billCode", "billCode", reader),
            userId = userId ?: throw missingProperty("userId", "userId", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FootprintInfo?) {
        // The parameter is nullable only because of the JsonAdapter signature; this adapter itself
        // writes objects only.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Names are written in the same order as options, and every property is always written,
        // including empty strings and an empty routeInfo list.
        writer.name("status")
        intAdapter.toJson(writer, value_.status)
        writer.name("orderCode")
        stringAdapter.toJson(writer, value_.orderCode)
        writer.name("goodsId")
        stringAdapter.toJson(writer, value_.goodsId)
        writer.name("routerDesc")
        stringAdapter.toJson(writer, value_.routerDesc)
        writer.name("price")
        intAdapter.toJson(writer, value_.price)
        writer.name("routerTime")
        longAdapter.toJson(writer, value_.routerTime)
        writer.name("orderId")
        stringAdapter.toJson(writer, value_.orderId)
        writer.name("updateTime")
        longAdapter.toJson(writer, value_.updateTime)
        writer.name("remark")
        stringAdapter.toJson(writer, value_.remark)
        writer.name("createTime")
        longAdapter.toJson(writer, value_.createTime)
        writer.name("company")
        stringAdapter.toJson(writer, value_.company)
        writer.name("routeInfo")
        listAdapter.toJson(writer, value_.routeInfo)
        writer.name("receiveUserId")
        stringAdapter.toJson(writer, value_.receiveUserId)
        writer.name("companyPhone")
        stringAdapter.toJson(writer, value_.companyPhone)
        writer.name("billCode")
        stringAdapter.toJson(writer, value_.billCode)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * The label is only for debugging output, and the presized capacity of 35 equals its length.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(FootprintInfo)") }
}
