package account.dao;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity;

import java.util.Collection;

import org.json.JSONArray;

/**
 * Binds a PublishGoodsDraftEntity to the 16 placeholders of c(), in the column order listed there.
 */
public final class PublishGoodsDraftInsertAdapter extends n1.h_2 {
  public final PublishGoodsDraftDaoImpl dao;

  public PublishGoodsDraftInsertAdapter(PublishGoodsDraftDaoImpl publishGoodsDraftDaoImpl, ZpDatabase database) {
    super(database, 1);
    this.dao = publishGoodsDraftDaoImpl;
  }

  @Override
  public String c() {
    return "INSERT OR REPLACE INTO `publish_goods_draft` (`id`,`video`,`images`,`content`,`qualityLevel`,`priceLevel`,`type`,`plan`,`privacy`,`weight`,`province`,`city`,`district`,`randomLevel`,`anonymous`,`shareToCommunity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void e(r1.f_2 statement, Object o) {
    PublishGoodsDraftEntity publishGoodsDraftEntity = (PublishGoodsDraftEntity) o;
    if (publishGoodsDraftEntity.getId() == null) {
      statement.p(1);
    } else {
      statement.i(1, publishGoodsDraftEntity.getId().longValue());
    }
    if (publishGoodsDraftEntity.getVideo() == null) {
      statement.p(2);
    } else {
      statement.a(2, publishGoodsDraftEntity.getVideo());
    }
    // Lists are stored as JSON arrays; an empty string is bound when serialization fails.
    lf.j_2.f(publishGoodsDraftEntity.getImages(), "list");
    JSONArray imagesArray = null;

    try {
      // A two-item list gives text such as ["a.jpg","b.jpg"]. getDraft turns the column back into
      // a list with StringListConverter.toList, so both sides must agree on this format.
      imagesArray = new JSONArray((Collection) publishGoodsDraftEntity.getImages());
    } catch (Exception ignored) {
    }
    String imagesJson = imagesArray != null ? imagesArray.toString() : null;
    if (imagesJson == null) {
      imagesJson = "";
    }
    statement.a(3, imagesJson);
    if (publishGoodsDraftEntity.getContent() == null) {
      statement.p(4);
    } else {
      statement.a(4, publishGoodsDraftEntity.getContent());
    }
    if (publishGoodsDraftEntity.getQualityLevel() == null) {
      statement.p(5);
    } else {
      statement.a(5, publishGoodsDraftEntity.getQualityLevel());
    }
    if (publishGoodsDraftEntity.getPriceLevel() == null) {
      statement.p(6);
    } else {
      statement.a(6, publishGoodsDraftEntity.getPriceLevel());
    }
    lf.j_2.f(publishGoodsDraftEntity.getType(), "list");
    JSONArray typeArray = null;

    try {
      // Same conversion as for images, stored in column 7.
      typeArray = new JSONArray((Collection) publishGoodsDraftEntity.getType());
    } catch (Exception ignored) {
    }
    String typeJson = typeArray != null ? typeArray.toString() : null;
    if (typeJson == null) {
      typeJson = "";
    }
    statement.a(7, typeJson);
    if (publishGoodsDraftEntity.getPlan() == null) {
      statement.p(8);
    } else {
      // plan and privacy are nullable Integers widened to long, and null stays SQL NULL.
      statement.i(8, (long) publishGoodsDraftEntity.getPlan().intValue());
    }
    if (publishGoodsDraftEntity.getPrivacy() == null) {
      statement.p(9);
    } else {
      statement.i(9, (long) publishGoodsDraftEntity.getPrivacy().intValue());
    }
    // weight is a primitive, so this column is always bound and never NULL.
    statement.i(10, (long) publishGoodsDraftEntity.getWeight());
    if (publishGoodsDraftEntity.getProvince() == null) {
      statement.p(11);
    } else {
      statement.a(11, publishGoodsDraftEntity.getProvince());
    }
    if (publishGoodsDraftEntity.getCity() == null) {
      statement.p(12);
    } else {
      statement.a(12, publishGoodsDraftEntity.getCity());
    }
    if (publishGoodsDraftEntity.getDistrict() == null) {
      statement.p(13);
    } else {
      statement.a(13, publishGoodsDraftEntity.getDistrict());
    }
    if (publishGoodsDraftEntity.getRandomLevel() == null) {
      statement.p(14);
    } else {
      statement.a(14, publishGoodsDraftEntity.getRandomLevel());
    }
    // Booleans are stored as 1 or 0, and getDraft reads any nonzero value as true.
    statement.i(15, publishGoodsDraftEntity.getAnonymous() ? 1 : 0);
    statement.i(16, publishGoodsDraftEntity.getShareToCommunity() ? 1 : 0);
  }
}
