package account.dao;

import com.norritix.zp.data.database.ZpDatabase;

public final class PublishGoodsDraftDeleteQuery extends n1.z_2 {
  public PublishGoodsDraftDeleteQuery(ZpDatabase database) {
    super(database);
  }

  @Override
  public String c() {
    // No WHERE clause and no parameters, so every saved draft row is removed.
    return "DELETE FROM publish_goods_draft";
  }
}
