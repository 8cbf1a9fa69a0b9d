/*
 * Converts LovingHeart to and from a JSON object with Moshi. All three fields are ints, so a
 * single delegate adapter reads and writes each of them. fromJson collects values in any key
 * order, skips unknown keys, and throws if a field is null or never appears. toJson writes
 * balance, pool and triple in that order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LovingHeartJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LovingHeart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("balance", "pool", "triple")

    /**
     * The field name passed here is "balance", but this one instance also reads and writes pool
     * and triple.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "balance")

    override fun fromJson(reader: JsonReader): LovingHeart {
        var balance: Int? = null
        var pool: Int? = null
        var triple: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three amounts throws, because the constructor takes
                // non-null Ints.
                0 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance",
                                "balance", reader)
                1 -> pool = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pool", "pool",
                                reader)
                2 -> triple = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triple",
                                "triple", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the closing brace; for example, {"balance":1,"pool":2} fails here
        // with missingProperty for triple.
        return LovingHeart(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            pool = pool ?: throw Util.missingProperty("pool", "pool", reader),
            triple = triple ?: throw Util.missingProperty("triple", "triple", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LovingHeart?) {
        if (value_ == null) {
            // A null object is rejected here; wrapping the adapter in nullSafe() makes it write
            // JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.name("pool")
        intAdapter.toJson(writer, value_.pool)
        writer.name("triple")
        intAdapter.toJson(writer, value_.triple)
        writer.endObject()
    }

    /**
     * 33 is the exact result length: 21 for "GeneratedJsonAdapter(", 11 for "LovingHeart" and 1
     * for ")".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LovingHeart").append(')')
    }
}
