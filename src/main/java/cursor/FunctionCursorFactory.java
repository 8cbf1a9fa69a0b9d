/*
 * Turns a four-argument function into a SQLite cursor factory, so the database calls that function
 * with its own arguments each time a query needs a cursor.
 */
package cursor;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Function4 function;

    public FunctionCursorFactory(Function4 function) {
        this.function = function;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        Function4 function = this.function;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The result is cast to Cursor, so a function that returns any other type fails here with
        // ClassCastException.
        return (Cursor) function.invoke(database, driver, editTable, query);
    }
}
