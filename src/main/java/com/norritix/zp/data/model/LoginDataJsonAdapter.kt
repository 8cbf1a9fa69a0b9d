/*
 * Converts LoginData to and from a six-key JSON object, using one delegate adapter per property
 * taken from the Moshi instance at construction. fromJson reads the object once, routes each
 * matched key to its delegate, and builds LoginData only after the object closes. toJson writes
 * the six keys in a fixed order. Only feedbackStatus is required; the other five stay null when
 * absent.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LoginDataJsonAdapter(moshi: Moshi) : JsonAdapter<LoginData>() {
    /**
     * Index order here drives the when branches in fromJson: selectName returns 0 for account
     * through 5 for rankInfo, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("account", "secondToken", "punish", "command", "feedbackStatus", "rankInfo")

    private val accountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java, emptySet(),
        "account")
    private val secondTokenAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "secondToken")
    private val punishAdapter: JsonAdapter<LoginPunish?> = moshi.adapter(LoginPunish::class.java, emptySet(),
        "punish")
    /**
     * Values inside command go through Moshi's adapter for Any, so nested JSON comes back as plain
     * maps, lists and scalars.
     */
    private val commandAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "command")
    private val feedbackStatusAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "feedbackStatus")
    private val rankInfoAdapter: JsonAdapter<RankInfo> = moshi.adapter(RankInfo::class.java, emptySet(),
        "rankInfo")

    /**
     * Capacity 31 is the exact output length: 21 for the prefix, 9 for LoginData and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LoginData").append(')')
    }
    
    override fun fromJson(reader: JsonReader): LoginData = reader.run {
        beginObject()
        var account: Account? = null
        var secondToken: String? = null
        var punish: LoginPunish? = null
        var command: Map<String, Any>? = null
        var feedbackStatus: String? = null
        var rankInfo: RankInfo? = null

        while (hasNext()) {
            when (selectName(options)) {
                -1 -> run {
                    // selectName leaves an unmatched name unread, so it is skipped before its
                    // value to keep the reader aligned on the next key.
                    skipName()
                    skipValue()
                }
                0 -> account = accountAdapter.fromJson(this)
                1 -> secondToken = secondTokenAdapter.fromJson(this)
                2 -> punish = punishAdapter.fromJson(this)
                3 -> command = commandAdapter.fromJson(this)
                // A JSON null here fails at once, unlike the other keys; a repeated key simply
                // overwrites the earlier value.
                4 -> feedbackStatus = feedbackStatusAdapter.fromJson(this)
                    ?: throw unexpectedNull("feedbackStatus", "feedbackStatus", this)

                5 -> rankInfo = rankInfoAdapter.fromJson(this)
            }
        }
        endObject()
        // An absent feedbackStatus is detected only here, after endObject, and reported as a
        // missing property.
        LoginData(
            account = account, secondToken = secondToken,
            punish = punish,
            command = command,
            feedbackStatus = feedbackStatus ?: throw missingProperty("feedbackStatus", "feedbackStatus", this), rankInfo = rankInfo
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("account")
            accountAdapter.toJson(this, value_.account)
            name("secondToken")
            secondTokenAdapter.toJson(this, value_.secondToken)
            name("punish")
            punishAdapter.toJson(this, value_.punish)
            name("command")
            commandAdapter.toJson(this, value_.command)
            name("feedbackStatus")
            feedbackStatusAdapter.toJson(this, value_.feedbackStatus)
            name("rankInfo")
            rankInfoAdapter.toJson(this, value_.rankInfo)
            endObject()
        }
    }
}
