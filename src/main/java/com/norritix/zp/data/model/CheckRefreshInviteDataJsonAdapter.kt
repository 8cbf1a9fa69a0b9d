/*
 * Reads and writes CheckRefreshInviteData as a JSON object with four required fields through
 * Moshi. fromJson walks the object once, matches each name to an index in options, and hands the
 * value to a shared String or Long adapter. It builds the object only after endObject, once every
 * field has been seen. toJson writes the same four names in a fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class CheckRefreshInviteDataJsonAdapter(moshi: Moshi) : JsonAdapter<CheckRefreshInviteData>() {
    /**
     * The indexes 0–3 follow this order and are what the when branches in fromJson match, so
     * reordering these names without the branches would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inviteCode",
        "expireTs",
        "nowTime",
        "shareUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "inviteCode")

    /**
     * One primitive Long adapter serves both expireTs and nowTime; for a JSON null it yields null,
     * which fromJson turns into an error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(),
        "expireTs")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CheckRefreshInviteData {
        var inviteCode: String? = null
        var expireTs: Long? = null
        var nowTime: Long? = null
        var shareUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options, so {"extra":1} has both its name and
            // value skipped; a repeated known name overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> inviteCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteCode", "inviteCode", reader)
                1 -> expireTs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expireTs", "expireTs", reader)
                2 -> nowTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nowTime", "nowTime", reader)
                3 -> shareUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the input leaves its local null and throws missingProperty here,
        // unlike a field present as null, which already threw unexpectedNull in the loop.
        return CheckRefreshInviteData(inviteCode ?: throw Util.missingProperty("inviteCode", "inviteCode", reader), expireTs ?: throw Util.missingProperty("expireTs", "expireTs", reader), nowTime ?: throw Util.missingProperty("nowTime", "nowTime", reader), shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader))
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: CheckRefreshInviteData?) {
        // The adapter rejects a null value rather than writing JSON null, so nullable uses must go
        // through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inviteCode")
        stringAdapter.toJson(writer, value.inviteCode)
        writer.name("expireTs")
        longAdapter.toJson(writer, value.expireTs)
        writer.name("nowTime")
        longAdapter.toJson(writer, value.nowTime)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value.shareUrl)
        writer.endObject()
    }

    /**
     * The capacity 44 is the exact output length: 21 for "GeneratedJsonAdapter(", 22 for the class
     * name, 1 for ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CheckRefreshInviteData").append(')')
    }
}
