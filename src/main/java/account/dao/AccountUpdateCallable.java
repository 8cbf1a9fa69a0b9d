package account.dao;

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
        n1.r_2 database = accountDaoImpl.database;
        // c() is called before the try, so k() in the outer finally pairs with it on every path
        // after it.
        database.c();
        try {
            AccountUpdateAdapter updateAdapter = accountDaoImpl.updateAdapter;
            // The statement from a() goes back through d() in the inner finally even if binding or
            // N() throws. That happens before the outer finally runs k().
            r1.f_2 statement = updateAdapter.a();
            try {
                updateAdapter.e(statement, entity);
                statement.N();
            } finally {
                updateAdapter.d(statement);
            }
            // n() is reached only when N() completes without throwing.
            database.n();
            return xe.o.a;
        } finally {
            database.k();
        }
    }
}
