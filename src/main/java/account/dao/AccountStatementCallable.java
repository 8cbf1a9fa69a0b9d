package account.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

public final class AccountStatementCallable implements java.util.concurrent.Callable {
    public final AccountDaoImpl dao;

    public AccountStatementCallable(AccountDaoImpl _dao) {
        this.dao = _dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        AccountDaoImpl accountDaoImpl = dao;
        SharedSQLiteStatement sharedStatement = accountDaoImpl.statement;
        // The statement is acquired before beginTransaction() and released only after
        // endTransaction() in the finally. It is handed back even when executeUpdateDelete() throws.
        SupportSQLiteStatement boundStatement = sharedStatement.acquire();
        RoomDatabase database = accountDaoImpl.database;
        database.beginTransaction();
        try {
            boundStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            sharedStatement.release(boundStatement);
        }
    }
}
