/*
 * Converts Credentials to and from a JSON object with the keys currentTime, expiredTime,
 * accessKeyId, secretAccessKey and sessionToken. Decoding walks the object once, keeps each
 * recognised value in a nullable local, and builds Credentials only after the object closes, so
 * keys may come in any order. Both directions hand field values to a Date adapter and a String
 * adapter taken once from the given Moshi instance, so that instance's Date adapter decides how
 * dates look in JSON.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class CredentialsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Credentials>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currentTime", "expiredTime",
        "accessKeyId", "secretAccessKey", "sessionToken")

    /**
     * Shared by currentTime and expiredTime; the last argument only names the property in lookup
     * errors.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(),
        "currentTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "accessKeyId")

    override fun fromJson(reader: JsonReader): Credentials {
        var currentTime: Date? = null
        var expiredTime: Date? = null
        var accessKeyId: String? = null
        var secretAccessKey: String? = null
        var sessionToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Indices follow the order in options. A key seen twice keeps its later value, and
                // an explicit JSON null throws instead of being stored.
                0 -> currentTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentTime", "currentTime", reader)
                1 -> expiredTime = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiredTime", "expiredTime", reader)
                2 -> accessKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessKeyId", "accessKeyId", reader)
                3 -> secretAccessKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secretAccessKey", "secretAccessKey", reader)
                4 -> sessionToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionToken", "sessionToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input is reported here, after the whole object is consumed. For
        // example, input holding only accessKeyId fails on currentTime, the first check.
        return Credentials(
            currentTime = currentTime ?: throw Util.missingProperty("currentTime", "currentTime", reader),
            expiredTime = expiredTime ?: throw Util.missingProperty("expiredTime", "expiredTime", reader),
            accessKeyId = accessKeyId ?: throw Util.missingProperty("accessKeyId", "accessKeyId", reader),
            secretAccessKey = secretAccessKey ?: throw Util.missingProperty("secretAccessKey", "secretAccessKey", reader),
            sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "sessionToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Credentials?) {
        if (value == null) {
            // A null can only be written through the nullSafe() wrapper, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentTime")
        dateAdapter.toJson(writer, value.currentTime)
        writer.name("expiredTime")
        dateAdapter.toJson(writer, value.expiredTime)
        writer.name("accessKeyId")
        stringAdapter.toJson(writer, value.accessKeyId)
        writer.name("secretAccessKey")
        stringAdapter.toJson(writer, value.secretAccessKey)
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for the name and
     * 1 for the bracket.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Credentials").append(')')
    }
}
