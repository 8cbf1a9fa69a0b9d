package account.dao;

public final class AccountStatementCallable implements java.util.concurrent.Callable {
    public final AccountDaoImpl dao;

    public AccountStatementCallable(AccountDaoImpl _dao) {
        this.dao = _dao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        AccountDaoImpl accountDaoImpl = dao;
        n1.z_2 sharedStatement = accountDaoImpl.statement;
        // The statement is taken before c() and returned with d() only after k() in the finally.
        // It is handed back even when N() throws.
        r1.f_2 boundStatement = sharedStatement.a();
        n1.r_2 database = accountDaoImpl.database;
        database.c();
        try {
            boundStatement.N();
            database.n();
            return xe.o.a;
        } finally {
            database.k();
            sharedStatement.d(boundStatement);
        }
    }
}
