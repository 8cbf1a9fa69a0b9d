/*
 * Converts LevelLimit to and from a JSON object whose keys are "lvl" and "capacity", with one
 * shared Int adapter serving both fields. fromJson matches each key against a prebuilt options
 * table, skips unknown keys, and throws if either value is JSON null or never appears. toJson
 * writes both keys in a fixed order and rejects a null LevelLimit.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LevelLimitJsonAdapter(moshi: Moshi) : JsonAdapter<LevelLimit>() {
    /**
     * The order sets the indices: selectName returns 0 for "lvl" and 1 for "capacity", which must
     * match the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("lvl", "capacity")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    override fun fromJson(reader: JsonReader): LevelLimit = reader.run {
        // {
        beginObject()

        // Nullable locals let the code tell, after the loop, a key that never appeared from one
        // that was read.
        var level: Int? = null
        var capacity: Int? = null

        while (hasNext()) {
            when (selectName(options)) {
                0 -> level = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("level", "lvl", reader)
                1 -> capacity = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("capacity", "capacity", reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }

        // }
        endObject()

        // A duplicated key keeps its last value, since each read overwrites the local.
        LevelLimit(
            level = level ?: throw Util.missingProperty("level", "lvl", reader),
            capacity = capacity ?: throw Util.missingProperty("capacity", "capacity", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LevelLimit?) {
        writer.run {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
            }

            // {
            beginObject()

            name("lvl")
            intAdapter.toJson(writer, value.level)

            name("capacity")
            intAdapter.toJson(writer, value.capacity)

            // }
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(LevelLimit)"
}
