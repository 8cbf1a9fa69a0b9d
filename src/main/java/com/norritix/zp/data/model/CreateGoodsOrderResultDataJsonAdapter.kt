/*
 * Converts JSON objects to and from CreateGoodsOrderResultData with Moshi, using two JSON keys
 * that differ from the property names: leftJoinsBeforeStart fills minJoinNum and goodOrderEndTime
 * fills endTime. The constructor resolves one adapter per value type once, and fromJson and toJson
 * reuse them on every call. fromJson reads keys in any order into nullable locals and builds the
 * object only after the whole JSON object is consumed. A JSON null or an absent key for any of the
 * five properties throws instead of producing a partial result.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CreateGoodsOrderResultDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateGoodsOrderResultData>() {
    /**
     * The position of each key here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("change",
            "buyInfo", "leftJoinsBeforeStart", "goodOrderEndTime", "limitLevel")
    private val changeAdapter: JsonAdapter<ChangeInfo> = moshi.adapter<ChangeInfo>(ChangeInfo::class.java,
            emptySet(), "change")
    private val buyInfoAdapter: JsonAdapter<List<BuyInfo>> =
            moshi.adapter<List<BuyInfo>>(Types.newParameterizedType(List::class.java,
            BuyInfo::class.java), emptySet(), "buyInfo")
    /**
     * One primitive int adapter serves both leftJoinsBeforeStart and limitLevel.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "minJoinNum")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "endTime")

    /**
     * Each local starts as null so that a key missing from the JSON can be told apart from one
     * that was read.
     */
    override fun fromJson(reader: JsonReader): CreateGoodsOrderResultData {
        var change: ChangeInfo? = null
        var buyInfo: List<BuyInfo>? = null
        var minJoinNum: Int? = null
        var endTime: Long? = null
        var limitLevel: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key throws here, while an absent key is only caught
                // after the loop.
                0 -> change = changeAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("change", "change", reader)
                1 -> buyInfo = buyInfoAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("buyInfo", "buyInfo", reader)
                // The error names both the Kotlin property and its JSON key, because they differ.
                2 -> minJoinNum = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("minJoinNum", "leftJoinsBeforeStart", reader)
                3 -> endTime = longAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("endTime", "goodOrderEndTime", reader)
                4 -> limitLevel = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("limitLevel", "limitLevel", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any local still null means its key never appeared. For example, JSON without
        // goodOrderEndTime throws at endTime even when the other four keys are valid.
        return CreateGoodsOrderResultData(
                change = change ?: throw com.squareup.moshi.internal.Util.missingProperty("change", "change", reader),
                buyInfo = buyInfo ?: throw com.squareup.moshi.internal.Util.missingProperty("buyInfo", "buyInfo", reader),
                minJoinNum = minJoinNum ?: throw com.squareup.moshi.internal.Util.missingProperty("minJoinNum",
                        "leftJoinsBeforeStart", reader),
                endTime = endTime ?: throw com.squareup.moshi.internal.Util.missingProperty("endTime", "goodOrderEndTime",
                        reader),
                limitLevel = limitLevel ?: throw com.squareup.moshi.internal.Util.missingProperty("limitLevel",
                        "limitLevel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateGoodsOrderResultData?) {
        if (value == null) {
            // Only non-null values are written; nullSafe() lets callers accept null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all five keys in this fixed order, using the JSON names rather than the
        // property names.
        writer.beginObject()
        writer.name("change")
        changeAdapter.toJson(writer, value.change)
        writer.name("buyInfo")
        buyInfoAdapter.toJson(writer, value.buyInfo)
        writer.name("leftJoinsBeforeStart")
        intAdapter.toJson(writer, value.minJoinNum)
        writer.name("goodOrderEndTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("limitLevel")
        intAdapter.toJson(writer, value.limitLevel)
        writer.endObject()
    }

    override fun toString(): String {
        // Yields GeneratedJsonAdapter(CreateGoodsOrderResultData); 48 is only the builder's
        // starting capacity.
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("CreateGoodsOrderResultData").append(')')
        }
    }
}
