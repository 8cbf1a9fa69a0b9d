package account.dao;

import com.norritix.zp.data.database.ZpDatabase;

public final class GoodsBarrageDeleteQuery extends n1.z_2 {
  public GoodsBarrageDeleteQuery(ZpDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // A NULL argument never satisfies !=, and neither does a NULL key, so such rows stay.
    return "DELETE FROM goods_barrage WHERE `key` != ?";
  }
}
