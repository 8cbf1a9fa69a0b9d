/*
 * Reads and writes TimeInfo as a JSON object with keys startTime, endTime and status, using
 * Moshi's shared Long and Boolean adapters. fromJson requires both times but treats status as
 * optional. It records whether status was present in a bit mask, which chooses between the plain
 * constructor and a defaults constructor that is looked up by reflection and then cached. Unknown
 * keys are skipped, and a repeated key keeps its last value.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * GeneratedJsonAdapter(TimeInfo)
 * ```
 */
class TimeInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TimeInfo>() {
    /**
     * The order of the keys sets the selectName indices 0, 1 and 2 that fromJson's branches match
     * on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime", "status")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "startTime")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "status")

    @Volatile
    private var constructor: Constructor<TimeInfo>? = null

    override fun fromJson(reader: JsonReader): TimeInfo {
        var startTime: Long? = null
        var endTime: Long? = null
        // Starts as false rather than null so it can fill the primitive Boolean slot when the key
        // is absent; the defaults constructor ignores this value then.
        var status: Boolean? = false
        reader.beginObject()
        // Each cleared bit marks a defaulted parameter that was present in the JSON; only bit 2
        // (value 4), for status, is used.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime", "startTime", reader)
                }
                1 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                }
                2 -> {
                    status = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present: call the primary constructor directly
        return if (mask == -5) {
            val _startTime = startTime ?: throw Util.missingProperty("startTime", "startTime", reader)
            val _endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", reader)
            val _status = status!!
            TimeInfo(_startTime, _endTime, _status)
        } else {
            // When status is absent, mask stays -1 and is passed on, so the constructor
            // substitutes TimeInfo's declared default for status; the trailing null fills the
            // marker parameter.
            val localConstructor: Constructor<TimeInfo> = this.constructor
                ?: TimeInfo::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructor = it }
            localConstructor.newInstance(
                startTime ?: throw Util.missingProperty("startTime", "startTime", reader),
                endTime ?: throw Util.missingProperty("endTime", "endTime", reader),
                status, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TimeInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter").append('(').append("TimeInfo").append(')')
        }
    }
}
