/*
 * Room data access for the signed-in account. Every read runs the same `SELECT * FROM account
 * LIMIT 1`, in three forms: observed LiveData, a blocking call, or a suspending call. Writes are
 * suspending calls that go through the insert adapter, the update adapter or the shared delete
 * statement. Each method hands the work to a callable built with this instance, so the callables
 * reach the adapters and the statement through the public fields. Writes pass true to
 * CoroutinesRoom.execute, so Room runs them inside a transaction.
 */
package account.dao;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

import com.norritix.zp.data.database.entity.AccountEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room implementation of AccountRepository over the `account` table, which holds at most the one
 * signed-in account (syncAccount deletes before it inserts).
 */
public final class AccountDaoImpl extends AccountRepository {
  /**
   * Public because the callables are given the whole DAO, not the single adapter or statement they
   * use.
   */
  public final RoomDatabase database;
  public final AccountInsertAdapter insertAdapter;
  public final AccountUpdateAdapter updateAdapter;
  /** Deletes every account row; used by AccountStatementCallable. */
  public final SharedSQLiteStatement statement;

  public AccountDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new AccountInsertAdapter(database);
    this.updateAdapter = new AccountUpdateAdapter(database);
    this.statement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM account";
      }
    };
  }

  /** Observes the stored account; the LiveData refreshes after each write to `account`. */
  @Override
  public LiveData<AccountEntity> getPreferences() {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account LIMIT 1", 0);
    // The `account` table list is what re-runs the query after writes. False means the query runs
    // outside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"account"}, false, new AccountQueryCallable(this, query));
  }

  /** Blocking read of the stored account, or null. */
  @Override
  public AccountEntity getCachedAccount() {
    // Room throws here if a suspending transaction is open and this call is not on its thread, so
    // call this from a plain background thread.
    database.assertNotSuspendingTransaction();
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account LIMIT 1", 0);
    try {
      return new AccountQuery(this, query).call();
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public Object queryAccount(Continuation<? super AccountEntity> continuation) {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM account LIMIT 1", 0);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new AccountQuery(this, query), continuation);
  }

  @Override
  public Object insertAccount(AccountEntity entity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new AccountInsertCallable(this, entity), continuation);
  }

  @Override
  public Object updateAccount(AccountEntity entity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new AccountUpdateCallable(this, entity), continuation);
  }

  @Override
  public Object deleteAccount(Continuation<? super Unit> continuation) {
    // Runs the shared DELETE, which clears every row.
    return CoroutinesRoom.execute(database, true, new AccountStatementCallable(this), continuation);
  }
}
