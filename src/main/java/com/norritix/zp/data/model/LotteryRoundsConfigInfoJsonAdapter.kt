/*
 * Converts LotteryRoundsConfigInfo to and from JSON using the keys lotteryNum, lotteryInterval and
 * lotteryRatio instead of the Kotlin property names. fromJson requires the first two keys but lets
 * lotteryRatio be absent, in which case the data class's own default for ratio applies. To honour
 * that default, it records in a bit mask whether ratio was read. When ratio is missing, it builds
 * the object through a reflective constructor that is looked up once and cached. toJson always
 * writes all three keys.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LotteryRoundsConfigInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<LotteryRoundsConfigInfo>() {
    /**
     * The order of these keys sets the branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lotteryNum",
        "lotteryInterval", "lotteryRatio")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "number")

    /**
     * Volatile so a constructor found on one thread is seen by others; two threads may both look
     * it up, and each stores an equivalent reference.
     */
    @Volatile
    private var constructorRef: Constructor<LotteryRoundsConfigInfo>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LotteryRoundsConfigInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): LotteryRoundsConfigInfo {
        // The 0 here is only a placeholder: when lotteryRatio is absent, the value passed is
        // ignored because its mask bit stays set.
        var ratio: Int = 0
        // Bit 2 is cleared once lotteryRatio is read; otherwise its default is applied
        // through the synthetic default-arguments constructor.
        var mask0 = -1
        var number: Int? = null
        var interval: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    number = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number",
                        "lotteryNum", reader)
                }
                1 -> {
                    interval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval",
                        "lotteryInterval", reader)
                }
                2 -> {
                    ratio = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio",
                        "lotteryRatio", reader)
                    // Worked example: -1 has every bit set, and clearing 0x4 gives -5, which
                    // equals 0x4.inv() and selects the direct constructor call below.
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // Equality holds only when lotteryRatio was present, because that is the only bit ever
        // cleared; every argument is then known and the ordinary constructor suffices.
        if (mask0 == 0x4.inv()) {
            return LotteryRoundsConfigInfo(
                number = number ?: throw Util.missingProperty("number", "lotteryNum", reader),
                interval = interval ?: throw Util.missingProperty("interval", "lotteryInterval",
                    reader),
                ratio = ratio
            )
        } else {
            // The lookup matches the default-arguments constructor: three Int properties, an Int
            // mask and a marker argument, which is why five values are passed below.
            val localConstructor: Constructor<LotteryRoundsConfigInfo> = this.constructorRef
                ?: LotteryRoundsConfigInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // With bit 2 still set in mask0, the constructor ignores the passed ratio and uses the
            // declared default of 0, while a missing lotteryNum or lotteryInterval still throws
            // before the call.
            return localConstructor.newInstance(
                number ?: throw Util.missingProperty("number", "lotteryNum", reader),
                interval ?: throw Util.missingProperty("interval", "lotteryInterval", reader),
                ratio,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: LotteryRoundsConfigInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("lotteryNum")
        intAdapter.toJson(writer, value.number)
        writer.name("lotteryInterval")
        intAdapter.toJson(writer, value.interval)
        writer.name("lotteryRatio")
        intAdapter.toJson(writer, value.ratio)
        writer.endObject()
    }
}
