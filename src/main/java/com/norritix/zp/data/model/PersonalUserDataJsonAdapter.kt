/*
 * Maps PersonalUserData to and from a JSON object with the keys user, relation and rankInfo.
 * fromJson collects the keys in any order into nullable locals and skips unknown keys. After
 * endObject it requires user and relation and throws if either is missing, while rankInfo may be
 * missing or null. toJson writes the three keys in declaration order and passes each value to its
 * adapter.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PersonalUserDataJsonAdapter(moshi: Moshi) : JsonAdapter<PersonalUserData>() {

    /**
     * selectName returns 0, 1 or 2 by the position of a key in this list, and -1 for any other
     * key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("user", "relation", "rankInfo")

    /**
     * The adapter is typed nullable, but fromJson rejects a null user with an elvis check.
     */
    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "relation")

    private val rankInfoAdapter: JsonAdapter<RankInfo?> =
        moshi.adapter(RankInfo::class.java, emptySet(), "rankInfo")

    override fun fromJson(reader: JsonReader): PersonalUserData {
        var user: User? = null
        var relation: Int? = null
        var rankInfo: RankInfo? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "user", "user", reader
                )
                // A JSON null relation throws, since the Int property cannot hold null.
                1 -> relation = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "relation", "relation", reader
                )
                // A null or absent rankInfo is kept as null.
                2 -> rankInfo = rankInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run only after the whole object is consumed, so a missing user is reported at
        // the end of the object.
        return PersonalUserData(
            user = user ?: throw Util.missingProperty("user", "user", reader),
            relation = relation ?: throw Util.missingProperty("relation", "relation", reader),
            rankInfo = rankInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: PersonalUserData?) {
        // Only non-null values can be written; wrap the adapter with nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("relation")
        intAdapter.toJson(writer, value_.relation)
        writer.name("rankInfo")
        rankInfoAdapter.toJson(writer, value_.rankInfo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PersonalUserData)"
}
