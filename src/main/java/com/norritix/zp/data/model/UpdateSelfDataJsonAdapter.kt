/*
 * Converts UpdateSelfData to and from a JSON object with eight required keys, sharing one adapter
 * among the String properties, one for the Boolean and one among the Int properties. fromJson
 * collects each key into a nullable local and skips unknown keys. It builds the object only if all
 * eight were seen with non-null values. toJson writes the eight keys back in the same fixed order
 * and refuses a null input.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```
 * GeneratedJsonAdapter(UpdateSelfData)
 * ```
 */
class UpdateSelfDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateSelfData>() {
    /**
     * Each name's position is the index selectName returns, so it must match the numbered branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "fileUrl", "fileMd5",
            "type", "msg", "silent", "silentMobileNet", "versionCode")

    /**
     * One String adapter serves version, fileUrl, fileMd5, type and msg; the last argument names
     * only the first of these properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "silent")

    /**
     * Shared by silentMobileNet and versionCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "silentMobileNet")

    override fun fromJson(reader: JsonReader): UpdateSelfData {
        // A null in these locals means the key has not been seen yet.
        var version: String? = null
        var fileUrl: String? = null
        var fileMd5: String? = null
        var type: String? = null
        var msg: String? = null
        var silent: Boolean? = null
        var silentMobileNet: Int? = null
        var versionCode: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched name returns -1 and its value is skipped; a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails at once for every field, including silent and
                    // the two Ints, instead of defaulting to false or 0.
                    version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                }
                1 -> {
                    fileUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileUrl", "fileUrl", reader)
                }
                2 -> {
                    fileMd5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileMd5", "fileMd5", reader)
                }
                3 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                4 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg", "msg", reader)
                }
                5 -> {
                    silent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silent", "silent", reader)
                }
                6 -> {
                    silentMobileNet = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("silentMobileNet", "silentMobileNet", reader)
                }
                7 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are checked in declaration order, so when several keys are absent the error
        // names the first of them, for example version before msg.
        return UpdateSelfData(
            version ?: throw Util.missingProperty("version", "version", reader),
            fileUrl ?: throw Util.missingProperty("fileUrl", "fileUrl", reader),
            fileMd5 ?: throw Util.missingProperty("fileMd5", "fileMd5", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            msg ?: throw Util.missingProperty("msg", "msg", reader),
            silent ?: throw Util.missingProperty("silent", "silent", reader),
            silentMobileNet ?: throw Util.missingProperty("silentMobileNet", "silentMobileNet", reader),
            versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader)
        )
    }

    /**
     * Writes the keys in declaration order, with silent emitted as a JSON boolean.
     */
    override fun toJson(writer: JsonWriter, value: UpdateSelfData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("fileUrl")
        stringAdapter.toJson(writer, value.fileUrl)
        writer.name("fileMd5")
        stringAdapter.toJson(writer, value.fileMd5)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("silent")
        booleanAdapter.toJson(writer, value.silent)
        writer.name("silentMobileNet")
        intAdapter.toJson(writer, value.silentMobileNet)
        writer.name("versionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 36 = 20 + 1 + 14 + 1, the exact length of GeneratedJsonAdapter(UpdateSelfData).
        return buildString(36) {
            append("GeneratedJsonAdapter").append('(').append("UpdateSelfData").append(')')
        }
    }
}
