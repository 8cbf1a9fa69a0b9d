package account.dao;

import android.database.Cursor;

import com.norritix.zp.data.database.entity.SearchRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the result into a SearchRecordEntity, in cursor order.
 */
public final class SearchRecordQuery implements Callable<List<SearchRecordEntity>> {
  public final ImageEngineHolder dao;
  public final n1.v_2 statement;

  public SearchRecordQuery(ImageEngineHolder dao, n1.v_2 statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<SearchRecordEntity> call() throws Exception {
    Cursor query = g6.b_2.M(dao.database, this.statement);
    try {
      int idIndex = r4.d_2.q(query, "id");
      int wordIndex = r4.d_2.q(query, "word");
      int tsIndex = r4.d_2.q(query, "ts");
      // Sized from getCount, and an empty result yields an empty list, never null.
      ArrayList<SearchRecordEntity> arrayList = new ArrayList<>(query.getCount());
      while (query.moveToNext()) {
        // ts is read with getLong and no isNull check, while id and word keep NULL as null.
        arrayList.add(new SearchRecordEntity(query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex)), query.isNull(wordIndex) ? null : query.getString(wordIndex), query.getLong(tsIndex)));
      }
      return arrayList;
    } finally {
      query.close();
    }
  }

  // The statement is released here rather than after the query.
  @Override
  public final void finalize() {
    this.statement.t();
  }
}
