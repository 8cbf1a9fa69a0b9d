package account.dao;

import androidx.room.SharedSQLiteStatement;

import com.norritix.zp.data.database.ZpDatabase;

public final class PublishGoodsDraftDeleteQuery extends SharedSQLiteStatement {
  public PublishGoodsDraftDeleteQuery(ZpDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // No WHERE clause and no parameters, so every saved draft row is removed.
    return "DELETE FROM publish_goods_draft";
  }
}
