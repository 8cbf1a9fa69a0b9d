package account.dao;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.SearchRecordEntity;

public final class SearchRecordInsertAdapter extends n1.h_2 {
  public SearchRecordInsertAdapter(ZpDatabase database) {
    super(database, 1);
  }

  @Override
  public String c() {
    // OR REPLACE overwrites a row that conflicts on a key or unique constraint, so storing a
    // record with an existing id replaces it.
    return "INSERT OR REPLACE INTO `search_record` (`id`,`word`,`ts`) VALUES (?,?,?)";
  }

  @Override
  public void e(r1.f_2 statement, Object o) {
    SearchRecordEntity searchRecordEntity = (SearchRecordEntity) o;
    if (searchRecordEntity.getId() == null) {
      statement.p(1);
    } else {
      statement.i(1, searchRecordEntity.getId().longValue());
    }
    if (searchRecordEntity.getWord() == null) {
      statement.p(2);
    } else {
      statement.a(2, searchRecordEntity.getWord());
    }
    // ts is a primitive long and is always bound, while id and word may be NULL.
    statement.i(3, searchRecordEntity.getTs());
  }
}
