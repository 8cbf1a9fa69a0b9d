/*
 * Builds cursors for a support-library query by first binding the query's arguments onto the
 * framework query program.
 */
package cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final androidx.sqlite.db.SupportSQLiteQuery queryListener;

    public QueryCursorFactory(androidx.sqlite.db.SupportSQLiteQuery query) {
        this.queryListener = query;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
        androidx.sqlite.db.SupportSQLiteQuery query = this.queryListener;
        Intrinsics.checkNotNullParameter(query, "$query");
        Intrinsics.checkNotNull(sqliteQuery);
        // Binding has to come before the cursor is created, because the cursor runs the query with
        // whatever arguments are bound on sqliteQuery at that point. A null sqliteQuery is stopped
        // by the check just above.
        query.bindTo(new FrameworkSQLiteProgram(sqliteQuery));
        return new SQLiteCursor(driver, editTable, sqliteQuery);
    }
}
