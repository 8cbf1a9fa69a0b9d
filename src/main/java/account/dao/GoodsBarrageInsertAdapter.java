package account.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.GoodsBarrageEntity;

public final class GoodsBarrageInsertAdapter extends EntityInsertionAdapter {
  public GoodsBarrageInsertAdapter(ZpDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // OR REPLACE makes an insert that conflicts on a key or unique constraint overwrite the
    // existing row instead of failing.
    return "INSERT OR REPLACE INTO `goods_barrage` (`id`,`goodsId`,`key`) VALUES (?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    // Positions 1 to 3 follow the column list in createQuery(). A null field is bound as SQL NULL
    // through bindNull.
    GoodsBarrageEntity goodsBarrageEntity = (GoodsBarrageEntity) o;
    if (goodsBarrageEntity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, goodsBarrageEntity.getId().longValue());
    }
    if (goodsBarrageEntity.getGoodsId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, goodsBarrageEntity.getGoodsId());
    }
    if (goodsBarrageEntity.getKey() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, goodsBarrageEntity.getKey());
    }
  }
}
