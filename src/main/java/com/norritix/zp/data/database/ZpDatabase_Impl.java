/*
 * Backs a Room database of four tables: account, search_record, publish_goods_draft and
 * goods_barrage. createOpenHelper wraps a RoomOpenHelper delegate that creates the tables and
 * stores an identity hash. The delegate also checks each table's live shape against hand-built
 * TableInfo maps, and starts invalidation tracking on open. clearAllTables empties all four tables
 * in one transaction, then checkpoints and vacuums. createInvalidationTracker watches the same
 * four table names. The four DAO getters each create their implementation lazily under a lock on
 * this object, and cache it in a volatile field that only that getter reads or writes.
 */
package com.norritix.zp.data.database;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.TableInfo;

import account.dao.AccountDaoImpl;
import account.dao.AccountRepository;
import account.dao.GoodsBarrageDaoImpl;
import account.dao.SearchRecordDaoImpl;
import account.dao.GoodsBarrageRepository;
import account.dao.PublishDraftRepository;
import account.dao.PublishGoodsDraftDaoImpl;
import account.dao.SearchRecordRepository;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * RoomDatabase initialisation calls createOpenHelper and createInvalidationTracker; callers reach
 * the tables only through the four DAO getters.
 */
public final class ZpDatabase_Impl extends com.norritix.zp.data.database.ZpDatabase {
  /**
   * Null until the first getAccountDao call; volatile so the unlocked fast-path read in that
   * getter sees a fully constructed instance.
   */
  public volatile AccountDaoImpl _accountDao;

  /**
   * This field caches the instance returned by getGoodsBarrageDao (the field names do not follow
   * their DAOs; each field is read by one getter only).
   */
  public volatile GoodsBarrageDaoImpl _searchRecordDao;

  /**
   * Holds the PublishGoodsDraftDaoImpl made by getPublishGoodsDraftDao; it stays null until that
   * getter first runs.
   */
  public volatile PublishGoodsDraftDaoImpl _goodsBarrageDao;

  /**
   * Holds the SearchRecordDaoImpl made by getSearchRecordDao; no other method in this class reads
   * it.
   */
  public volatile SearchRecordDaoImpl _publishGoodsDraftDao;

