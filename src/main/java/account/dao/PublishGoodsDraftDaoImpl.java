package account.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.norritix.zp.data.database.ZpDatabase;
import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity;

import converter.StringListConverter;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Draft storage for publishing goods, and getDraft reads at most one row of publish_goods_draft.
 */
public final class PublishGoodsDraftDaoImpl extends PublishDraftRepository {
  public final n1.r_2 database;
  public final PublishGoodsDraftInsertAdapter insertAdapter;
  public final PublishGoodsDraftDeleteQuery deleteAdapter;
  public final StringListConverter converter = new StringListConverter();

  public PublishGoodsDraftDaoImpl(ZpDatabase database) {
    this.database = database;
    this.insertAdapter = new PublishGoodsDraftInsertAdapter(this, database);
    this.deleteAdapter = new PublishGoodsDraftDeleteQuery(database);
  }

  @Override
  public Object insert(PublishGoodsDraftEntity publishGoodsDraftEntity, DraftSaveContinuation continuation) {
    return androidx.databinding.a_2.j(this.database, new PublishGoodsDraftInsertCallable(this, publishGoodsDraftEntity), continuation);
  }

  @Override
  public Object deleteAll(bf.d_2<? super xe.o> continuation) {
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        r1.f_2 statement = deleteAdapter.a();
        // The statement from a() is given back through d in finally, after k, even if N throws.
        database.c();
        try {
          statement.N();
          database.n();
          return xe.o.a;
        } finally {
          database.k();
          deleteAdapter.d(statement);
        }
      }
    };
    return androidx.databinding.a_2.j(this.database, callable, continuation);
  }

  @Override
  public Object saveDraft(PublishGoodsDraftEntity publishGoodsDraftEntity, bf.d_2<? super xe.o> continuation) {
    return n1.t_2.a(this.database, new PublishHideBottomBarNode(this, 1, publishGoodsDraftEntity), continuation);
  }

  @Override
  public Object getDraft(bf.d_2<? super PublishGoodsDraftEntity> continuation) {
    // With more than one row, LIMIT 1 without ORDER BY does not fix which row comes back.
    n1.v_2 statement = n1.v_2.d(0, "SELECT * FROM publish_goods_draft LIMIT 1");
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        Cursor query = g6.b_2.M(database, statement);
        PublishGoodsDraftEntity entity = null;
        try {
          int idIndex = r4.d_2.q(query, "id");
          int videoIndex = r4.d_2.q(query, "video");
          int imagesIndex = r4.d_2.q(query, "images");
          int contentIndex = r4.d_2.q(query, "content");
          int qualityLevelIndex = r4.d_2.q(query, "qualityLevel");
          int priceLevelIndex = r4.d_2.q(query, "priceLevel");
          int typeIndex = r4.d_2.q(query, "type");
          int planIndex = r4.d_2.q(query, "plan");
          int privacyIndex = r4.d_2.q(query, "privacy");
          int weightIndex = r4.d_2.q(query, "weight");
          int provinceIndex = r4.d_2.q(query, "province");
          int cityIndex = r4.d_2.q(query, "city");
          int districtIndex = r4.d_2.q(query, "district");
          int randomLevelIndex = r4.d_2.q(query, "randomLevel");
          int anonymousIndex = r4.d_2.q(query, "anonymous");
          int shareToCommunityIndex = r4.d_2.q(query, "shareToCommunity");
          // An empty table leaves entity null rather than producing an empty draft.
          if (query.moveToFirst()) {
            Long id = query.isNull(idIndex) ? null : Long.valueOf(query.getLong(idIndex));
            String video = query.isNull(videoIndex) ? null : query.getString(videoIndex);
            // images and type hold the JSON text written by PublishGoodsDraftInsertAdapter and are
            // passed raw, or as null, to toList.
            List images = StringListConverter.toList(query.isNull(imagesIndex) ? null : query.getString(imagesIndex));
            String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
            String qualityLevel = query.isNull(qualityLevelIndex) ? null : query.getString(qualityLevelIndex);
            String priceLevel = query.isNull(priceLevelIndex) ? null : query.getString(priceLevelIndex);
            List type = StringListConverter.toList(query.isNull(typeIndex) ? null : query.getString(typeIndex));
            // plan and privacy keep NULL as null, while weight, anonymous and shareToCommunity are
            // read with getInt and have no null state.
            Integer plan = query.isNull(planIndex) ? null : Integer.valueOf(query.getInt(planIndex));
            Integer privacy = query.isNull(privacyIndex) ? null : Integer.valueOf(query.getInt(privacyIndex));
            int weight = query.getInt(weightIndex);
            String province = query.isNull(provinceIndex) ? null : query.getString(provinceIndex);
            String city = query.isNull(cityIndex) ? null : query.getString(cityIndex);
            String district = query.isNull(districtIndex) ? null : query.getString(districtIndex);
            String randomLevel = query.isNull(randomLevelIndex) ? null : query.getString(randomLevelIndex);
            // Any nonzero stored value maps to true, matching the 1 or 0 written on insert.
            boolean anonymous = query.getInt(anonymousIndex) != 0;
            boolean shareToCommunity = query.getInt(shareToCommunityIndex) != 0;
            entity = new PublishGoodsDraftEntity(id, video, images, content, qualityLevel, priceLevel, type, plan, privacy, weight, province, city, district, randomLevel, anonymous, shareToCommunity);
          }
        } finally {
          query.close();
          // Called after the cursor is closed, also when mapping throws.
          statement.t();
        }
        return entity;
      }
    };
    return androidx.databinding.a_2.i(this.database, new CancellationSignal(), callable, continuation);
  }
}
