/*
 * Converts ChangeInfo to and from a JSON object whose seven values are all integers, so one shared
 * Int adapter handles every field. fromJson checks each key against a fixed name table and keeps
 * matches in nullable locals. It builds the object only after the closing brace, so every one of
 * the seven keys is required. toJson writes them in the same fixed order as the name table, and
 * toString gives a fixed label.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangeInfo>() {

    /**
     * Positions 0 to 6 in this list must match the when branches in fromJson; adding a key here
     * without a new branch makes that key be silently dropped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "balance", "pool", "honour", "freeze", "rmb", "level", "triple"
    )

    /**
     * The field name "balance" is only the name given at lookup; the same adapter reads and writes
     * all seven fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "balance"
    )

    override fun fromJson(reader: JsonReader): ChangeInfo {
        // The object is opened before the locals are declared, which works the same as declaring
        // them first, since nothing reads them until the loop.
        reader.beginObject()

        var balance: Int? = null
        var pool: Int? = null
        var honour: Int? = null
        var freeze: Int? = null
        var rmb: Int? = null
        var level: Int? = null
        var triple: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside the table are skipped name then value, so a payload with an
                    // added key still parses.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null value throws here with the JSON path taken from the reader; a repeated
                // key keeps its last value.
                0 -> balance = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "balance", "balance", reader
                    )
                1 -> pool = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pool", "pool", reader
                    )
                2 -> honour = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "honour", "honour", reader
                    )
                3 -> freeze = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "freeze", "freeze", reader
                    )
                4 -> rmb = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "rmb", "rmb", reader
                    )
                5 -> level = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "level", "level", reader
                    )
                6 -> triple = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "triple", "triple", reader
                    )
            }
        }

        reader.endObject()

        // A key that is absent, for example no "level" in an object that has the other six, throws
        // missingProperty here after the object has been fully read.
        return ChangeInfo(
            balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
            pool = pool ?: throw Util.missingProperty("pool", "pool", reader),
            honour = honour ?: throw Util.missingProperty("honour", "honour", reader),
            freeze = freeze ?: throw Util.missingProperty("freeze", "freeze", reader),
            rmb = rmb ?: throw Util.missingProperty("rmb", "rmb", reader),
            level = level ?: throw Util.missingProperty("level", "level", reader),
            triple = triple ?: throw Util.missingProperty("triple", "triple", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangeInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the name-table order, balance first and triple last, whatever order
        // they had on input.
        writer.beginObject()
        writer.name("balance")
        intAdapter.toJson(writer, value_.balance)
        writer.name("pool")
        intAdapter.toJson(writer, value_.pool)
        writer.name("honour")
        intAdapter.toJson(writer, value_.honour)
        writer.name("freeze")
        intAdapter.toJson(writer, value_.freeze)
        writer.name("rmb")
        intAdapter.toJson(writer, value_.rmb)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("triple")
        intAdapter.toJson(writer, value_.triple)
        writer.endObject()
    }

    /**
     * Capacity 32 is the exact result length: 21 for the prefix, 10 for ChangeInfo and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = StringBuilder(32).apply {
        append("GeneratedJsonAdapter(")
        append("ChangeInfo")
        append(')')
    }.toString()
}
