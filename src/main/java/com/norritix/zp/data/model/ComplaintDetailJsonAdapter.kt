/*
 * Converts ComplaintDetail to and from a JSON object with Moshi. The constructor looks up one
 * adapter per distinct value type once, including nested LastMessage, CurrentProcess and
 * ComplaintGoods adapters and a List<String> adapter. fromJson walks the object key by key,
 * dispatches on each key's index in a fixed name list and stores values in nullable locals. It
 * then builds the object, failing on any absent required field. Unknown keys are skipped. toJson
 * writes all fourteen keys in a fixed order, including the two nullable ones.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ComplaintDetailJsonAdapter(moshi: Moshi) : JsonAdapter<ComplaintDetail>() {

    /**
     * The position of each name is the branch number in fromJson, from orderId at 0 to toastText
     * at 13. Adding, removing or reordering a name means renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orderId", "complaintId", "lastMessage",
        "process", "reason", "content", "imageList", "goods",
        "expressPrice", "createTime", "showResolved", "showCsIntervention",
        "complaintUserId", "toastText"
    )

    /**
     * One String adapter is shared by orderId, complaintId, reason, content, complaintUserId and
     * toastText.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "orderId")

    /**
     * This is typed as nullable, and its branch in fromJson has no null check, so a JSON null
     * leaves lastMessage null.
     */
    private val lastMessageAdapter: JsonAdapter<LastMessage?> = moshi.adapter(LastMessage::class.java, emptySet(), "lastMessage")

    /**
     * Unlike lastMessage, the process field is non-null, so its branch throws when the adapter
     * returns null.
     */
    private val processAdapter: JsonAdapter<CurrentProcess> = moshi.adapter(CurrentProcess::class.java, emptySet(), "process")

    /**
     * Types.newParameterizedType builds the List<String> type, so each element goes through
     * Moshi's String handling rather than being read as a raw list.
     */
    private val imageListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "imageList")

    /**
     * Nullable like lastMessage: a null or absent goods value is passed on to the constructor as
     * null.
     */
    private val goodsAdapter: JsonAdapter<ComplaintGoods?> = moshi.adapter(ComplaintGoods::class.java, emptySet(), "goods")

    private val expressPriceAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expressPrice")

    private val createTimeAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createTime")

    /**
     * One Boolean adapter is shared by showResolved and showCsIntervention.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "showResolved")

    override fun toString(): String {
        // The capacity of 37 is exactly the length of "GeneratedJsonAdapter(ComplaintDetail)": 21
        // + 15 + 1 characters.
        return with(StringBuilder(37)) {
            append("GeneratedJsonAdapter(").append("ComplaintDetail").append(')')
            toString()
        }
    }

    /**
     * Each local starts null and stays null until its key is read, which is how the end of the
     * method tells a missing key apart. A repeated key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): ComplaintDetail? {
        var orderId: String? = null
        var complaintId: String? = null
        var lastMessage: LastMessage? = null
        var process: CurrentProcess? = null
        var reason: String? = null
        var content: String? = null
        var imageList: List<String>? = null
        var goods: ComplaintGoods? = null
        var expressPrice: Int? = null
        var createTime: Long? = null
        var showResolved: Boolean? = null
        var showCsIntervention: Boolean? = null
        var complaintUserId: String? = null
        var toastText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> orderId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("orderId", "orderId", reader)

                1 -> complaintId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("complaintId", "complaintId", reader)

                // There is no null check here, so both an explicit null and any value the adapter
                // maps to null are accepted.
                2 -> lastMessage = lastMessageAdapter.fromJson(reader)

                3 -> process = processAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("process", "process", reader)

                4 -> reason = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("reason", "reason", reader)

                5 -> content = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("content", "content", reader)

                // A JSON null list throws, but an empty array is accepted and gives an empty list.
                6 -> imageList = imageListAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("imageList", "imageList", reader)

                // Like lastMessage, this is stored without a null check.
                7 -> goods = goodsAdapter.fromJson(reader)

                // The value is read as a primitive int, so a non-integer number or a string is
                // rejected by that adapter.
                8 -> expressPrice = expressPriceAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expressPrice", "expressPrice", reader)

                9 -> createTime = createTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("createTime", "createTime", reader)

                10 -> showResolved = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showResolved", "showResolved", reader)

                11 -> showCsIntervention = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("showCsIntervention", "showCsIntervention", reader)

                12 -> complaintUserId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("complaintUserId", "complaintUserId", reader)

                13 -> toastText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("toastText", "toastText", reader)

                -1 -> {
                    // The name is skipped before the value so that the reader ends up at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // lastMessage and goods are passed as they stand, so leaving those keys out gives null.
        // The other twelve throw missingProperty if absent. For example, an object without
        // toastText fails on that name even when everything else is present.
        return ComplaintDetail(
                orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
                complaintId ?: throw Util.missingProperty("complaintId", "complaintId", reader),
                lastMessage,
                process ?: throw Util.missingProperty("process", "process", reader),
                reason ?: throw Util.missingProperty("reason", "reason", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                imageList ?: throw Util.missingProperty("imageList", "imageList", reader),
                goods,
                expressPrice ?: throw Util.missingProperty("expressPrice", "expressPrice", reader),
                createTime ?: throw Util.missingProperty("createTime", "createTime", reader),
                showResolved ?: throw Util.missingProperty("showResolved", "showResolved", reader),
                showCsIntervention ?: throw Util.missingProperty("showCsIntervention", "showCsIntervention", reader),
                complaintUserId ?: throw Util.missingProperty("complaintUserId", "complaintUserId", reader),
                toastText ?: throw Util.missingProperty("toastText", "toastText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ComplaintDetail?) {
        // Null input throws; writing a nullable ComplaintDetail needs the nullSafe() wrapper named
        // in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when lastMessage or goods is null; the nested adapter is
        // handed the null value.
        writer.beginObject()
        writer.name("orderId")
        stringAdapter.toJson(writer, value.orderId)
        writer.name("complaintId")
        stringAdapter.toJson(writer, value.complaintId)
        writer.name("lastMessage")
        lastMessageAdapter.toJson(writer, value.lastMessage)
        writer.name("process")
        processAdapter.toJson(writer, value.process)
        writer.name("reason")
        stringAdapter.toJson(writer, value.reason)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("imageList")
        imageListAdapter.toJson(writer, value.imageList)
        writer.name("goods")
        goodsAdapter.toJson(writer, value.goods)
        writer.name("expressPrice")
        expressPriceAdapter.toJson(writer, value.expressPrice)
        writer.name("createTime")
        createTimeAdapter.toJson(writer, value.createTime)
        writer.name("showResolved")
        booleanAdapter.toJson(writer, value.showResolved)
        writer.name("showCsIntervention")
        booleanAdapter.toJson(writer, value.showCsIntervention)
        writer.name("complaintUserId")
        stringAdapter.toJson(writer, value.complaintUserId)
        writer.name("toastText")
        stringAdapter.toJson(writer, value.toastText)
        writer.endObject()
    }
}
