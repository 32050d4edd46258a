/*
 * Stores and reads jockey statistics rows in the Jockey table, matched for delete, update and
 * lookup by personId, brisCode, raceNumber and programNumber. The constructor builds an insert, a
 * delete and an update adapter plus a shared delete-by-date statement on one RoomDatabase. Each
 * public method runs one of them between beginTransaction and endTransaction or issues a one-off
 * SELECT. Blocking methods refuse to run inside a suspending transaction, while suspending ones
 * pass their work to CoroutinesRoom.execute. deleteRows keeps only rows whose raceDate equals the
 * value given, and findRow narrows the four key columns further by raceDate.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.HandicappingStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Extends ResultRowDao, whose own insertIfNew is reached through insertViaSuper so that it can run
 * within a transaction opened here.
 */
public final class JockeyDao extends ResultRowDao {
    private final RoomDatabase database;
    /**
     * Seven-column insert under INSERT OR IGNORE; a row that conflicts with an existing key is
     * skipped, and its id is reported as -1.
     */
    private final EntityInsertionAdapter<HandicappingStats.JockeyStats> insertionAdapter;
    /**
     * Matches on four columns with =; a null brisCode or programNumber binds NULL, which never
     * matches, so such a record deletes nothing.
     */
    private final EntityDeletionOrUpdateAdapter<HandicappingStats.JockeyStats> deletionAdapter;
    /**
     * Overwrites all seven columns of the row matching the four key columns; with no match,
     * nothing changes and no error is raised.
     */
    private final EntityDeletionOrUpdateAdapter<HandicappingStats.JockeyStats> updateAdapter;
    /**
     * Compiled once and shared by every deleteRows call through acquire and release.
     */
    private final SharedSQLiteStatement deleteOldStatement;

