package account.dao;

import androidx.room.RoomDatabase;
import kotlin.Unit;

public final class AccountInsertCallable implements java.util.concurrent.Callable {
    public final AccountDaoImpl dao;
    public final com.norritix.zp.data.database.entity.AccountEntity entity;

    public AccountInsertCallable(AccountDaoImpl _dao, com.norritix.zp.data.database.entity.AccountEntity _entity) {
        this.dao = _dao;
        this.entity = _entity;
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() throws Exception {
        RoomDatabase database = dao.database;
        // endTransaction() sits in finally, so it runs even when the insert throws.
        // setTransactionSuccessful() is reached only after insert() returns normally.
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
