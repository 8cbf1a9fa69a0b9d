/*
 * Converts Date values to and from JSON strings in the pattern year-month-day hour:minute:second,
 * using one shared formatter that is locked around each use; anything unreadable becomes null.
 */
package com.norritix.zp.utils.moshi

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class DateFormatAdapter : JsonAdapter<Date>() {

    /**
     * SimpleDateFormat is not thread-safe, so both directions lock on this one instance; it
     * formats in the device's default time zone.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    @FromJson
    override fun fromJson(reader: JsonReader): Date? {
        return try {
            // A non-string token is skipped, so the reader moves past the whole value before null
            // is returned.
            if (reader.peek() != JsonReader.Token.STRING) {
                reader.skipValue()
                return null
            }
            val content = reader.nextString()
            synchronized(dateFormat) {
                dateFormat.parse(content)
            }
        } catch (e: Exception) {
            null
        }
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        synchronized(dateFormat) {
            writer.value(dateFormat.format(value))
        }
    }
}
