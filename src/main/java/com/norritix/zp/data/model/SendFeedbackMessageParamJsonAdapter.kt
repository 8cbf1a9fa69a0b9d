/*
 * Converts SendFeedbackMessageParam to and from JSON with Moshi. fromJson matches each key against
 * a fixed list of names, reads the value with an adapter for its type, and records in a bit mask
 * which properties with defaults were present. It then calls the primary constructor directly, or
 * uses a cached reflective constructor when any default is still needed. toJson writes all seven
 * properties in one fixed order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SendFeedbackMessageParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendFeedbackMessageParam>() {

    /**
     * The order of these names sets the indices that selectName returns, 0 for feedbackId through
     * 6 for contentType, so reordering them breaks the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("feedbackId", "objectType",
        "objectId", "content", "image", "status", "contentType")

    /**
     * Serves both required string properties, feedbackId and objectType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "feedbackId")

    /**
     * Serves the three optional strings: objectId, content and image.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "objectId")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "status")

    /**
     * A primitive int adapter, so contentType cannot be read as null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
        "contentType")

    @Volatile
    private var cachedConstructor: Constructor<SendFeedbackMessageParam>? = null

    override fun fromJson(reader: JsonReader): SendFeedbackMessageParam {
        var localFeedbackId: String? = null
        var localObjectType: String? = null
        var localObjectId: String? = null
        var localContent: String? = null
        var localImage: String? = null
        var localStatus: Int? = null
        // Only a placeholder. When contentType is absent its mask bit stays set, and the
        // constructor puts in the default 2 instead.
        var localContentType: Int? = 0
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped, name and value together, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    localFeedbackId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required string fails here. An absent key is
                    // caught later by missingProperty.
                    if (localFeedbackId == null) {
                        throw Util.unexpectedNull("feedbackId", "feedbackId", reader)
                    }
                }
                1 -> {
                    localObjectType = stringAdapter.fromJson(reader)
                    if (localObjectType == null) {
                        throw Util.unexpectedNull("objectType", "objectType", reader)
                    }
                }
                2 -> {
                    localObjectId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2, which matches objectId's parameter position; content, image,
                    // status and contentType clear bits 3 to 6. Bits 0 and 1 belong to the
                    // required parameters and stay set.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    localContent = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    localImage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    localStatus = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    localContentType = intAdapter.fromJson(reader)
                    if (localContentType == null) {
                        throw Util.unexpectedNull("contentType", "contentType", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask == 0xffffff83.toInt()) {
            return SendFeedbackMessageParam(
				feedbackId = localFeedbackId ?: throw Util.missingProperty("feedbackId", "feedbackId", reader),
				objectType = localObjectType ?: throw Util.missingProperty("objectType", "objectType", reader),
				objectId = localObjectId,
				content = localContent,
				image = localImage,
				status = localStatus,
				contentType = localContentType as Int)
        } else {
            // Takes the seven properties in declaration order, then the int mask and the marker,
            // which is the constructor Kotlin provides for default arguments.
            val localConstructor: Constructor<SendFeedbackMessageParam> =
                this.cachedConstructor ?:
						SendFeedbackMessageParam::class.java.getDeclaredConstructor(String::class.java,
								String::class.java, String::class.java, String::class.java,
								String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
								Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Each bit still set in mask makes the constructor use that parameter's default. For
            // example, a missing contentType gives 2. The trailing null fills the marker slot.
            return localConstructor.newInstance(
					localFeedbackId ?: throw Util.missingProperty("feedbackId", "feedbackId", reader),
					localObjectType ?: throw Util.missingProperty("objectType", "objectType", reader),
					localObjectId,
					localContent,
					localImage,
					localStatus,
					localContentType,
					mask,
					null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendFeedbackMessageParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options. Null values are still passed to the
        // writer.
        writer.beginObject()
        writer.name("feedbackId")
        stringAdapter.toJson(writer, value_.feedbackId)
        writer.name("objectType")
        stringAdapter.toJson(writer, value_.objectType)
        writer.name("objectId")
        nullableStringAdapter.toJson(writer, value_.objectId)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("contentType")
        intAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity equals the 46 characters of the resulting text.
        return buildString(capacity = 46) {
            append("GeneratedJsonAdapter(").append("SendFeedbackMessageParam").append(')')
        }
    }
}
