/*
 * Converts ExpressInfo objects to and from JSON objects through Moshi. fromJson first reads eleven
 * known keys into local holders, then builds the object only after the whole JSON object has been
 * consumed. Several JSON names differ from the property names: "company" fills expressType, and
 * "parcelTakingStartTime" and "parcelTakingEndTime" fill reservationStartTime and
 * reservationEndTime. toJson writes the same JSON names back in a fixed order, so its output uses
 * the names fromJson expects.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpressInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExpressInfo>() {
    /**
     * The order of these names matters: selectName returns an index into this list, and the when
     * branches 0 to 10 in fromJson depend on it. Inserting or reordering a name means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("company", "expressId",
            "confirmTime", "status", "parcelTakingStartTime", "parcelTakingEndTime",
            "payStartTime", "payEndTime", "scrapTime", "billCode", "parcelTime")

    /**
     * One non-null String adapter serves both company and expressId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "expressType")

    /**
     * One primitive Long adapter is shared by all seven Long properties: confirmTime, both
     * parcel-taking times, both pay times, scrapTime and parcelTime.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "confirmTime")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "status")

    /**
     * This is kept apart from stringAdapter because billCode is the only property here allowed to
     * be null: a JSON null or an absent key leaves it null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "billCode")

    override fun toString(): String = "GeneratedJsonAdapter(ExpressInfo)"

    /**
     * Parsing runs in two phases: the loop fills nullable locals, then the constructor arguments
     * check that each required key was seen. If a key appears twice, the later value overwrites
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): ExpressInfo {
        // Null in each local means "not seen yet". Locals are named after the JSON keys, so
        // parcelTakingStartTime later becomes reservationStartTime.
        var expressType: String? = null
        var expressId: String? = null
        var confirmTime: Long? = null
        var status: Int? = null
        var parcelTakingStartTime: Long? = null
        var parcelTakingEndTime: Long? = null
        var payStartTime: Long? = null
        var payEndTime: Long? = null
        var scrapTime: Long? = null
        var billCode: String? = null
        var parcelTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for a required key fails at once with unexpectedNull, which
            // names both the property and the JSON key; for example, {"company": null} reports
            // expressType and company.
            when (reader.selectName(options)) {
                0 -> expressType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expressType", "company", reader)
                1 -> expressId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expressId", "expressId", reader)
                2 -> confirmTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("confirmTime", "confirmTime", reader)
                3 -> status = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                // The error reports the property name reservationStartTime, although the JSON key
                // is parcelTakingStartTime.
                4 -> parcelTakingStartTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reservationStartTime",
                                "parcelTakingStartTime", reader)
                5 -> parcelTakingEndTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reservationEndTime", "parcelTakingEndTime",
                                reader)
                6 -> payStartTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payStartTime", "payStartTime", reader)
                7 -> payEndTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payEndTime", "payEndTime", reader)
                8 -> scrapTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("scrapTime", "scrapTime", reader)
                // There is no null check here, so billCode stays null when the JSON value is null.
                9 -> billCode = nullableStringAdapter.fromJson(reader)
                10 -> parcelTime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parcelTime", "parcelTime", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object, are
                    // skipped so the reader lands on the next key.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace; absent keys are only detected afterwards, in the
        // constructor arguments below.
        reader.endObject()
        // Any required local still null here means its key never appeared, and missingProperty is
        // raised. For example, an object lacking "scrapTime" fails on scrapTime even when every
        // other key is present. billCode is passed through unchecked.
        return ExpressInfo(
                expressType = expressType ?: throw Util.missingProperty("expressType", "company",
                        reader),
                expressId = expressId ?: throw Util.missingProperty("expressId", "expressId",
                        reader),
                confirmTime = confirmTime ?: throw Util.missingProperty("confirmTime",
                        "confirmTime", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                reservationStartTime = parcelTakingStartTime ?: throw
                Util.missingProperty("reservationStartTime", "parcelTakingStartTime", reader),
                reservationEndTime = parcelTakingEndTime ?: throw
                Util.missingProperty("reservationEndTime", "parcelTakingEndTime", reader),
                payStartTime = payStartTime ?: throw Util.missingProperty("payStartTime",
                        "payStartTime", reader),
                payEndTime = payEndTime ?: throw Util.missingProperty("payEndTime", "payEndTime",
                        reader),
                scrapTime = scrapTime ?: throw Util.missingProperty("scrapTime", "scrapTime",
                        reader),
                billCode = billCode,
                parcelTime = parcelTime ?: throw Util.missingProperty("parcelTime", "parcelTime",
                        reader)
        )
    }

    /**
     * A null value is rejected outright; writing null is left to a nullSafe wrapper, as the
     * message says.
     */
    override fun toJson(writer: JsonWriter, value: ExpressInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("company")
        stringAdapter.toJson(writer, value.expressType)
        writer.name("expressId")
        stringAdapter.toJson(writer, value.expressId)
        writer.name("confirmTime")
        longAdapter.toJson(writer, value.confirmTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("parcelTakingStartTime")
        longAdapter.toJson(writer, value.reservationStartTime)
        writer.name("parcelTakingEndTime")
        longAdapter.toJson(writer, value.reservationEndTime)
        writer.name("payStartTime")
        longAdapter.toJson(writer, value.payStartTime)
        writer.name("payEndTime")
        longAdapter.toJson(writer, value.payEndTime)
        writer.name("scrapTime")
        longAdapter.toJson(writer, value.scrapTime)
        // billCode goes through the nullable adapter, so null is written as a JSON null; whether
        // the name and null appear in the output depends on the writer's serializeNulls setting.
        writer.name("billCode")
        nullableStringAdapter.toJson(writer, value.billCode)
        writer.name("parcelTime")
        longAdapter.toJson(writer, value.parcelTime)
        writer.endObject()
    }
}
