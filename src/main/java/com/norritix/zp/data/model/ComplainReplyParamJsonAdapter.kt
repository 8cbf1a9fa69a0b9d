/*
 * Converts ComplainReplyParam to and from JSON while keeping the data class defaults for imageList
 * and linkStyle. fromJson records in a bit mask which of those two optional keys were present.
 * When both keys appear, it calls the normal constructor; otherwise it calls Kotlin's synthetic
 * defaults constructor through reflection, which is looked up once and cached in constructorRef.
 * toJson writes all five keys in declaration order.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ComplainReplyParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComplainReplyParam>() {
    private val options: JsonReader.Options = JsonReader.Options.of("complaintId", "content",
        "contentType", "imageList", "linkStyle")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "complaintId")

    private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "imageList")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "linkStyle")

    @Volatile
    private var constructorRef: Constructor<ComplainReplyParam>? = null

    public override fun fromJson(reader: JsonReader): ComplainReplyParam {
        var complaintId: String? = null
        var content: String? = null
        var contentType: String? = null
        var imageList: List<String>? = null
        var linkStyle: Int = 0
        // Each bit of mask0 stands for one constructor parameter by position. Starting at -1 sets
        // every bit, which means "use the default", and a bit is cleared once its key has been
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> complaintId = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("complaintId", "complaintId", reader)
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                    "content", reader)
                2 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
                3 -> {
                    imageList = listOfStringAdapter.fromJson(reader)
                    // Clears bit 3 (0x8), which belongs to imageList, the fourth parameter; an
                    // explicit null still counts as present and gives null.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    linkStyle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkStyle",
                        "linkStyle", reader)
                    // Clears bit 4 (0x10), which belongs to linkStyle, the fifth parameter.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe7 is -1 with bits 3 and 4 cleared, which is true only when both optional keys
        // were read. Example: JSON with only the three required strings leaves mask0 at -1, so the
        // else branch runs, and the result has imageList null and linkStyle 1.
        return if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            ComplainReplyParam(
                complaintId = complaintId ?: throw Util.missingProperty("complaintId", "complaintId", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                imageList = imageList,
                linkStyle = linkStyle
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<ComplainReplyParam> = this.constructorRef ?:
                ComplainReplyParam::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask follows the five values, and null fills the DefaultConstructorMarker slot.
            // Any bit still set makes the constructor ignore the value passed for that parameter
            // and use its declared default. Required fields are checked with missingProperty
            // before the call.
            localConstructor.newInstance(
                complaintId ?: throw Util.missingProperty("complaintId", "complaintId", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                contentType ?: throw Util.missingProperty("contentType", "contentType", reader),
                imageList,
                linkStyle,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ComplainReplyParam?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("complaintId")
        stringAdapter.toJson(writer, value_.complaintId)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("contentType")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("imageList")
        listOfStringAdapter.toJson(writer, value_.imageList)
        writer.name("linkStyle")
        intAdapter.toJson(writer, value_.linkStyle)
        writer.endObject()
    }

    /**
     * 40 equals 21 for the prefix, plus 18 for ComplainReplyParam, plus 1 for the closing
     * parenthesis.
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ComplainReplyParam").append(')')
    }
}