  /**
   * Builds the open helper without opening the database. The RoomOpenHelper delegate supplies the
   * create, validate, drop and open steps, and the configured factory chooses the concrete helper
   * that runs them later.
   */
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Schema version 1 (the tree does not record the @Database version); the identity hash is the
    // one written into room_master_table below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Creates every table and records the schema identity hash
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        // userId is the only key column, and birthday and avatarFrame are the only nullable
        // columns. Any change to this statement must be mirrored in the account map in
        // onValidateSchema, or validation returns false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`userId` TEXT NOT NULL, `loginSign` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `gender` INTEGER NOT NULL, `sign` TEXT NOT NULL, `birthday` TEXT, `level` INTEGER NOT NULL, `isPrivate` INTEGER NOT NULL, `phone` TEXT NOT NULL, `uuid` TEXT NOT NULL, `userType` INTEGER NOT NULL, `avatarFrame` TEXT, `goodsBarrage` INTEGER NOT NULL, `lovingHeart_balance` INTEGER NOT NULL, `lovingHeart_pool` INTEGER NOT NULL, `lovingHeart_triple` INTEGER NOT NULL, `friends_focusMeNum` INTEGER NOT NULL, `friends_focusNum` INTEGER NOT NULL, `goods_giftIng` INTEGER NOT NULL, `goods_giftSuccess` INTEGER NOT NULL, `goods_expressNum` INTEGER NOT NULL, `goods_confirmNum` INTEGER NOT NULL, `goods_payNum` INTEGER NOT NULL, `goods_completedNum` INTEGER NOT NULL, `goods_anonymousIng` INTEGER NOT NULL, `goods_anonymousSuccess` INTEGER NOT NULL, `goods_nonAnonymousIng` INTEGER NOT NULL, `goods_nonAnonymousSuccess` INTEGER NOT NULL, `community_postNum` INTEGER NOT NULL, `community_likeNum` INTEGER NOT NULL, `community_anonymousPostNum` INTEGER NOT NULL, `community_nonAnonymousPostNum` INTEGER NOT NULL, `wechat_bind` INTEGER NOT NULL, `wechat_nickname` TEXT NOT NULL, `qq_bind` INTEGER NOT NULL, `qq_nickname` TEXT NOT NULL, `alipay_bind` INTEGER NOT NULL, `alipay_nickname` TEXT NOT NULL, `invite_userId` TEXT NOT NULL, `invite_inviteOpen` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        // id has no NOT NULL, which is why onValidateSchema marks it nullable with key position 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT NOT NULL, `ts` INTEGER NOT NULL)");
        // The columns without NOT NULL are id, video, qualityLevel, priceLevel, plan, privacy and
        // randomLevel. They must stay exactly the ones marked false for notNull in the
        // publish_goods_draft map in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `publish_goods_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `video` TEXT, `images` TEXT NOT NULL, `content` TEXT NOT NULL, `qualityLevel` TEXT, `priceLevel` TEXT, `type` TEXT NOT NULL, `plan` INTEGER, `privacy` INTEGER, `weight` INTEGER NOT NULL, `province` TEXT NOT NULL, `city` TEXT NOT NULL, `district` TEXT NOT NULL, `randomLevel` TEXT, `anonymous` INTEGER NOT NULL, `shareToCommunity` INTEGER NOT NULL)");
        // Backtick quoting lets the column named key be used as an identifier; goodsId and key are
        // required, and only id may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `goods_barrage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `goodsId` TEXT NOT NULL, `key` TEXT NOT NULL)");
        // On later opens of an existing file, RoomOpenHelper compares the hash stored here with
        // the identity hashes passed at the end of its constructor call.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE overwrites the single row with id 42 instead of failing when the row already
        // exists.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ef0413f60e6800a92526873a9d1bf14a')");
      }

      // Compares each table found on disk with the expected schema
      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Capacity 41 equals the number of account columns put below. Each Column takes the name,
        // the type, the notNull flag, the primary-key position (0 means not in the key), the
        // default value and a flag that is the same on every column.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(41);
        _columnsAccount.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsAccount.put("loginSign", new TableInfo.Column("loginSign", "TEXT", true, 0, null, 1));
        _columnsAccount.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsAccount.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("sign", new TableInfo.Column("sign", "TEXT", true, 0, null, 1));
        _columnsAccount.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        _columnsAccount.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsAccount.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        _columnsAccount.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("avatarFrame", new TableInfo.Column("avatarFrame", "TEXT", false, 0, null, 1));
        _columnsAccount.put("goodsBarrage", new TableInfo.Column("goodsBarrage", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("lovingHeart_balance", new TableInfo.Column("lovingHeart_balance", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("lovingHeart_pool", new TableInfo.Column("lovingHeart_pool", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("lovingHeart_triple", new TableInfo.Column("lovingHeart_triple", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("friends_focusMeNum", new TableInfo.Column("friends_focusMeNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("friends_focusNum", new TableInfo.Column("friends_focusNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_giftIng", new TableInfo.Column("goods_giftIng", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_giftSuccess", new TableInfo.Column("goods_giftSuccess", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_expressNum", new TableInfo.Column("goods_expressNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_confirmNum", new TableInfo.Column("goods_confirmNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_payNum", new TableInfo.Column("goods_payNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_completedNum", new TableInfo.Column("goods_completedNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_anonymousIng", new TableInfo.Column("goods_anonymousIng", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_anonymousSuccess", new TableInfo.Column("goods_anonymousSuccess", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_nonAnonymousIng", new TableInfo.Column("goods_nonAnonymousIng", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("goods_nonAnonymousSuccess", new TableInfo.Column("goods_nonAnonymousSuccess", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("community_postNum", new TableInfo.Column("community_postNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("community_likeNum", new TableInfo.Column("community_likeNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("community_anonymousPostNum", new TableInfo.Column("community_anonymousPostNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("community_nonAnonymousPostNum", new TableInfo.Column("community_nonAnonymousPostNum", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("wechat_bind", new TableInfo.Column("wechat_bind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("wechat_nickname", new TableInfo.Column("wechat_nickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("qq_bind", new TableInfo.Column("qq_bind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("qq_nickname", new TableInfo.Column("qq_nickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("alipay_bind", new TableInfo.Column("alipay_bind", "INTEGER", true, 0, null, 1));
        _columnsAccount.put("alipay_nickname", new TableInfo.Column("alipay_nickname", "TEXT", true, 0, null, 1));
        _columnsAccount.put("invite_userId", new TableInfo.Column("invite_userId", "TEXT", true, 0, null, 1));
        _columnsAccount.put("invite_inviteOpen", new TableInfo.Column("invite_inviteOpen", "INTEGER", true, 0, null, 1));
        // Empty sets mean no foreign keys are expected; an on-disk table that had any would fail
        // the equals check below.
        final HashSet _foreignKeysAccount = new HashSet(0);
        final HashSet _indicesAccount = new HashSet(0);
        final TableInfo _infoAccount = new TableInfo("account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        // TableInfo.read queries the live table's columns, foreign keys and indices, so the
        // comparison is against the real file, not the CREATE text.
        final TableInfo _existingAccount = TableInfo.read(db, "account");
        // The method returns on the first mismatch, so later tables are not checked.
        // RoomOpenHelper turns a false result into an exception carrying this message.
        if (!_infoAccount.equals(_existingAccount)) {
          // The message names the table and its entity class, then prints both TableInfo values so
          // the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "account(com.norritix.zp.data.database.entity.AccountEntity).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Capacity 3 matches the three search_record columns: id, word and ts.
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchRecord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
        _columnsSearchRecord.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSearchRecord = new HashSet(0);
        final HashSet _indicesSearchRecord = new HashSet(0);
        final TableInfo _infoSearchRecord = new TableInfo("search_record", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(db, "search_record");
        if (!_infoSearchRecord.equals(_existingSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "search_record(com.norritix.zp.data.database.entity.SearchRecordEntity).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        // Sixteen entries, one per publish_goods_draft column; keys must be the exact column
        // names, because columns are matched by name.
        final HashMap<String, TableInfo.Column> _columnsPublishGoodsDraft = new HashMap<String, TableInfo.Column>(16);
        _columnsPublishGoodsDraft.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsPublishGoodsDraft.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, 1));
        _columnsPublishGoodsDraft.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("qualityLevel", new TableInfo.Column("qualityLevel", "TEXT", false, 0, null, 1));
        _columnsPublishGoodsDraft.put("priceLevel", new TableInfo.Column("priceLevel", "TEXT", false, 0, null, 1));
        _columnsPublishGoodsDraft.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("plan", new TableInfo.Column("plan", "INTEGER", false, 0, null, 1));
        _columnsPublishGoodsDraft.put("privacy", new TableInfo.Column("privacy", "INTEGER", false, 0, null, 1));
        _columnsPublishGoodsDraft.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("province", new TableInfo.Column("province", "TEXT", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("district", new TableInfo.Column("district", "TEXT", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("randomLevel", new TableInfo.Column("randomLevel", "TEXT", false, 0, null, 1));
        _columnsPublishGoodsDraft.put("anonymous", new TableInfo.Column("anonymous", "INTEGER", true, 0, null, 1));
        _columnsPublishGoodsDraft.put("shareToCommunity", new TableInfo.Column("shareToCommunity", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPublishGoodsDraft = new HashSet(0);
        final HashSet _indicesPublishGoodsDraft = new HashSet(0);
        final TableInfo _infoPublishGoodsDraft = new TableInfo("publish_goods_draft", _columnsPublishGoodsDraft, _foreignKeysPublishGoodsDraft, _indicesPublishGoodsDraft);
        final TableInfo _existingPublishGoodsDraft = TableInfo.read(db, "publish_goods_draft");
        if (!_infoPublishGoodsDraft.equals(_existingPublishGoodsDraft)) {
          return new RoomOpenHelper.ValidationResult(false, "publish_goods_draft(com.norritix.zp.data.database.entity.PublishGoodsDraftEntity).\n"
                  + " Expected:\n" + _infoPublishGoodsDraft + "\n"
                  + " Found:\n" + _existingPublishGoodsDraft);
        }
        // Three goods_barrage columns; as in the other tables, id is nullable with key position 1
        // because its CREATE statement omits NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsGoodsBarrage = new HashMap<String, TableInfo.Column>(3);
        _columnsGoodsBarrage.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsGoodsBarrage.put("goodsId", new TableInfo.Column("goodsId", "TEXT", true, 0, null, 1));
        _columnsGoodsBarrage.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysGoodsBarrage = new HashSet(0);
        final HashSet _indicesGoodsBarrage = new HashSet(0);
        final TableInfo _infoGoodsBarrage = new TableInfo("goods_barrage", _columnsGoodsBarrage, _foreignKeysGoodsBarrage, _indicesGoodsBarrage);
        final TableInfo _existingGoodsBarrage = TableInfo.read(db, "goods_barrage");
        if (!_infoGoodsBarrage.equals(_existingGoodsBarrage)) {
          return new RoomOpenHelper.ValidationResult(false, "goods_barrage(com.norritix.zp.data.database.entity.GoodsBarrageEntity).\n"
                  + " Expected:\n" + _infoGoodsBarrage + "\n"
                  + " Found:\n" + _existingGoodsBarrage);
        }
        // Reached only when all four tables matched; the message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // RoomOpenHelper calls this when the version changes, no migration path exists and
      // destructive fallback is allowed; createAllTables runs next. room_master_table is not
      // dropped here.
      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        // DROP TABLE IF EXISTS lets this succeed even when a table was never created.
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `search_record`");
        db.execSQL("DROP TABLE IF EXISTS `publish_goods_draft`");
        db.execSQL("DROP TABLE IF EXISTS `goods_barrage`");
        // mCallbacks may be null when no callbacks were registered, hence the guard before each
        // loop in this delegate.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs only for a newly created database, after createAllTables; it just forwards the event
      // to registered callbacks.
      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Without this the invalidation tracker never starts, and LiveData and Flow queries are not
      // refreshed after writes.
      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open handle in the inherited mDatabase field before the tracker is set up and
        // before any user callback can run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        // User callbacks run last, so they see a database whose invalidation tracking is already
        // set up.
        if (mCallbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, "ef0413f60e6800a92526873a9d1bf14a", "ef0413f60e6800a92526873a9d1bf14a");
    // The configuration carries the context and the database name; the name is passed through
    // unchanged, and a null name gives an in-memory database.
    final Context context = configuration.context;
    // Fails with an exception before any helper is built if the configuration holds a null
    // context.
    Intrinsics.checkNotNullParameter(context, "context");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(_openCallback).build();
    // Creating the helper does not open the file; the delegate steps run on the first call to
    // getWritableDatabase or getReadableDatabase.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties every table inside one transaction, then shrinks the file. Rows in room_master_table
   * are left alone, so the identity hash survives.
   */
  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless the database was built to allow main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped, so endTransaction rolls back
      // all four deletes together.
      super.beginTransaction();
      // Delete order does not matter, because onValidateSchema expects no foreign keys between
      // these tables.
      _db.execSQL("DELETE FROM `account`");
      _db.execSQL("DELETE FROM `search_record`");
      _db.execSQL("DELETE FROM `publish_goods_draft`");
      _db.execSQL("DELETE FROM `goods_barrage`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint copies write-ahead-log pages into the main file before VACUUM. The
      // cursor is closed at once, because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction is still
      // open, for example when this method is called from within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Observers are notified after writes to any of these four tables. The maps are empty because no
   * shadow tables or views are declared.
   */
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account","search_record","publish_goods_draft","goods_barrage");
  }

  /**
   * Maps each DAO interface to the type converter classes it requires; all four require none, so
   * each list is empty.
   */
  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountRepository.class, Collections.emptyList());
    _typeConvertersMap.put(PublishDraftRepository.class, Collections.emptyList());
    _typeConvertersMap.put(GoodsBarrageRepository.class, Collections.emptyList());
    _typeConvertersMap.put(SearchRecordRepository.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns a new empty set, because no auto-migration needs a spec class.
   */
  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations exist, so the argument is ignored; Arrays.asList over an empty array gives
   * a fixed-size empty list.
   */
  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Uses double-checked locking. The volatile read skips locking once the DAO exists, and the
   * second null check under the monitor stops two threads from each building one.
   */
  @Override
  public final AccountRepository getAccountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        // Suppose two threads both saw null above. The first to take the lock creates the DAO, and
        // the second finds it set here and returns that same instance.
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Same lazy pattern as getAccountDao; the instance is a GoodsBarrageDaoImpl cached in
   * _searchRecordDao.
   */
  @Override
  public final GoodsBarrageRepository getGoodsBarrageDao() {
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      // All four getters lock on this database object, so the first creation of one DAO briefly
      // blocks the first creation of any other.
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new GoodsBarrageDaoImpl(this);
        }
        return _searchRecordDao;
      }
    }
  }

  /**
   * Same pattern again; the PublishGoodsDraftDaoImpl is kept in _goodsBarrageDao and returned as
   * PublishDraftRepository.
   */
  @Override
  public final PublishDraftRepository getPublishGoodsDraftDao() {
    if (_goodsBarrageDao != null) {
      return _goodsBarrageDao;
    } else {
      synchronized(this) {
        if(_goodsBarrageDao == null) {
          // The DAO gets this database instance as its only constructor argument.
          _goodsBarrageDao = new PublishGoodsDraftDaoImpl(this);
        }
        return _goodsBarrageDao;
      }
    }
  }

  /**
   * This getter returns a SearchRecordDaoImpl typed as SearchRecordRepository and caches it in
   * _publishGoodsDraftDao.
   */
  @Override
  public final SearchRecordRepository getSearchRecordDao() {
    // Once the field is set, this unlocked read is the only work done per call.
    if (_publishGoodsDraftDao != null) {
      return _publishGoodsDraftDao;
    } else {
      synchronized(this) {
        if(_publishGoodsDraftDao == null) {
          _publishGoodsDraftDao = new SearchRecordDaoImpl(this);
        }
        return _publishGoodsDraftDao;
      }
    }
  }
}
