/*
 * Converts Change to and from a JSON object with three required integer keys, balance, pool and
 * triple, all through one Int adapter. fromJson skips unknown keys and throws right away on an
 * explicit null. It throws on an absent key only after the closing brace. toJson writes the three
 * keys in that fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Change>() {

    /**
     * Indices 0, 1 and 2 from selectName map to balance, pool and triple in the when branches
     * below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("balance", "pool", "triple")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "balance")

    /**
     * Capacity 28 matches the result length: 21 + 6 for Change + 1.
     */
    override fun toString(): String = StringBuilder(28).apply {
        append("GeneratedJsonAdapter(")
        append("Change")
        append(')')
    }.toString()

    override fun fromJson(reader: JsonReader): Change {
        var balance: Int? = null
        var pool: Int? = null
        var triple: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value fails at once, and if a key repeats, the later value wins.
                0 -> balance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balance", "balance", reader)
                1 -> pool = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pool", "pool", reader)
                2 -> triple = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triple", "triple", reader)
            }
        }
        reader.endObject()
        // Input like {"balance":1,"pool":2} gets through the loop but throws here because triple
        // was never set.
        return Change(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            pool = pool ?: throw Util.missingProperty("pool", "pool", reader),
            triple = triple ?: throw Util.missingProperty("triple", "triple", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Change?) {
        if (value_ == null) {
            // Null is rejected, so nullable writes need nullSafe() on this adapter.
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
}
