package account.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.GoodsBarrageEntity;

import java.util.concurrent.Callable;

public final class GoodsBarrageDaoImpl extends GoodsBarrageRepository {
  public final n1.r_2 database;
  public final GoodsBarrageInsertAdapter insertAdapter;
  public final GoodsBarrageDeleteQuery deleteAdapter;

  public GoodsBarrageDaoImpl(ZpDatabase database) {
    this.database = database;
    this.insertAdapter = new GoodsBarrageInsertAdapter(database);
    this.deleteAdapter = new GoodsBarrageDeleteQuery(database);
  }

  @Override
  public Object insert(GoodsBarrageEntity barrageEntity, bf.d_2<? super xe.o> continuation) {
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        // n is reached only when f returns normally, while k runs in every case, so a throwing
        // insert skips n.
        database.c();
        try {
          insertAdapter.f(barrageEntity);
          database.n();
          return xe.o.a;
        } finally {
          database.k();
        }
      }
    };
    return androidx.databinding.a_2.j(this.database, callable, continuation);
  }

  @Override
  public Object deleteExceptKey(String str, bf.d_2<? super xe.o> continuation) {
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        r1.f_2 statement = deleteAdapter.a();
        // With str null the delete matches no rows, since key != NULL is never true in SQL.
        if (str == null) {
          statement.p(1);
        } else {
          statement.a(1, str);
        }
        database.c();
        try {
          statement.N();
          database.n();
          return xe.o.a;
        } finally {
          database.k();
          // Handed back to deleteAdapter only after k, whether or not N threw.
          deleteAdapter.d(statement);
        }
      }
    };
    return androidx.databinding.a_2.j(this.database, callable, continuation);
  }

  @Override
  public Object getByGoodsId(String str, bf.d_2<? super GoodsBarrageEntity> continuation) {
    // Built and bound on the calling thread, before the callable runs.
    n1.v_2 statement = n1.v_2.d(1, "SELECT * FROM goods_barrage WHERE goodsId = ?");
    // A null goodsId binds NULL, and goodsId = NULL matches nothing, so the result is null.
    if (str == null) {
      statement.p(1);
    } else {
      statement.a(1, str);
    }
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        Cursor query = g6.b_2.M(database, statement);
        GoodsBarrageEntity entity = null;
        try {
          int idIndex = r4.d_2.q(query, "id");
          int goodsIdIndex = r4.d_2.q(query, "goodsId");
          int keyIndex = r4.d_2.q(query, "key");
          // Only the first matching row is used, and no match leaves entity null.
          if (query.moveToFirst()) {
            Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
            String goodsId = query.isNull(goodsIdIndex) ? null : query.getString(goodsIdIndex);
            String key = query.isNull(keyIndex) ? null : query.getString(keyIndex);
            entity = new GoodsBarrageEntity(id, goodsId, key);
          }
        } finally {
          query.close();
          statement.t();
        }
        return entity;
      }
    };
    return androidx.databinding.a_2.i(this.database, new CancellationSignal(), callable, continuation);
  }
}
