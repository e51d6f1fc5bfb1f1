// Stand-in for a merged lambda class of datatransport's SQLiteEventStore (not served): reads transport context rows.
package androidx.constraintlayout.core.state;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

import persistence.CursorUtil;

public final class FunctionDispatcher {
    /** Reads every row of the cursor (_id, backend_name, priority, extras) into a list of values. */
    public static final CursorUtil.Function CONTEXT_READER = new CursorUtil.Function() {
        @Override
        public Object apply(Object input) {
            Cursor cursor = (Cursor) input;
            List<ContentValues> contexts = new ArrayList<>();
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                contexts.add(values);
            }
            return contexts;
        }
    };

    private FunctionDispatcher() {
    }
}
