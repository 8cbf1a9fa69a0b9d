/*
 * Reads and writes ZpRequest<T> with Moshi, where the single entry in types fixes the adapter used
 * for params. Construction checks the type count, then resolves one adapter per property; appid
 * and secret share the same non-null String adapter. fromJson skips unknown keys and requires
 * appid, ts, device, secret and params to be present and non-null, while loginSign and command may
 * be absent or null. toJson refuses a null root and writes the seven names in a fixed order.
 */
package com.norritix.zp.data.model

import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZpRequestJsonAdapter<T: Any>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ZpRequest<T>>() {
    init {
        // types holds the type argument for T; for a ZpRequest<Foo>, types[0] is Foo and
        // paramsAdapter decodes params as Foo.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }
    /**
     * selectName returns the position in this list, so indices 0 to 6 in fromJson follow this
     * exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appid", "ts", "device", "secret", "loginSign", "params", "command")
    private val appidAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appid")
    private val tsAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "ts")
    private val deviceAdapter: JsonAdapter<Device> = moshi.adapter(Device::class.java, emptySet(), "device")
    private val loginSignAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "loginSign")
    private val paramsAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "params")
    /**
     * command values are read as Any, so Moshi returns its default shapes for them, for example
     * JSON numbers as Double.
     */
    private val commandAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "command")

    override fun fromJson(reader: JsonReader): ZpRequest<T> {
        reader.beginObject()
        var appid: String? = null
        var ts: Long? = null
        var device: Device? = null
        var secret: String? = null
        var loginSign: String? = null
        // params is nullable here only because it stays unset until its key is read.
        var params: T? = null
        var command: Map<String, Any>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required field throws at once; a missing key is caught after
                // the loop instead.
                0 -> appid = appidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appid", "appid", reader)
                1 -> ts = tsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ts", "ts", reader)
                2 -> device = deviceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                // secret reuses appidAdapter because both are non-null Strings.
                3 -> secret = appidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("secret", "secret", reader)
                4 -> loginSign = loginSignAdapter.fromJson(reader)
                // Even if T could hold null, a JSON null for params is rejected here.
                5 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params", "params", reader)
                6 -> command = commandAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Each required local that is still null means its key was absent, and missingProperty
        // reports that property name.
        return ZpRequest(
            appid = appid ?: throw Util.missingProperty("appid", "appid", reader),
            ts = ts ?: throw Util.missingProperty("ts", "ts", reader),
            device = device ?: throw Util.missingProperty("device", "device", reader),
            secret = secret ?: throw Util.missingProperty("secret", "secret", reader),
            loginSign = loginSign,
            params = params ?: throw Util.missingProperty("params", "params", reader),
            command = command
        )
    }

    override fun toJson(writer: JsonWriter, value: ZpRequest<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appid")
        appidAdapter.toJson(writer, value.appid)
        writer.name("ts")
        tsAdapter.toJson(writer, value.ts)
        writer.name("device")
        deviceAdapter.toJson(writer, value.device)
        writer.name("secret")
        appidAdapter.toJson(writer, value.secret)
        writer.name("loginSign")
        loginSignAdapter.toJson(writer, value.loginSign)
        writer.name("params")
        paramsAdapter.toJson(writer, value.params)
        writer.name("command")
        commandAdapter.toJson(writer, value.command)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 31 fits the result exactly: "GeneratedJsonAdapter(" has 21 characters,
        // "ZpRequest" has 9 and ")" has 1.
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("ZpRequest").append(')')
        }
    }
}