    public JockeyDao(@NonNull RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<HandicappingStats.JockeyStats>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Bind positions follow this column list: 1 is personId, 2 brisCode, 3 raceNumber
                // and 4 programNumber, then name, statsDuration and raceDate at 5 to 7.
                return "INSERT OR IGNORE INTO `Jockey` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, HandicappingStats.JockeyStats entity) {
                // getId fills the personId column.
                statement.bindLong(1, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                // raceNumber is bound as a number with no null check, so it is never bound as
                // NULL.
                statement.bindLong(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getStatsDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStatsDuration());
                }
                if (entity.getRaceDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRaceDate());
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<HandicappingStats.JockeyStats>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `Jockey` WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, HandicappingStats.JockeyStats entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                statement.bindLong(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<HandicappingStats.JockeyStats>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // The key columns appear in SET at positions 1 to 4 and in WHERE at 8 to 11, both
                // filled from the same record. For personId 7 and race 3, the matched row keeps
                // personId 7 and raceNumber 3.
                return "UPDATE OR ABORT `Jockey` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement,
                    HandicappingStats.JockeyStats entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                statement.bindLong(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
                if (entity.getName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getName());
                }
                if (entity.getStatsDuration() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getStatsDuration());
                }
                if (entity.getRaceDate() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getRaceDate());
                }
                // From here the bindings repeat the key for the WHERE clause; they must use the
                // same getters as positions 1 to 4, or the matched row would be given a different
                // key.
                statement.bindLong(8, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getBrisCode());
                }
                statement.bindLong(10, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getProgramNumber());
                }
            }
        };
        deleteOldStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Keeps only rows whose raceDate equals the bound value. Comparisons with NULL are
                // never true, so rows with a NULL date survive and a null argument deletes
                // nothing.
                String _query = "DELETE FROM Jockey WHERE raceDate <> ?";
                return _query;
            }
        };
    }

    /**
     * Empty because every column is bound and read as a plain number or text, so no converter
     * class is involved.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Calls the base class implementation; used from inside the transaction below.
    private Object insertViaSuper(final HandicappingStats.JockeyStats newData,
            Continuation<? super Unit> $completion) {
        // super is required: calling insertIfNew on this object would re-enter the override below
        // and recurse without end.
        return super.insertIfNew(newData, $completion);
    }

    /**
     * Blocking single insert that returns the new row id, or -1 when the row is ignored because
     * its key exists.
     */
    @Override
    public long insert(final HandicappingStats.JockeyStats newData) {
        // If the insert throws, setTransactionSuccessful is skipped and only the finally block runs endTransaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(newData);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts each item under INSERT OR IGNORE in one transaction and runs no SELECT; the ids come
     * back in input order, with -1 marking each skipped duplicate.
     */
    @Override
    public List<Long> lookupIds(final List<? extends HandicappingStats.JockeyStats> summaries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            List<Long> _result = insertionAdapter.insertAndReturnIdsList(summaries);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocking update; the argument's four key fields select the row, and its other fields
     * overwrite that row's values.
     */
    @Override
    public void update(final HandicappingStats.JockeyStats oldData) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(oldData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Suspending update on the transaction executor with its own transaction, so a failing UPDATE
     * OR ABORT leaves nothing committed.
     */
    @Nullable
    @Override
    public Object updateSuspend(final HandicappingStats.JockeyStats oldData,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handle(oldData);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Runs the base class implementation within a database transaction.
    @Nullable
    @Override
    public Object insertIfNew(final HandicappingStats.JockeyStats newData,
            Continuation<? super Unit> $completion) {
        // The base method's work on this database shares one transaction, which commits only if
        // that method completes without throwing.
        return RoomDatabaseKt.withTransaction(database, (continuation) -> {
            return insertViaSuper(newData, continuation);
        }, $completion);
    }

    /**
     * Suspending batch insert; the result lines up with the input list, with -1 for each ignored
     * item.
     */
    @Nullable
    @Override
    public Object insertAllAndGetIds(final List<? extends HandicappingStats.JockeyStats> summaries,
            Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                database.beginTransaction();
                try {
                    List<Long> _result = insertionAdapter.insertAndReturnIdsList(summaries);
                    database.setTransactionSuccessful();
                    return _result;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Updates each item by key rather than inserting it; an item with no existing row is left
     * unwritten, and a failure partway rolls back the whole list.
     */
    @Override
    public void insertAll(final List<? extends HandicappingStats.JockeyStats> summaries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(summaries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Suspending version of insertAll with the same update-by-key behaviour.
     */
    @Nullable
    @Override
    public Object insertItems(final List<? extends HandicappingStats.JockeyStats> summaries,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    updateAdapter.handleMultiple(summaries);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes rows whose raceDate is not the given date; the shared statement is acquired and
     * bound on the executor thread and released in the outer finally.
     */
    @Nullable
    @Override
    public Object deleteRows(final String oldDate,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
                int _argIndex = 1;
                if (oldDate == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, oldDate);
                }
                try {
                    database.beginTransaction();
                    try {
                        // The row count from the delete is discarded.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteOldStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Fetches the row matching the four key columns and raceDate, or null. Any null string
     * argument binds NULL and gives null, since = never matches NULL.
     */
    @Nullable
    @Override
    public Object findRow(final long id, final String brisCode, final int raceNumber,
            final String programNumber, final String raceDate,
            Continuation<? super HandicappingStats.JockeyStats> $completion) {
        final String _sql = "SELECT * FROM Jockey WHERE personId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
        // 5 is the placeholder count, and the argument positions follow the order of the WHERE
        // clause.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        _argIndex = 2;
        if (brisCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, brisCode);
        }
        _argIndex = 3;
        _statement.bindLong(_argIndex, raceNumber);
        _argIndex = 4;
        if (programNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, programNumber);
        }
        _argIndex = 5;
        if (raceDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, raceDate);
        }
        // Lets cancelling the coroutine abort the read; inTransaction false sends it to the query
        // executor.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HandicappingStats.JockeyStats>() {
            @Override
            @Nullable
            public HandicappingStats.JockeyStats call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // personId is read back into the id field, matching getId on the write side.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
                    final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
                    final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
                    final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfStatsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "statsDuration");
                    final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
                    final HandicappingStats.JockeyStats _result;
                    // An empty cursor leads to the null branch; if more rows match, only the first
                    // is read.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpBrisCode;
                        if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                            _tmpBrisCode = null;
                        } else {
                            _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
                        }
                        final int _tmpRaceNumber;
                        // raceNumber is read with getInt and no null check, matching how it is
                        // always bound as a number.
                        _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
                        final String _tmpProgramNumber;
                        if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
                            _tmpProgramNumber = null;
                        } else {
                            _tmpProgramNumber = _cursor.getString(_cursorIndexOfProgramNumber);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpStatsDuration;
                        if (_cursor.isNull(_cursorIndexOfStatsDuration)) {
                            _tmpStatsDuration = null;
                        } else {
                            _tmpStatsDuration = _cursor.getString(_cursorIndexOfStatsDuration);
                        }
                        final String _tmpRaceDate;
                        if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                            _tmpRaceDate = null;
                        } else {
                            _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
                        }
                        // Argument order must match the JockeyStats constructor; swapping two
                        // string arguments would still compile but fill the wrong fields.
                        _result = new HandicappingStats.JockeyStats(_tmpId, _tmpBrisCode, _tmpRaceNumber, _tmpProgramNumber, _tmpName, _tmpStatsDuration, _tmpRaceDate);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before _statement.release() on every path, including when a
                    // getter throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

  /**
   * Suspending delete by the four key columns; other fields are not read, and a missing row
   * deletes nothing.
   */
  @Override
  public Object delete(final HandicappingStats.JockeyStats item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          deletionAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert that returns the boxed row id, or -1 when INSERT OR IGNORE skips the
   * row.
   */
  @Override
  public Object insertItem(final HandicappingStats.JockeyStats item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          final Long _result = insertionAdapter.insertAndReturnId(item);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
