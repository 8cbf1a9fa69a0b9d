/*
 * Maps ReservationExpressParam to JSON, where the two time properties travel under the keys
 * parcelTakingStartTime and parcelTakingEndTime while goodsId, address and company keep their own
 * names. fromJson gathers values into nullable locals and hands the nested address object to the
 * ExpressAddress adapter. It requires goodsId, both times and address, but company may be absent
 * or null. toJson writes the five keys in the order listed in options.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [ReservationExpressParam]的JsonAdapter
 */
@Suppress("unused", "ClassName", "RedundantVisibilityModifier")
class ReservationExpressParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReservationExpressParam>() {

    /**
     * These are JSON key names, not property names; selectName returns 1 for
     * parcelTakingStartTime, which fills reservationStartTime.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "goodsId",
        "parcelTakingStartTime",
        "parcelTakingEndTime",
        "address",
        "company"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "goodsId"
    )

    /**
     * One Long adapter reads both time fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(), "reservationStartTime"
    )

    private val expressAddressAdapter: JsonAdapter<ExpressAddress> = moshi.adapter(
        ExpressAddress::class.java, emptySet(), "address"
    )

    /**
     * Unlike stringAdapter, this one is declared to yield null, so company can carry a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "company"
    )

    override fun toJson(writer: JsonWriter, value: ReservationExpressParam?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("goodsId")
        stringAdapter.toJson(writer, value.goodsId)
        writer.name("parcelTakingStartTime")
        longAdapter.toJson(writer, value.reservationStartTime)
        writer.name("parcelTakingEndTime")
        longAdapter.toJson(writer, value.reservationEndTime)
        writer.name("address")
        expressAddressAdapter.toJson(writer, value.address)
        writer.name("company")
        // A null company reaches the writer as a null value, and whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.company)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ReservationExpressParam? {
        var goodsId: String? = null
        var reservationStartTime: Long? = null
        var reservationEndTime: Long? = null
        var address: ExpressAddress? = null
        var company: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> goodsId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("goodsId", "goodsId", reader)
                // Errors name both the property and its JSON key, e.g. reservationStartTime and
                // parcelTakingStartTime.
                1 -> reservationStartTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("reservationStartTime", "parcelTakingStartTime", reader)
                2 -> reservationEndTime = longAdapter.fromJson(reader) ?: throw unexpectedNull("reservationEndTime", "parcelTakingEndTime", reader)
                3 -> address = expressAddressAdapter.fromJson(reader) ?: throw unexpectedNull("address", "address", reader)
                // There is no null check here, so a JSON null or a repeated key simply replaces
                // company.
                4 -> company = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing-key checks run as the arguments are evaluated, in order:
        // {"goodsId":"g1","parcelTakingStartTime":100,"parcelTakingEndTime":200,"address":{…}}
        // yields company = null, while dropping address throws for address.
        return ReservationExpressParam(
            goodsId =  goodsId ?: throw missingProperty("goodsId", "goodsId", reader),
            reservationStartTime = reservationStartTime ?: throw missingProperty("reservationStartTime", "parcelTakingStartTime", reader),
            reservationEndTime = reservationEndTime ?: throw missingProperty("reservationEndTime", "parcelTakingEndTime", reader),
            address = address ?: throw missingProperty("address", "address", reader),
            company = company
        )
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReservationExpressParam)"
    }

}
