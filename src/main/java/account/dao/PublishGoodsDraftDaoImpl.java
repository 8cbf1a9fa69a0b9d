package account.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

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
  public final RoomDatabase database;
  public final PublishGoodsDraftInsertAdapter insertAdapter;
  public final PublishGoodsDraftDeleteQuery deleteAdapter;
  public final StringListConverter converter = new StringListConverter();

  public PublishGoodsDraftDaoImpl(ZpDatabase database) {
    this.database = database;
    this.insertAdapter = new PublishGoodsDraftInsertAdapter(this, database);
    this.deleteAdapter = new PublishGoodsDraftDeleteQuery(database);
  }

  @Override
  public Object insert(PublishGoodsDraftEntity publishGoodsDraftEntity, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, new PublishGoodsDraftInsertCallable(this, publishGoodsDraftEntity), continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        SupportSQLiteStatement statement = deleteAdapter.acquire();
        // The statement from acquire() is given back through release in finally, after
        // endTransaction, even if the delete throws.
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAdapter.release(statement);
        }
      }
    };
    return CoroutinesRoom.execute(this.database, true, callable, continuation);
  }

  @Override
  public Object saveDraft(PublishGoodsDraftEntity publishGoodsDraftEntity, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(this.database, (Continuation<? super Unit> c) -> PublishGoodsDraftDaoImpl.super.saveDraft(publishGoodsDraftEntity, c), continuation);
  }

  @Override
  public Object getDraft(Continuation<? super PublishGoodsDraftEntity> continuation) {
    // With more than one row, LIMIT 1 without ORDER BY does not fix which row comes back.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM publish_goods_draft LIMIT 1", 0);
    Callable callable = new Callable() {
      @Override
      public final Object call() throws Exception {
        Cursor query = DBUtil.query(database, statement, false, null);
        PublishGoodsDraftEntity entity = null;
        try {
          int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
          int videoIndex = CursorUtil.getColumnIndexOrThrow(query, "video");
          int imagesIndex = CursorUtil.getColumnIndexOrThrow(query, "images");
          int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
          int qualityLevelIndex = CursorUtil.getColumnIndexOrThrow(query, "qualityLevel");
          int priceLevelIndex = CursorUtil.getColumnIndexOrThrow(query, "priceLevel");
          int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
          int planIndex = CursorUtil.getColumnIndexOrThrow(query, "plan");
          int privacyIndex = CursorUtil.getColumnIndexOrThrow(query, "privacy");
          int weightIndex = CursorUtil.getColumnIndexOrThrow(query, "weight");
          int provinceIndex = CursorUtil.getColumnIndexOrThrow(query, "province");
          int cityIndex = CursorUtil.getColumnIndexOrThrow(query, "city");
          int districtIndex = CursorUtil.getColumnIndexOrThrow(query, "district");
          int randomLevelIndex = CursorUtil.getColumnIndexOrThrow(query, "randomLevel");
          int anonymousIndex = CursorUtil.getColumnIndexOrThrow(query, "anonymous");
          int shareToCommunityIndex = CursorUtil.getColumnIndexOrThrow(query, "shareToCommunity");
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
          statement.release();
        }
        return entity;
      }
    };
    return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), callable, continuation);
  }
}
