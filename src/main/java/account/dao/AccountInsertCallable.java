package account.dao;

public final class AccountInsertCallable implements java.util.concurrent.Callable {
    public final AccountDaoImpl dao;
    public final com.norritix.zp.data.database.entity.AccountEntity entity;

    public AccountInsertCallable(AccountDaoImpl _dao, com.norritix.zp.data.database.entity.AccountEntity _entity) {
        this.dao = _dao;
        this.entity = _entity;
    }

    @Override // java.util.concurrent.Callable
    public final java.lang.Object call() throws Exception {
        n1.r_2 database = dao.database;
        // k() sits in finally, so it runs even when the insert throws. n() is reached only after
        // f() returns normally.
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
