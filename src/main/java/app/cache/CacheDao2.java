/*
 * Stores and reads CacheTimeEntry rows in the Room table `cache`, keyed by `id`, with
 * `dateOfDownload` kept as a long. The long comes from the shared ClubcardTypeConverters instance:
 * insert writes it through localDateToEpochDay, and findById turns it back into a LocalDate with
 * epochDayToLocalDate. insert writes inside a transaction through the insertion adapter; findById
 * runs a one-argument query and rebuilds a single entry, or returns null.
 */
package app.cache;

import android.database.Cursor;

import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.database.ClubcardTypeConverters;

import org.threeten.bp.LocalDate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDao2 implements CacheDao {

    private final RoomDatabase database;

    private final EntityInsertionAdapter<CacheTimeEntry> insertAdapter;

    private final ClubcardTypeConverters dateConverter = new ClubcardTypeConverters();

    public CacheDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CacheTimeEntry>(database) {

            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites an existing row with the same id instead of failing
                // on the key conflict.
                return "INSERT OR REPLACE INTO `cache` (`id`,`dateOfDownload`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CacheTimeEntry value) {
                // Placeholders are numbered from 1 in the column order of the query: 1 is id, 2 is
                // dateOfDownload.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, dateConverter.localDateToEpochDay(value.getDateOfDownload()));
            }
        };
    }

    @Override
    public void insert(CacheTimeEntry cacheEntry) {
        database.assertNotSuspendingTransaction();
        // endTransaction in the finally block commits only if setTransactionSuccessful was
        // reached, so an exception from the adapter rolls back the write.
        database.beginTransaction();
        try {
            insertAdapter.insert(cacheEntry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Nullable
    @Override
    public CacheTimeEntry findById(long cacheId) {
        final String sql = "SELECT * FROM cache WHERE id = ?";
        // The pooled query holds one argument slot, and it is released in the finally block after
        // the cursor closes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 1);

        query.bindLong(1, cacheId);
        database.assertNotSuspendingTransaction();

        CacheTimeEntry result = null;
        Cursor cursorResult = DBUtil.query(database, query, false, null);
        try {
            // getColumnIndexOrThrow throws if the column is missing from the result.
            final int itemIdCol = CursorUtil.getColumnIndexOrThrow(cursorResult, "id");
            final int dateOfDownloadCol = CursorUtil.getColumnIndexOrThrow(cursorResult, "dateOfDownload");

            // Only the first row is read, because id is the key. With no row, result stays null.
            if (cursorResult.moveToFirst()) {
                final long id = cursorResult.getLong(itemIdCol);
                final long date = cursorResult.getLong(dateOfDownloadCol);
                final LocalDate downloadDate = dateConverter.epochDayToLocalDate(date);

                result = new CacheTimeEntry(id, downloadDate);
            }
        } finally {
            cursorResult.close();
            query.release();
        }
        return result;
    }
}
