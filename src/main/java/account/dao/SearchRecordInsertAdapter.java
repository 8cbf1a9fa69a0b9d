package account.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.SearchRecordEntity;

public final class SearchRecordInsertAdapter extends EntityInsertionAdapter {
  public SearchRecordInsertAdapter(ZpDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE overwrites a row that conflicts on a key or unique constraint, so storing a
    // record with an existing id replaces it.
    return "INSERT OR REPLACE INTO `search_record` (`id`,`word`,`ts`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    SearchRecordEntity searchRecordEntity = (SearchRecordEntity) o;
    if (searchRecordEntity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, searchRecordEntity.getId().longValue());
    }
    if (searchRecordEntity.getWord() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, searchRecordEntity.getWord());
    }
    // ts is a primitive long and is always bound, while id and word may be NULL.
    statement.bindLong(3, searchRecordEntity.getTs());
  }
}
