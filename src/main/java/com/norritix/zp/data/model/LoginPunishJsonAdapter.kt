/*
 * Converts LoginPunish to and from a flat JSON object with ten required keys. Three shared
 * delegates cover them: one for the seven strings, one for the two longs and one for the status
 * int. fromJson collects each value into a nullable local, where null means "not yet seen", and
 * checks them all only after endObject. toJson writes every key back in the same order as the
 * options table.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LoginPunishJsonAdapter(moshi: Moshi) : JsonAdapter<LoginPunish>() {
    /**
     * The ten names map to indexes 0 to 9 in this order; the when in fromJson depends on that
     * numbering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
        "nickname", "phone", "appealId", "punishType", "punishTypeName", "punishReason", "punishStart",
        "punishEnd", "punishStatus")

    /**
     * The label "userId" only tags this shared delegate; the same instance also reads and writes
     * the other six string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "userId")
    /**
     * Uses the primitive long type, which fits punishStart and punishEnd being non-null Long in
     * LoginPunish.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "punishStart")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "punishStatus")

    /**
     * Capacity 33 matches the output: 21 for the prefix, 11 for LoginPunish and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("LoginPunish").append(')')
    }
    
    override fun fromJson(reader: JsonReader): LoginPunish = reader.run {
        var _userId: String? = null
        var _nickname: String? = null
        var _phone: String? = null
        var _appealId: String? = null
        var _punishType: String? = null
        var _punishTypeName: String? = null
        var _punishReason: String? = null
        var _punishStart: Long? = null
        var _punishEnd: Long? = null
        var _punishStatus: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> { skipName(); skipValue() }
                // An explicit JSON null throws unexpectedNull at the point it is read. An absent
                // key is only caught later, as missingProperty. A repeated key keeps its last
                // value.
                0 -> _userId = stringAdapter.fromJson(this) ?: throw unexpectedNull("userId", "userId", this)
                1 -> _nickname = stringAdapter.fromJson(this) ?: throw unexpectedNull("nickname", "nickname",
                    this)
                2 -> _phone = stringAdapter.fromJson(this) ?: throw unexpectedNull("phone", "phone", this)
                3 -> _appealId = stringAdapter.fromJson(this) ?: throw unexpectedNull("appealId", "appealId",
                    this)
                4 -> _punishType = stringAdapter.fromJson(this) ?: throw unexpectedNull("punishType",
                    "punishType", this)
                5 -> _punishTypeName = stringAdapter.fromJson(this) ?: throw unexpectedNull("punishTypeName",
                    "punishTypeName", this)
                6 -> _punishReason = stringAdapter.fromJson(this) ?: throw unexpectedNull("punishReason",
                    "punishReason", this)
                7 -> _punishStart = longAdapter.fromJson(this) ?: throw unexpectedNull("punishStart",
                    "punishStart", this)
                8 -> _punishEnd = longAdapter.fromJson(this) ?: throw unexpectedNull("punishEnd", "punishEnd",
                    this)
                9 -> _punishStatus = intAdapter.fromJson(this) ?: throw unexpectedNull("punishStatus",
                    "punishStatus", this)
            }
        }
        endObject()
        // The checks run in declared order, so the first absent field is the one reported. For
        // example, an object holding only userId fails on nickname.
        LoginPunish(
            userId = _userId ?: throw missingProperty("userId", "userId", this),
            nickname = _nickname ?: throw missingProperty("nickname", "nickname", this),
            phone = _phone ?: throw missingProperty("phone", "phone", this),
            appealId = _appealId ?: throw missingProperty("appealId", "appealId", this),
            punishType = _punishType ?: throw missingProperty("punishType", "punishType", this),
            punishTypeName = _punishTypeName ?: throw missingProperty("punishTypeName", "punishTypeName",
                this),
            punishReason = _punishReason ?: throw missingProperty("punishReason", "punishReason", this),
            punishStart = _punishStart ?: throw missingProperty("punishStart", "punishStart", this),
            punishEnd = _punishEnd ?: throw missingProperty("punishEnd", "punishEnd", this),
            punishStatus = _punishStatus ?: throw missingProperty("punishStatus", "punishStatus", this)
        )
    }

    /**
     * A null LoginPunish is rejected outright; callers that need null output must wrap this
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: LoginPunish?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("userId")
            stringAdapter.toJson(this, value_.userId)
            name("nickname")
            stringAdapter.toJson(this, value_.nickname)
            name("phone")
            stringAdapter.toJson(this, value_.phone)
            name("appealId")
            stringAdapter.toJson(this, value_.appealId)
            name("punishType")
            stringAdapter.toJson(this, value_.punishType)
            name("punishTypeName")
            stringAdapter.toJson(this, value_.punishTypeName)
            name("punishReason")
            stringAdapter.toJson(this, value_.punishReason)
            name("punishStart")
            longAdapter.toJson(this, value_.punishStart)
            name("punishEnd")
            longAdapter.toJson(this, value_.punishEnd)
            name("punishStatus")
            intAdapter.toJson(this, value_.punishStatus)
            endObject()
        }
    }
}
