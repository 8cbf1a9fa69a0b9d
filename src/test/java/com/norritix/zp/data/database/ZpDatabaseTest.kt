/*
 * Tests the Room database that ZpDatabase.buildDatabase returns, with a new instance for each test
 * that is closed after it. The account DAO returns the last synced account, applies a partial
 * loving-heart update and deletes the account. Search history keeps one row per word, newest
 * first.
 */
package com.norritix.zp.data.database

import android.app.Application
import com.norritix.zp.data.database.entity.AccountEntity
import com.norritix.zp.data.database.entity.SearchRecordEntity
import com.norritix.zp.data.model.BindInviteData
import com.norritix.zp.data.model.Community
import com.norritix.zp.data.model.Friends
import com.norritix.zp.data.model.GoodsCountInfo
import com.norritix.zp.data.model.LovingHeart
import com.norritix.zp.data.model.Third
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Room database the app builds, through its generated ZpDatabase_Impl and DAO classes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZpDatabaseTest {
    /**
     * This is a field initializer, so JUnit's new instance per test gives each test its own
     * database object.
     */
    private val db = ZpDatabase.buildDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    /**
     * Every value is fixed except userId and the loving-heart balance, so the assertions can tell
     * the two accounts and the balance update apart.
     */
    private fun account(userId: String, balance: Int) = AccountEntity(
        userId, "sign", "Ann", "a.png", 1, "hi", null, 3, 0, LovingHeart(balance, 5, 1), Friends(2, 4),
        GoodsCountInfo(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), Community(7, 9, 1, 6), Third(true, "wx"),
        Third(false, ""), Third(false, ""), "13800000000", "uuid-1", BindInviteData("u0", 1), 0, null, 1
    )

    @Test
    fun signedInAccountIsStoredReplacedAndUpdated() = runBlocking {
        val accounts = db.accountDao
        assertNull(accounts.cachedAccount)
        accounts.syncAccount(account("u1", 120))
        accounts.syncAccount(account("u2", 30))
        // Only the balance is given. The nulls leave the synced 5 and 1 in place, which gives
        // LovingHeart(7, 5, 1).
        accounts.updateLovingHeart(7, null, null)
        val stored = accounts.cachedAccount!!
        // The second sync replaced the first, so the cached account is u2, not u1.
        assertEquals("u2", stored.userId)
        assertEquals(LovingHeart(7, 5, 1), stored.lovingHeart)
        accounts.deleteAccount()
        assertNull(accounts.queryAccount())
    }

    @Test
    fun searchHistoryKeepsOneRowPerWordNewestFirst() = runBlocking {
        val records = db.searchRecordDao
        records.saveSearchRecord(SearchRecordEntity(word = "shoes", ts = 1))
        records.saveSearchRecord(SearchRecordEntity(word = "bag", ts = 2))
        // Saving "shoes" again replaces its row's ts 1 with 3 rather than adding a row. That moves
        // it ahead of "bag" (ts 2) in the newest-first flow.
        records.saveSearchRecord(SearchRecordEntity(word = "shoes", ts = 3))
        assertEquals(listOf("shoes" to 3L, "bag" to 2L), records.searchDao.first().map { it.word to it.ts })
        records.clearSearchRecords()
        assertEquals(emptyList<SearchRecordEntity>(), records.searchDao.first())
    }
}
