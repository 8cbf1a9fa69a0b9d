package account.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class AccountUpdateCallable implements java.util.concurrent.Callable {
    public final AccountDaoImpl dao;
    public final com.norritix.zp.data.database.entity.AccountEntity entity;

    public AccountUpdateCallable(AccountDaoImpl _dao, com.norritix.zp.data.database.entity.AccountEntity _entity) {
        this.dao = _dao;
        this.entity = _entity;
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() throws Exception {
        AccountDaoImpl accountDaoImpl = dao;
        RoomDatabase database = accountDaoImpl.database;
        // beginTransaction() is called before the try, so endTransaction() in the outer finally
        // pairs with it on every path
        // after it.
        database.beginTransaction();
        try {
            AccountUpdateAdapter updateAdapter = accountDaoImpl.updateAdapter;
            // The statement from acquire() goes back through release() in the inner finally even
            // if binding or executeUpdateDelete() throws. That happens before the outer finally
            // runs endTransaction().
            SupportSQLiteStatement statement = updateAdapter.acquire();
            try {
                updateAdapter.bind(statement, entity);
                statement.executeUpdateDelete();
            } finally {
                updateAdapter.release(statement);
            }
            // setTransactionSuccessful() is reached only when executeUpdateDelete() completes
            // without throwing.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
