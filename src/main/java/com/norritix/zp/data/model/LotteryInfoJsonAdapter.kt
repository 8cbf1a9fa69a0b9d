/*
 * Converts LotteryInfo to and from a JSON object with three required keys. fromJson fills nullable
 * locals and builds the object after endObject, throwing if any value is absent. toJson writes the
 * three keys back in order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LotteryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LotteryInfo>() {
    /**
     * The when in fromJson maps index 0 to lotteryNum, 1 to lotteryTime and 2 to status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotteryNum",
        "lotteryTime", "status")

    /**
     * The one int delegate serves both lotteryNum and status; the label only names the first.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "lotteryNum")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "lotteryTime")

    /**
     * Capacity 33 is the exact length: 21 for the prefix, 11 for LotteryInfo and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LotteryInfo").append(')')
    }
    
    override fun fromJson(reader: JsonReader): LotteryInfo = reader.run {
        var _lotteryNum: Int? = null
        var _lotteryTime: Long? = null
        var _status: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> { skipName(); skipValue() }
                // An explicit null fails immediately, and a repeated key keeps its last value.
                0 -> _lotteryNum = intAdapter.fromJson(this) ?: throw unexpectedNull("lotteryNum",
                    "lotteryNum", this)
                1 -> _lotteryTime = longAdapter.fromJson(this) ?: throw unexpectedNull("lotteryTime",
                    "lotteryTime", this)
                2 -> _status = intAdapter.fromJson(this) ?: throw unexpectedNull("status", "status", this)
            }
        }
        endObject()
        // Any of the three still unset after the loop throws missingProperty, checked in the order
        // lotteryNum, lotteryTime, status.
        LotteryInfo(
            lotteryNum = _lotteryNum ?: throw missingProperty("lotteryNum", "lotteryNum", this), lotteryTime = _lotteryTime ?: throw missingProperty("lotteryTime", "lotteryTime", this), status = _status ?: throw missingProperty("status", "status", this)
        )
    }

    /**
     * Passing null throws, so nullable fields need this adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LotteryInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("lotteryNum")
            intAdapter.toJson(this, value_.lotteryNum)
            name("lotteryTime")
            longAdapter.toJson(this, value_.lotteryTime)
            name("status")
            intAdapter.toJson(this, value_.status)
            endObject()
        }
    }
}
