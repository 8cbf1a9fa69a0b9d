package account.dao;

import com.norritix.zp.data.database.entity.PublishGoodsDraftEntity;

import java.util.concurrent.Callable;

/**
 * Inserts one draft for PublishGoodsDraftDaoImpl.insert. n is reached only when f returns
 * normally, while k runs in every case.
 */
public final class PublishGoodsDraftInsertCallable implements Callable<Object> {
  public final PublishGoodsDraftDaoImpl dao;
  public final PublishGoodsDraftEntity entity;

  public PublishGoodsDraftInsertCallable(PublishGoodsDraftDaoImpl publishGoodsDraftDaoImpl, PublishGoodsDraftEntity entity) {
    this.dao = publishGoodsDraftDaoImpl;
    this.entity = entity;
  }

  @Override
  public Object call() throws Exception {
    PublishGoodsDraftDaoImpl dao = this.dao;
    n1.r_2 database = dao.database;
    database.c();
    try {
      dao.insertAdapter.f(entity);
      database.n();
      return xe.o.a;
    } finally {
      database.k();
    }
  }
}
