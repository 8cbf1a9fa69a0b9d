/*
 * Room data access for the search history. It offers the whole list as a Flow ordered by ts, one
 * record looked up by word, insert, replace, clear, and a save that runs in one transaction. Each
 * read acquires a pooled RoomSQLiteQuery, binds its arguments and releases it once the cursor is
 * closed. The insert and clear callables open and close their own transaction inside the callable,
 * and they also pass true to CoroutinesRoom.execute. saveSearchRecord wraps the inherited logic in
 * withTransaction through SearchRecordInvoker, which calls back into superSaveSearchRecord.
 */
package account.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.SearchRecordEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SearchRecordRepository over the `search_record` table.
 */
public final class SearchRecordDaoImpl extends SearchRecordRepository {
  public final RoomDatabase database;
  public final SearchRecordInsertAdapter insertAdapter;
  public final SharedSQLiteStatement clearStatement;

  public SearchRecordDaoImpl(ZpDatabase database) {
    this.database = database;
    this.insertAdapter = new SearchRecordInsertAdapter(database);
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM search_record";
      }
    };
  }

  /** Every record, newest first; the flow emits again after each write to `search_record`. */
  @Override
  public Flow<List<SearchRecordEntity>> getSearchDao() {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_record ORDER BY ts DESC", 0);
    return CoroutinesRoom.createFlow(database, false, new String[]{"search_record"}, new SearchRecordQuery(this, statement));
  }

  @Override
  public Object findSearchRecord(String word, Continuation<? super SearchRecordEntity> continuation) {
    // With LIMIT 1, if several rows share a word, only the first row SQLite returns is mapped.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_record WHERE word = ? LIMIT 1", 1);
    statement.bindString(1, word);
    Callable<SearchRecordEntity> callable = () -> {
      Cursor query = DBUtil.query(database, statement, false, null);
      try {
        // Column indexes are resolved before moveToFirst, so a missing column throws even when no
        // row matches.
        int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
        int wordIndex = CursorUtil.getColumnIndexOrThrow(query, "word");
        int tsIndex = CursorUtil.getColumnIndexOrThrow(query, "ts");
        // An unknown word resumes the caller with null.
        if (!query.moveToFirst()) {
          return null;
        }
        // The id is nullable: a NULL column becomes a null Long. word and ts are read as stored.
        return new SearchRecordEntity(query.isNull(idIndex) ? null : query.getLong(idIndex), query.getString(wordIndex), query.getLong(tsIndex));
      } finally {
        // Runs even when mapping throws. Once the statement is released it cannot be used again,
        // so this callable must run only once.
        query.close();
        statement.release();
      }
    };
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), callable, continuation);
  }

  @Override
  public Object insertSearchRecord(SearchRecordEntity entity, Continuation<? super Unit> continuation) {
    Callable<Unit> callable = () -> {
      // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the insert
      // back.
      database.beginTransaction();
      try {
        insertAdapter.insert(entity);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    };
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  /** The insert is INSERT OR REPLACE, so an entity carrying an existing id replaces that row. */
  @Override
  public Object updateSearchRecord(SearchRecordEntity entity, Continuation<? super Unit> continuation) {
    return insertSearchRecord(entity, continuation);
  }

  @Override
  public Object clearSearchRecords(Continuation<? super Unit> continuation) {
    Callable<Unit> callable = () -> {
      // Acquired before the transaction and released in finally after endTransaction, so the
      // pooled statement goes back even when the delete fails.
      SupportSQLiteStatement statement = clearStatement.acquire();
      database.beginTransaction();
      try {
        statement.executeUpdateDelete();
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
        clearStatement.release(statement);
      }
    };
    return CoroutinesRoom.execute(database, true, callable, continuation);
  }

  /** Finds and then inserts or updates in one transaction. */
  @Override
  public Object saveSearchRecord(SearchRecordEntity entity, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(database, new SearchRecordInvoker(this, entity), continuation);
  }

  /** The inherited saveSearchRecord, for SearchRecordInvoker (run inside the transaction). */
  Object superSaveSearchRecord(SearchRecordEntity entity, Continuation<? super Unit> continuation) {
    // Calls the base implementation directly. Calling saveSearchRecord here would enter
    // withTransaction again and loop.
    return super.saveSearchRecord(entity, continuation);
  }
}
