/*
 * Reads and writes DayInfo as a JSON object with the keys date, list and status, taking each
 * value's adapter from Moshi. fromJson gathers the fields in any order. It then builds DayInfo
 * directly if status was present, or else through a constructor found by reflection that applies
 * the class's own default, and it caches that lookup. toJson always writes all three keys in a
 * fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DayInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DayInfo>() {

    /**
     * Index order must match the when branches in fromJson: 0 is date, 1 is list and 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "list", "status")

    private val dateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

    private val listAdapter: JsonAdapter<List<TimeInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, TimeInfo::class.java), emptySet(), "list")

    private val statusAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "status")

    /**
     * Volatile, so a constructor found on one thread is visible to others; concurrent first calls
     * may each look it up, and either result works.
     */
    @Volatile
    private var cachedConstructor: Constructor<DayInfo>? = null

    override fun fromJson(reader: JsonReader): DayInfo? {
        var date: String? = null
        var list: List<TimeInfo>? = null
        var status: Boolean = false
        // status 有默认值，读到后清除对应的位
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here rather than counting as absent, and a repeated
                // key overwrites the earlier value.
                0 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                2 -> {
                    status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    // Clears the bit worth 4, which marks the third constructor parameter: -1
                    // becomes -5, so mask equals -5 only when status appeared.
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: an object with only date and list leaves mask at -1 and takes the reflective
        // branch, while adding "status":true makes it -5 and calls the primary constructor.
        return if (mask == -5) {
            DayInfo(
                date ?: throw Util.missingProperty("date", "date", reader),
                list ?: throw Util.missingProperty("list", "list", reader),
                status
            )
        } else {
            val constructor = cachedConstructor ?: DayInfo::class.java.getDeclaredConstructor(
                String::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Kotlin's defaults constructor reads a set mask bit as "use the declared default", so
            // status gets its default here rather than the local false.
            constructor.newInstance(
                date ?: throw Util.missingProperty("date", "date", reader),
                list ?: throw Util.missingProperty("list", "list", reader),
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DayInfo?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DayInfo)"
    }
}
