package account.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.GoodsBarrageEntity;

import java.util.concurrent.Callable;

public final class GoodsBarrageDaoImpl extends GoodsBarrageRepository {
  public final RoomDatabase database;
  public final GoodsBarrageInsertAdapter insertAdapter;
  public final GoodsBarrageDeleteQuery deleteAdapter;

  public GoodsBarrageDaoImpl(ZpDatabase database) {
    this.database = database;
    this.insertAdapter = new GoodsBarrageInsertAdapter(database);
    this.deleteAdapter = new GoodsBarrageDeleteQuery(database);
  }

  @Override
  public Object insertBarrage(GoodsBarrageEntity barrageEntity, Continuation<? super Unit> continuation) {
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        // setTransactionSuccessful is reached only when insert returns normally, while
        // endTransaction runs in every case, so a throwing insert skips it.
        database.beginTransaction();
        try {
          insertAdapter.insert(barrageEntity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, callable, continuation);
  }

  @Override
  public Object deleteBarrage(String str, Continuation<? super Unit> continuation) {
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        // With str null the delete matches no rows, since key != NULL is never true in SQL.
        if (str == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, str);
        }
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Handed back to deleteAdapter only after endTransaction, whether or not the delete threw.
          deleteAdapter.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, callable, continuation);
  }

  @Override
  public Object findBarrage(String str, Continuation<? super GoodsBarrageEntity> continuation) {
    // Built and bound on the calling thread, before the callable runs.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM goods_barrage WHERE goodsId = ?", 1);
    // A null goodsId binds NULL, and goodsId = NULL matches nothing, so the result is null.
    if (str == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, str);
    }
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        Cursor query = DBUtil.query(database, statement, false, null);
        GoodsBarrageEntity entity = null;
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
          int goodsIdIndex = CursorUtil.getColumnIndexOrThrow(query, "goodsId");
          int keyIndex = CursorUtil.getColumnIndexOrThrow(query, "key");
          // Only the first matching row is used, and no match leaves entity null.
          if (query.moveToFirst()) {
            Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
            String goodsId = query.isNull(goodsIdIndex) ? null : query.getString(goodsIdIndex);
            String key = query.isNull(keyIndex) ? null : query.getString(keyIndex);
            entity = new GoodsBarrageEntity(id, goodsId, key);
          }
        } finally {
          query.close();
          statement.release();
        }
        return entity;
      }
    };
    return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), callable, continuation);
  }
}
