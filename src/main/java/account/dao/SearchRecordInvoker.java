package account.dao;

import com.norritix.zp.data.database.entity.SearchRecordEntity;

/**
 * Passes its single argument, cast to bf.d_2, to storeSearchRecord together with the held dao and
 * entity. Any other argument type throws ClassCastException.
 */
public final class SearchRecordInvoker implements kf.l_2 {
  public final ImageEngineHolder dao;
  public final SearchRecordEntity entity;

  public SearchRecordInvoker(ImageEngineHolder searchRecordDaoImpl, SearchRecordEntity searchRecordEntity) {
    this.dao = searchRecordDaoImpl;
    this.entity = searchRecordEntity;
  }

  @Override
  public Object invoke(Object obj) {
    ImageEngineHolder dao = this.dao;
    return SearchRecordRepository.storeSearchRecord(dao, this.entity, (bf.d_2) obj);
  }
}
