/*
 * Maps CreatePayOrderParam to and from JSON with Moshi, honouring the Kotlin default values of its
 * three optional properties. fromJson records in a bit mask which optional keys were seen. When
 * all three are present, it calls the normal constructor directly. Otherwise it calls, by
 * reflection, the constructor that takes the mask and fills in defaults for the unset bits. That
 * reflected constructor is cached across calls in constructorRef.
 */
package com.norritix.zp.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CreatePayOrderParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatePayOrderParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("objType", "payType", "orderId",
            "price")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "objType")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "payType")
    /**
     * A nullable boxed Int adapter, unlike intAdapter, is used for price so that a JSON null is
     * kept.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet(), "price")

    @Volatile
    private var constructorRef: Constructor<CreatePayOrderParam>? = null

    override fun fromJson(reader: JsonReader): CreatePayOrderParam {
        var objType: Int? = null
        var payType: String? = null
        var orderId: String? = null
        var price: Int? = null
        // Bits are cleared for each optional property that was present in the JSON.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> objType = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("objType", "objType", reader)
                1 -> {
                    // An explicit JSON null still clears the bit, so the property is set to null
                    // rather than to its default.
                    payType = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                2 -> {
                    orderId = stringAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                3 -> {
                    price = integerAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is every bit set except 1, 2 and 3, meaning all three optional keys were
        // present. JSON with only objType and price gives -1 and not 8, which is 0xfffffff7, so it
        // takes the reflective path.
        return if (mask1 == 0xfffffff1.toInt()) {
            CreatePayOrderParam(objType = objType ?: throw com.squareup.moshi.internal.Util.missingProperty("objType",
                    "objType", reader), payType, orderId,
                    price)
        } else {
            val localConstructorRef = this.constructorRef
            val constructorToUse =
                    if (localConstructorRef == null) {
                        // The extra Int parameter receives mask1 and the marker type selects the
                        // Kotlin defaults constructor. Its signature must track the class's
                        // properties.
                        CreatePayOrderParam::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                                String::class.java, String::class.java, Int::class.javaObjectType,
                                Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                    } else {
                        localConstructorRef
                    }
            // Set bits make the constructor substitute defaults, and the last argument fills the
            // marker slot with null.
            constructorToUse.newInstance(
                    objType ?: throw com.squareup.moshi.internal.Util.missingProperty("objType", "objType",
                            reader),
                    payType,
                    orderId,
                    price,
                    mask1,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreatePayOrderParam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Always writes all four keys; nullable values are passed to their adapters unchanged.
        writer.beginObject()
        writer.name("objType")
        intAdapter.toJson(writer, value.objType)
        writer.name("payType")
        stringAdapter.toJson(writer, value.payType)
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("price")
        integerAdapter.toJson(writer, value.price)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("CreatePayOrderParam").append(')')
        }
    }
}
