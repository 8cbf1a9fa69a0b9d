package account.dao;

import androidx.room.SharedSQLiteStatement;

import com.norritix.zp.data.database.ZpDatabase;

public final class GoodsBarrageDeleteQuery extends SharedSQLiteStatement {
  public GoodsBarrageDeleteQuery(ZpDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // A NULL argument never satisfies !=, and neither does a NULL key, so such rows stay.
    return "DELETE FROM goods_barrage WHERE `key` != ?";
  }
}
