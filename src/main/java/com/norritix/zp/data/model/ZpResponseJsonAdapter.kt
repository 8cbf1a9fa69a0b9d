/*
 * Reads and writes ZpResponse<T> with Moshi, with types[0] choosing the adapter for data. Because
 * code and message have constructor defaults, fromJson records in a bit mask which of them
 * appeared. When both appeared it calls the primary constructor. Otherwise it looks up the
 * defaults constructor by reflection, caches it in a volatile field, and passes the mask so that
 * the defaults apply to the unset bits. requestId, data and command may be absent or null, and
 * toJson writes all five names in order.
 */
package com.norritix.zp.data.model

import java.lang.reflect.Constructor
import java.lang.reflect.Type
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZpResponseJsonAdapter<T: Any>(
    moshi: Moshi,
    types: Array<out Type>
) : JsonAdapter<ZpResponse<T>>() {
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message", "requestId", "data", "command")
    private val codeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "code")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val requestIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "requestId")
    /**
     * The adapter is typed T? because data may be null in both directions.
     */
    private val dataAdapter: JsonAdapter<T?> = moshi.adapter(types[0], emptySet(), "data")
    private val commandAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "command")

    @Volatile
    private var constructorRef: Constructor<ZpResponse<T>>? = null

    override fun fromJson(reader: JsonReader): ZpResponse<T> {
        // When the code key is absent, this 0 is still passed to the defaults constructor, but bit
        // 0 stays set in the mask, so the declared default is used instead.
        var code: Int = 0
        reader.beginObject()
        // Each cleared bit marks a defaulted property that was present in the JSON
        var mask = -1
        var message: String? = null
        var requestId: String? = null
        var data: T? = null
        var command: Map<String, Any>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = codeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
                    // 0x1.inv() has every bit set except bit 0, so the AND clears only the code
                    // bit.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    // 0x2.inv() clears only bit 1, the message bit.
                    mask = mask and 0x2.inv()
                }
                2 -> requestId = requestIdAdapter.fromJson(reader)
                3 -> data = dataAdapter.fromJson(reader)
                4 -> command = commandAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Starting from -1 with bits 0 and 1 cleared gives 0xFFFFFFFC, which is -4; if only code
        // was read, the mask is -2 and control goes to the else branch.
        if (mask == -4) {
            // All defaulted properties were read, so the primary constructor can be used
            return ZpResponse(
                code = code,
                message = message as String,
                requestId = requestId,
                data = data,
                command = command
            )
        } else {
            // Some properties are missing; let the synthetic defaults constructor fill them in
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ZpResponse<T>> = this.constructorRef
                ?: (ZpResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Any::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ) as Constructor<ZpResponse<T>>).also { this.constructorRef = it }
            // The arguments are the five property values, the mask and null for the marker
            // parameter; with mask -2, bit 1 is set, so message becomes "".
            return localConstructor.newInstance(code, message, requestId, data, command, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ZpResponse<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        codeAdapter.toJson(writer, value.code)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("requestId")
        requestIdAdapter.toJson(writer, value.requestId)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("command")
        commandAdapter.toJson(writer, value.command)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 10 for
        // "ZpResponse" and 1 for ")".
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ZpResponse").append(')')
        }
    }
}
