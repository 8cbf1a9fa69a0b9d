package account.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one draft for PublishGoodsDraftDaoImpl.insert. setTransactionSuccessful is reached only
 * when insert returns normally, while endTransaction runs in every case.
 */
public final class PublishGoodsDraftInsertCallable implements Callable<Unit> {
  public final PublishGoodsDraftDaoImpl dao;
  public final PublishGoodsDraftEntity entity;

  public PublishGoodsDraftInsertCallable(PublishGoodsDraftDaoImpl publishGoodsDraftDaoImpl, PublishGoodsDraftEntity entity) {
    this.dao = publishGoodsDraftDaoImpl;
    this.entity = entity;
  }

  @Override
  public Unit call() throws Exception {
    PublishGoodsDraftDaoImpl dao = this.dao;
    RoomDatabase database = dao.database;
    database.beginTransaction();
    try {
      dao.insertAdapter.insert(entity);
      database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      database.endTransaction();
    }
  }
}
