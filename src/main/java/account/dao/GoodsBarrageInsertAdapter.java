package account.dao;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.GoodsBarrageEntity;

public final class GoodsBarrageInsertAdapter extends n1.h_2 {
  public GoodsBarrageInsertAdapter(ZpDatabase database) {
    super(database, 1);
  }

  @Override
  public String c() {
    // OR REPLACE makes an insert that conflicts on a key or unique constraint overwrite the
    // existing row instead of failing.
    return "INSERT OR REPLACE INTO `goods_barrage` (`id`,`goodsId`,`key`) VALUES (?,?,?)";
  }

  @Override
  public void e(r1.f_2 statement, Object o) {
    // Positions 1 to 3 follow the column list in c(). A null field is bound as SQL NULL through p.
    GoodsBarrageEntity goodsBarrageEntity = (GoodsBarrageEntity) o;
    if (goodsBarrageEntity.getId() == null) {
      statement.p(1);
    } else {
      statement.i(1, goodsBarrageEntity.getId().longValue());
    }
    if (goodsBarrageEntity.getGoodsId() == null) {
      statement.p(2);
    } else {
      statement.a(2, goodsBarrageEntity.getGoodsId());
    }
    if (goodsBarrageEntity.getKey() == null) {
      statement.p(3);
    } else {
      statement.a(3, goodsBarrageEntity.getKey());
    }
  }
}
