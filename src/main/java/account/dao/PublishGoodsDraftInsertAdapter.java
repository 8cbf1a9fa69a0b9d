package account.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity;

import java.util.Collection;

import org.json.JSONArray;

/**
 * Binds a PublishGoodsDraftEntity to the 16 placeholders of createQuery(), in the column order listed there.
 */
public final class PublishGoodsDraftInsertAdapter extends EntityInsertionAdapter {
  public final PublishGoodsDraftDaoImpl dao;

  public PublishGoodsDraftInsertAdapter(PublishGoodsDraftDaoImpl publishGoodsDraftDaoImpl, ZpDatabase database) {
    super(database);
    this.dao = publishGoodsDraftDaoImpl;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `publish_goods_draft` (`id`,`video`,`images`,`content`,`qualityLevel`,`priceLevel`,`type`,`plan`,`privacy`,`weight`,`province`,`city`,`district`,`randomLevel`,`anonymous`,`shareToCommunity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, Object o) {
    PublishGoodsDraftEntity publishGoodsDraftEntity = (PublishGoodsDraftEntity) o;
    if (publishGoodsDraftEntity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, publishGoodsDraftEntity.getId().longValue());
    }
    if (publishGoodsDraftEntity.getVideo() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, publishGoodsDraftEntity.getVideo());
    }
    // Lists are stored as JSON arrays; an empty string is bound when serialization fails.
    Intrinsics.checkNotNullParameter(publishGoodsDraftEntity.getImages(), "list");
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
    statement.bindString(3, imagesJson);
    if (publishGoodsDraftEntity.getContent() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, publishGoodsDraftEntity.getContent());
    }
    if (publishGoodsDraftEntity.getQualityLevel() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, publishGoodsDraftEntity.getQualityLevel());
    }
    if (publishGoodsDraftEntity.getPriceLevel() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, publishGoodsDraftEntity.getPriceLevel());
    }
    Intrinsics.checkNotNullParameter(publishGoodsDraftEntity.getType(), "list");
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
    statement.bindString(7, typeJson);
    if (publishGoodsDraftEntity.getPlan() == null) {
      statement.bindNull(8);
    } else {
      // plan and privacy are nullable Integers widened to long, and null stays SQL NULL.
      statement.bindLong(8, (long) publishGoodsDraftEntity.getPlan().intValue());
    }
    if (publishGoodsDraftEntity.getPrivacy() == null) {
      statement.bindNull(9);
    } else {
      statement.bindLong(9, (long) publishGoodsDraftEntity.getPrivacy().intValue());
    }
    // weight is a primitive, so this column is always bound and never NULL.
    statement.bindLong(10, (long) publishGoodsDraftEntity.getWeight());
    if (publishGoodsDraftEntity.getProvince() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, publishGoodsDraftEntity.getProvince());
    }
    if (publishGoodsDraftEntity.getCity() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, publishGoodsDraftEntity.getCity());
    }
    if (publishGoodsDraftEntity.getDistrict() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, publishGoodsDraftEntity.getDistrict());
    }
    if (publishGoodsDraftEntity.getRandomLevel() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, publishGoodsDraftEntity.getRandomLevel());
    }
    // Booleans are stored as 1 or 0, and getDraft reads any nonzero value as true.
    statement.bindLong(15, publishGoodsDraftEntity.getAnonymous() ? 1 : 0);
    statement.bindLong(16, publishGoodsDraftEntity.getShareToCommunity() ? 1 : 0);
  }
}
