/*
 * Parses server bodies with Moshi's adapter for ZpResponse<Account>, taken from a plain
 * Moshi.Builder with no added factories. The tests check the nested account objects and the
 * defaults for an absent code and message. They also check that a body missing a required account
 * field fails with an error naming that field.
 */
package com.norritix.zp.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** A server body parsed by the app's own generated adapters (ZpResponseJsonAdapter, AccountJsonAdapter). */
class ZpResponseJsonTest {
    private val adapter: JsonAdapter<ZpResponse<Account>> = Moshi.Builder().build()
        .adapter(Types.newParameterizedType(ZpResponse::class.java, Account::class.java))

    /**
     * Builds the account JSON field by field. The without key drops one entry, so a body can lack
     * exactly nickname. Keys not listed here, such as avatarFrame, are absent from every body.
     */
    private fun account(without: String? = null): String = listOf(
        "userId" to "\"u1\"", "loginSign" to "\"sign-1\"", "nickname" to "\"Ann\"", "avatar" to "\"a.png\"",
        "sign" to "\"hi\"", "level" to "3", "isPrivate" to "0",
        "lovingHeart" to """{"balance":120,"pool":5,"triple":1}""",
        "friends" to """{"focusMeNum":2,"focusNum":4}""",
        "goods" to """{"giftIng":1,"giftSuccess":2,"expressNum":0,"confirmNum":0,"payNum":0,"completedNum":3,
            "anonymousIng":0,"anonymousSuccess":0,"nonAnonymousIng":1,"nonAnonymousSuccess":2}""",
        "community" to """{"postNum":7,"likeNum":9,"anonymousPostNum":1,"nonAnonymousPostNum":6}""",
        "wechat" to """{"bind":true,"nickname":"wx"}""", "qq" to """{"bind":false,"nickname":""}""",
        "alipay" to """{"bind":false,"nickname":""}""", "phone" to "\"13800000000\"", "uuid" to "\"d-1\"",
        "invite" to """{"userId":"u0","inviteOpen":1}""", "userType" to "0",
    ).filter { it.first != without }.joinToString(",", "{", "}") { "\"${it.first}\":${it.second}" }

    @Test
    fun parsesAccountResponse() {
        val response = adapter.fromJson("""{"code":200,"message":"ok","requestId":"r1","data":${account()}}""")!!
        assertEquals(200, response.code)
        val data = response.data!!
        assertEquals("u1", data.userId)
        assertEquals(120, data.lovingHeart.balance)
        assertTrue(data.wechat.bind)
        assertFalse(data.qq.bind)
        assertEquals(7, data.community.postNum)
        // avatarFrame never appears in the body, so it parses as null, as does the absent command.
        assertNull(data.avatarFrame)
        assertNull(response.command)
    }

    @Test
    fun absentCodeAndMessageTakeTheirDefaults() {
        // With code and message absent, the adapter fills in code 0 and an empty message, and it
        // accepts an explicit null for data.
        val response = adapter.fromJson("""{"requestId":"r2","data":null}""")!!
        assertEquals(0, response.code)
        assertEquals("", response.message)
        assertNull(response.data)
    }

    @Test
    fun missingRequiredFieldIsRejected() {
        // runCatching keeps the thrown exception so its type and message can be checked. The
        // adapter throws rather than returning a response.
        val error = runCatching { adapter.fromJson("""{"code":200,"data":${account(without = "nickname")}}""") }
            .exceptionOrNull()
        assertTrue(error is JsonDataException)
        // The exception's own message is the failure text, shown if it does not mention nickname.
        assertTrue(error!!.message!!, error.message!!.contains("nickname"))
    }
}
