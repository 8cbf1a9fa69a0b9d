/*
 * Converts Device objects to and from JSON objects for Moshi, using the sixteen property names as
 * keys. Reading stores each value in a local nullable slot and records in a bit mask which of the
 * three defaulted properties were seen. After the object closes, it calls the primary constructor,
 * or a cached reflective constructor that fills in defaults when a defaulted key was absent.
 * Writing emits every property in declaration order. Required strings reject JSON null and must be
 * present.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceJsonAdapter(moshi: Moshi) : JsonAdapter<Device>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so index 7
     * is imeiMd5 and index 15 is chipId. Reordering this list without changing the when branches
     * would send values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceId",
        "channel",
        "platform",
        "osVersion",
        "osVersionInt",
        "hsman",
        "hstype",
        "imeiMd5",
        "oaid",
        "androidId",
        "width",
        "height",
        "versionName",
        "versionCode",
        "umengDeviceToken",
        "chipId"
    )

    /**
     * Shared by the eleven non-null string properties; the callers turn a null result from it into
     * an error.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "deviceId")

    /**
     * Used for the five nullable properties, so a JSON null for any of them is stored as null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "imeiMd5")

    /**
     * Filled the first time a read lacks a defaulted property, so later reads skip the reflective
     * lookup; volatile makes the stored constructor visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<Device>? = null

    /**
     * Capacity 28 is exactly the length of GeneratedJsonAdapter(Device).
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }

    override fun fromJson(reader: JsonReader): Device {
        var deviceId: String? = null
        var channel: String? = null
        var platform: String? = null
        var osVersion: String? = null
        var osVersionInt: String? = null
        var hsman: String? = null
        var hstype: String? = null
        var imeiMd5: String? = null
        var oaid: String? = null
        var androidId: String? = null
        var width: String? = null
        var height: String? = null
        var versionName: String? = null
        var versionCode: String? = null
        var umengDeviceToken: String? = null
        var chipId: String? = null
        // Starts with all bits set. Bits 7, 8 and 9 match the constructor positions of imeiMd5,
        // oaid and androidId and are cleared when that key is read. A bit that is still set tells
        // the defaults constructor to use the declared default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a key that appears
            // twice overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required property fails here at once, naming the property,
                // instead of after the whole object is read.
                0 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                1 -> channel = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("channel", "channel", reader)
                2 -> platform = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("platform", "platform", reader)
                3 -> osVersion = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osVersion", "osVersion", reader)
                4 -> osVersionInt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("osVersionInt", "osVersionInt", reader)
                5 -> hsman = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hsman", "hsman", reader)
                6 -> hstype = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hstype", "hstype", reader)
                // The bit is cleared even when the value is JSON null, which marks the property as
                // given, so the explicit null is passed instead of the default.
                7 -> {
                    imeiMd5 = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    oaid = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    androidId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> width = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                11 -> height = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                12 -> versionName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionName", "versionName", reader)
                13 -> versionCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("versionCode", "versionCode", reader)
                // These two nullable properties have no default and no mask bit, so an absent key
                // simply leaves them null.
                14 -> umengDeviceToken = nullableStringAdapter.fromJson(reader)
                15 -> chipId = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // -897 is -1 with bits 0x80, 0x100 and 0x200 cleared, which means all three defaulted keys
        // were present, so the ordinary constructor can be called without reflection.
        if (mask == -897) {
            return Device(
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                osVersion = osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
                osVersionInt = osVersionInt ?: throw Util.missingProperty("osVersionInt", "osVersionInt", reader),
                hsman = hsman ?: throw Util.missingProperty("hsman", "hsman", reader),
                hstype = hstype ?: throw Util.missingProperty("hstype", "hstype", reader),
                imeiMd5 = imeiMd5,
                oaid = oaid,
                androidId = androidId,
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader),
                versionName = versionName ?: throw Util.missingProperty("versionName", "versionName", reader),
                versionCode = versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
                umengDeviceToken = umengDeviceToken,
                chipId = chipId
            )
        } else {
            // The parameter list is the sixteen strings, then the int mask, then the marker type,
            // which is the shape of the Kotlin synthetic constructor that applies defaults. It
            // must change whenever Device's parameters change.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Device> = cachedConstructor ?: Device::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Example: an object with oaid but without imeiMd5 or androidId leaves mask at -257,
            // so bits 7 and 9 stay set and those two properties get their default null. Missing
            // required properties still throw, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                channel ?: throw Util.missingProperty("channel", "channel", reader),
                platform ?: throw Util.missingProperty("platform", "platform", reader),
                osVersion ?: throw Util.missingProperty("osVersion", "osVersion", reader),
                osVersionInt ?: throw Util.missingProperty("osVersionInt", "osVersionInt", reader),
                hsman ?: throw Util.missingProperty("hsman", "hsman", reader),
                hstype ?: throw Util.missingProperty("hstype", "hstype", reader),
                imeiMd5,
                oaid,
                androidId,
                width ?: throw Util.missingProperty("width", "width", reader),
                height ?: throw Util.missingProperty("height", "height", reader),
                versionName ?: throw Util.missingProperty("versionName", "versionName", reader),
                versionCode ?: throw Util.missingProperty("versionCode", "versionCode", reader),
                umengDeviceToken,
                chipId,
                mask,
                null
            )
        }
    }

    /**
     * Writes all sixteen keys in declaration order. Whether null values of the nullable properties
     * appear in the output depends on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: Device?) {
        // A null Device is rejected; callers that need to write null must use the nullSafe wrapper
        // that the message names.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value_.osVersion)
        writer.name("osVersionInt")
        stringAdapter.toJson(writer, value_.osVersionInt)
        writer.name("hsman")
        stringAdapter.toJson(writer, value_.hsman)
        writer.name("hstype")
        stringAdapter.toJson(writer, value_.hstype)
        writer.name("imeiMd5")
        nullableStringAdapter.toJson(writer, value_.imeiMd5)
        writer.name("oaid")
        nullableStringAdapter.toJson(writer, value_.oaid)
        writer.name("androidId")
        nullableStringAdapter.toJson(writer, value_.androidId)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.name("versionName")
        stringAdapter.toJson(writer, value_.versionName)
        writer.name("versionCode")
        stringAdapter.toJson(writer, value_.versionCode)
        writer.name("umengDeviceToken")
        nullableStringAdapter.toJson(writer, value_.umengDeviceToken)
        writer.name("chipId")
        nullableStringAdapter.toJson(writer, value_.chipId)
        writer.endObject()
    }
}
