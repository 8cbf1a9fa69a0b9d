/*
 * Unwraps the JSON object's data key into PersonalDataOuter by delegating to the PersonalUserData
 * adapter. Other keys are skipped. A data value that is missing or null throws, with errors naming
 * the property data_ and the JSON key data. toJson writes the single data key back.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersonalDataOuterJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalDataOuter>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val personalUserDataAdapter: JsonAdapter<PersonalUserData> =
        moshi.adapter(PersonalUserData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PersonalDataOuter {
        var data: PersonalUserData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property data_ while reporting the JSON name data, so
                // both labels can appear in failure text.
                0 -> data = personalUserDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PersonalDataOuter(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonalDataOuter?) {
        // Only non-null values can be written; wrap the adapter with nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        personalUserDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalDataOuter)"
}
