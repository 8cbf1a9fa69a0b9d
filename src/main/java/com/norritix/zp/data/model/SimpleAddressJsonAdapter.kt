/*
 * Reads and writes SimpleAddress as a JSON object with three string keys. One string adapter
 * serves province, city and district. fromJson gathers the values into nullable locals while it
 * loops over the keys, and it builds the object only after endObject. A JSON null for any key
 * fails at once, while an absent key fails after the loop.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated [Moshi] adapter for the `@[JsonClass]`-annotated [SimpleAddress].
 */
class SimpleAddressJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleAddress>() {
    /**
     * Branches 0 to 2 in fromJson follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("province", "city", "district")

    /**
     * Reused for all three fields, since none of them has qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "province")

    override fun fromJson(reader: JsonReader): SimpleAddress {
        var province: String? = null
        var city: String? = null
        var district: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order, and a duplicate key replaces the earlier value.
            when (reader.selectName(options)) {
                0 -> province = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("province", "province", reader)
                1 -> city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city",
                        "city", reader)
                2 -> district = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("district",
                        "district", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, even nested objects, are discarded, so extra
                    // fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"province":"a","city":"b"} reaches this point with district still null and
        // throws missingProperty for district.
        return SimpleAddress(
            province = province ?: throw Util.missingProperty("province", "province", reader),
            city = city ?: throw Util.missingProperty("city", "city", reader),
            district = district ?: throw Util.missingProperty("district", "district", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SimpleAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("province")
        stringAdapter.toJson(writer, value.province)

        writer.name("city")
        stringAdapter.toJson(writer, value.city)

        writer.name("district")
        stringAdapter.toJson(writer, value.district)

        writer.endObject()
    }

    /**
     * 35 = 21 for the prefix + 13 for SimpleAddress + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SimpleAddress").append(')')
    }
}
