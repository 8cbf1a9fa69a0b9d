/*
 * Reads and writes GetNegotiationListParam as a JSON object with the keys complaintId, pageSize
 * and lastId. fromJson matches each key against options and collects values in local variables. It
 * builds the object only after endObject, so key order in the input does not matter. toJson writes
 * the three keys in fixed order through the same per-field adapters.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetNegotiationListParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetNegotiationListParam>() {

    /**
     * The position of each name here is the index selectName returns and the when branch in
     * fromJson that handles it, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("complaintId", "pageSize", "lastId")

    private val complaintIdAdapter = moshi.adapter<String>(
        String::class.java, emptySet(), "complaintId")

    private val pageSizeAdapter = moshi.adapter<Int>(
        Int::class.java, emptySet(), "pageSize")

    private val lastIdAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "lastId")

    /**
     * Capacity 45 is exactly the final length: 21 characters of prefix, 23 of class name and the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("GetNegotiationListParam")
            append(')')
        }

    override fun fromJson(reader: JsonReader): GetNegotiationListParam {
        reader.beginObject()

        // Locals start as null, so after the loop a null complaintId or pageSize means its key
        // never appeared.
        var complaintId: String? = null
        var pageSize: Int? = null
        var lastId: String? = null

        // A key that repeats overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options gets -1, and skipping both its name and value ignores
                    // it: {"complaintId":"c1","pageSize":20,"x":1} reads the same as the object
                    // without x.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit null for complaintId fails here with unexpectedNull, while an absent
                // key fails later with missingProperty.
                0 -> complaintId = complaintIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("complaintId", "complaintId", reader)
                1 -> pageSize = pageSizeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
                2 -> lastId = lastIdAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // Required fields are checked only after the whole object is consumed, so {"pageSize":10}
        // gets through the loop and then throws missingProperty for complaintId.
        return GetNegotiationListParam(
            complaintId = complaintId ?: throw Util.missingProperty("complaintId", "complaintId", reader),
            pageSize = pageSize ?: throw Util.missingProperty("pageSize", "pageSize", reader),
            lastId = lastId
        )
    }

    override fun toJson(writer: JsonWriter, value: GetNegotiationListParam?) {
        // Null input is rejected, so a caller that must write null uses the nullSafe() wrapper of
        // this adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("complaintId")
        complaintIdAdapter.toJson(writer, value.complaintId)
        writer.name("pageSize")
        pageSizeAdapter.toJson(writer, value.pageSize)
        // lastId is passed to its adapter even when null, and whether a null then shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.name("lastId")
        lastIdAdapter.toJson(writer, value.lastId)
        writer.endObject()
    }
}
