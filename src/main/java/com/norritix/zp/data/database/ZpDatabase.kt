package com.norritix.zp.data.database

import account.dao.AccountRepository
import account.dao.GoodsBarrageRepository
import account.dao.PublishDraftRepository
import account.dao.SearchRecordRepository
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The app's Room database. ZpDatabase_Impl (Room's generated code, written out in the tree)
 * implements it; Room.databaseBuilder finds that class by the `_Impl` suffix.
 */
abstract class ZpDatabase : RoomDatabase() {

    abstract val accountDao: AccountRepository

    abstract val goodsBarrageDao: GoodsBarrageRepository

    abstract val publishGoodsDraftDao: PublishDraftRepository

    abstract val searchRecordDao: SearchRecordRepository

    fun accountDao(): AccountRepository = accountDao

    fun accountRepository(): AccountRepository = accountDao

    /** The invite is kept in the account row. */
    fun inviteDao(): AccountRepository = accountDao

    fun goodsBarrageDao(): GoodsBarrageRepository = goodsBarrageDao

    fun publishGoodsDraftDao(): PublishDraftRepository = publishGoodsDraftDao

    fun searchRecordDao(): SearchRecordRepository = searchRecordDao

    companion object {
        /** The lock AppComponent synchronizes on while it builds the single instance. */
        @JvmField
        val LOCK: Companion = this

        /** The single instance, set by AppComponent under [LOCK]. */
        @Volatile
        @JvmField
        var instance: ZpDatabase? = null

        // Main-thread queries are allowed: NorriTixApplication.onCreate reads the stored account
        // through the blocking AccountRepository.cachedAccount.
        fun buildDatabase(context: Context): ZpDatabase =
            Room.databaseBuilder(context, ZpDatabase::class.java, "zp_database")
                .allowMainThreadQueries()
                .build()
    }
}
