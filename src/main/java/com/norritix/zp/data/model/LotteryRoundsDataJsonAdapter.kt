/*
 * Converts LotteryRoundsData to and from a JSON object with Moshi, one field at a time. fromJson
 * walks the object's keys and matches each against the options table. It hands each value to that
 * field's adapter and holds the result in a local until endObject, then builds the data class,
 * throwing if list or selfStatus is absent. toJson writes all five keys in a fixed order from the
 * instance's properties. The nested adapters are fetched once from Moshi at construction and
 * reused on every call.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LotteryRoundsDataJsonAdapter(moshi: Moshi) : JsonAdapter<LotteryRoundsData>() {
    /**
     * selectName returns a key's index in this list, or -1 when the key is not listed, so this
     * order must match the when branches in fromJson; for example "rotationInfo" yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "receiverUser",
        "selfStatus", "rotationInfo", "lotteryRounds")

    private val listAdapter: JsonAdapter<List<LotteryRoundsDetailData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LotteryRoundsDetailData::class.java), emptySet(), "list")

    /**
     * The JSON key is "receiverUser" while the data class property is receiver, and fromJson and
     * toJson map between the two.
     */
    private val receiverUserAdapter: JsonAdapter<MiniUser> =
        moshi.adapter(MiniUser::class.java, emptySet(), "receiver")

    private val selfStatusAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "selfStatus")

    private val rotationInfoAdapter: JsonAdapter<RotationInfo> =
        moshi.adapter(RotationInfo::class.java, emptySet(), "rotationInfo")

    /**
     * Uses the boxed Integer type, so an absent or null lotteryRounds can be held as null.
     */
    private val lotteryRoundsAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "lotteryRounds")

    override fun fromJson(reader: JsonReader): LotteryRoundsData {
        reader.beginObject()
        var list: List<LotteryRoundsDetailData>? = null
        var receiverUser: MiniUser? = null
        var selfStatus: Int? = null
        var rotationInfo: RotationInfo? = null
        var lotteryRounds: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = listAdapter.fromJson(reader)
                    if (list == null) {
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                }
                // receiverUser, rotationInfo and lotteryRounds have no null check, so when they
                // are absent or null they reach the constructor as null.
                1 -> receiverUser = receiverUserAdapter.fromJson(reader)
                2 -> {
                    selfStatus = selfStatusAdapter.fromJson(reader)
                    if (selfStatus == null) {
                        throw Util.unexpectedNull("selfStatus", "selfStatus", reader)
                    }
                }
                3 -> rotationInfo = rotationInfoAdapter.fromJson(reader)
                4 -> lotteryRounds = lotteryRoundsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required field missing from the object throws missingProperty here, while one present
        // as null already threw unexpectedNull inside the loop. A repeated key keeps its last
        // value.
        return LotteryRoundsData(
            list = list ?: throw Util.missingProperty("list", "list", reader),
            receiver = receiverUser,
            selfStatus = selfStatus ?: throw Util.missingProperty("selfStatus", "selfStatus", reader),
            rotationInfo = rotationInfo,
            lotteryRounds = lotteryRounds
        )
    }

    override fun toJson(writer: JsonWriter, value_: LotteryRoundsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.name("receiverUser")
        receiverUserAdapter.toJson(writer, value_.receiver)
        writer.name("selfStatus")
        selfStatusAdapter.toJson(writer, value_.selfStatus)
        writer.name("rotationInfo")
        rotationInfoAdapter.toJson(writer, value_.rotationInfo)
        writer.name("lotteryRounds")
        lotteryRoundsAdapter.toJson(writer, value_.lotteryRounds)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(capacity = 39) {
            append("GeneratedJsonAdapter(")
            append("LotteryRoundsData")
            append(')')
        }
    }
}
