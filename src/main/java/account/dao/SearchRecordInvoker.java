package account.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.norritix.zp.data.database.entity.SearchRecordEntity;

/**
 * Passes its single argument, cast to Continuation, to the inherited saveSearchRecord of the held
 * dao, together with the entity. Any other argument type throws ClassCastException.
 */
public final class SearchRecordInvoker implements Function1 {
  public final SearchRecordDaoImpl dao;
  public final SearchRecordEntity entity;

  public SearchRecordInvoker(SearchRecordDaoImpl searchRecordDaoImpl, SearchRecordEntity searchRecordEntity) {
    this.dao = searchRecordDaoImpl;
    this.entity = searchRecordEntity;
  }

  @Override
  public Object invoke(Object obj) {
    SearchRecordDaoImpl dao = this.dao;
    return dao.superSaveSearchRecord(this.entity, (Continuation) obj);
  }
}
