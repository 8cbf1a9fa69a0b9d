/*
 * Maps DailySign to and from a JSON object with four required fields. fromJson reads names in any
 * order through options and stores each value with the string or int adapter. After the object
 * closes, it throws for any field that never appeared. toJson writes the four names in declaration
 * order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class DailySignJsonAdapter(moshi: Moshi) : JsonAdapter<DailySign>() {

    /**
     * Index order drives the when in fromJson, so "signId" selects 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("img",
        "likeStatus", "signId", "shareUrl")

    /**
     * The same String adapter reads img, signId and shareUrl.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "img")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "likeStatus")

    override fun fromJson(reader: JsonReader): DailySign {
        var img: String? = null
        var likeStatus: Int? = null
        var signId: String? = null
        var shareUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> img = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("img", "img", reader)
                // A JSON null throws here rather than leaving likeStatus unset.
                1 -> likeStatus = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("likeStatus", "likeStatus", reader)
                2 -> signId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("signId", "signId", reader)
                3 -> shareUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("shareUrl", "shareUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the value whatever its shape, keeping the reader aligned
                    // on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"img":"a","likeStatus":1,"signId":"s"} gets past the loop but fails here
        // with shareUrl missing.
        return DailySign(
            img = img ?: throw Util.missingProperty("img", "img", reader),
            likeStatus = likeStatus ?: throw Util.missingProperty("likeStatus", "likeStatus", reader),
            signId = signId ?: throw Util.missingProperty("signId", "signId", reader),
            shareUrl = shareUrl ?: throw Util.missingProperty("shareUrl", "shareUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DailySign?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is non-null, so all four names are written with values.
        writer.beginObject()
        writer.name("img")
        stringAdapter.toJson(writer, value_.img)
        writer.name("likeStatus")
        intAdapter.toJson(writer, value_.likeStatus)
        writer.name("signId")
        stringAdapter.toJson(writer, value_.signId)
        writer.name("shareUrl")
        stringAdapter.toJson(writer, value_.shareUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 = 21 prefix characters + 9 for DailySign + 1 closing parenthesis.
        return StringBuilder(31).apply {
            append("GeneratedJsonAdapter(").append("DailySign").append(')')
        }.toString()
    }
}
