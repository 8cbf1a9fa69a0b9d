package account.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.norritix.zp.data.database.entity.SearchRecordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every row of the result into a SearchRecordEntity, in cursor order.
 */
public final class SearchRecordQuery implements Callable<List<SearchRecordEntity>> {
  public final SearchRecordDaoImpl dao;
  public final RoomSQLiteQuery statement;

  public SearchRecordQuery(SearchRecordDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public final List<SearchRecordEntity> call() throws Exception {
    Cursor query = DBUtil.query(dao.database, this.statement, false, null);
    try {
      int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
      int wordIndex = CursorUtil.getColumnIndexOrThrow(query, "word");
      int tsIndex = CursorUtil.getColumnIndexOrThrow(query, "ts");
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
    this.statement.release();
  }
}
