/*
 * Stores and reads dam and sire detail rows in the DamSireDetails table, matched for delete,
 * update and lookup by the pair sireDamId and handicappingType. The constructor builds an insert,
 * a delete and an update adapter plus a shared delete-by-date statement, all on one RoomDatabase.
 * Each public method either runs one of these between beginTransaction and endTransaction or
 * issues a one-off SELECT. Blocking methods refuse to run inside a suspending transaction, while
 * suspending ones hand their work to CoroutinesRoom.execute. Rows are written with INSERT OR
 * IGNORE, rewritten with UPDATE OR ABORT, and purged by deleteOverrides, which keeps only rows
 * whose raceDate equals the value given.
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

import app.model.HandicappingRecord;

import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Extends HandicapOverrideDao, whose own insertIfNew is reached through insertViaSuper so that it
 * can run inside a transaction opened here.
 */
public final class DamSireDetailsDao extends HandicapOverrideDao {
    /**
     * Single database handle shared by every adapter and statement below; each transaction these
     * methods open begins and ends on it.
     */
    private final RoomDatabase database;
    /**
     * Inserts all 14 columns under INSERT OR IGNORE, so a row whose key already exists is skipped
     * rather than replaced, and the row id reported for it is -1.
     */
    private final EntityInsertionAdapter<HandicappingRecord> insertionAdapter;
    /**
     * Matches on the two key columns only; no other field of the passed record is read.
     */
    private final EntityDeletionOrUpdateAdapter<HandicappingRecord> deletionAdapter;
    /**
     * Overwrites all 14 columns of the row that matches the record's key; a record with no
     * matching row changes nothing and raises no error.
     */
    private final EntityDeletionOrUpdateAdapter<HandicappingRecord> updateAdapter;
    /**
     * Reusable compiled statement for the date purge; each use must acquire it, bind, execute and
     * then release it, in that order.
     */
    private final SharedSQLiteStatement deleteOldStatement;

    /**
     * Builds every adapter once; they keep the database reference and are reused by each call
     * below.
     */
    public DamSireDetailsDao(@NonNull RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<HandicappingRecord>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // The placeholder order fixes the bind positions used in bind: 1 is sireDamId, 2
                // handicappingType, 3 raceDate, and so on up to 14 for firstStart.
                return "INSERT OR IGNORE INTO `DamSireDetails` (`sireDamId`,`handicappingType`,`raceDate`,`horseName`,`sireName`,`damName`,`damSireName`,`color`,`sexDescription`,`foaling`,`breeder`,`whereBred`,`racePerformance`,`firstStart`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, HandicappingRecord entity) {
                // The record id fills the sireDamId column, so both names refer to the same stored
                // value.
                statement.bindLong(1, entity.getRecordId());
                // The enum is stored as text through HandicappingType.toString; a null result is
                // bound as SQL NULL instead of failing.
                final String _tmp = HandicappingType.toString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // Every nullable text field follows the same rule: null becomes SQL NULL, and any
                // other string is bound unchanged.
                if (entity.getRaceDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRaceDate());
                }
                if (entity.getHorseName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHorseName());
                }
                if (entity.getSireName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSireName());
                }
                if (entity.getDamName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDamName());
                }
                if (entity.getDamSireName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDamSireName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getSexDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSexDescription());
                }
                if (entity.getFoaling() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFoaling());
                }
                if (entity.getBreeder() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getBreeder());
                }
                if (entity.getWhereBred() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getWhereBred());
                }
                if (entity.getRacePerformance() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRacePerformance());
                }
                if (entity.getFirstStart() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getFirstStart());
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<HandicappingRecord>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Both conditions use =, so a record whose type converts to null binds NULL,
                // matches no row and deletes nothing.
                return "DELETE FROM `DamSireDetails` WHERE `sireDamId` = ? AND `handicappingType` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, HandicappingRecord entity) {
                statement.bindLong(1, entity.getRecordId());
                final String _tmp = HandicappingType.toString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<HandicappingRecord>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // The key columns appear twice: positions 1 and 2 set them and positions 15 and 16
                // select the row. Both come from the same record, so for a record with id 42 the
                // row WHERE sireDamId = 42 gets sireDamId = 42 again and the key stays unchanged.
                return "UPDATE OR ABORT `DamSireDetails` SET `sireDamId` = ?,`handicappingType` = ?,`raceDate` = ?,`horseName` = ?,`sireName` = ?,`damName` = ?,`damSireName` = ?,`color` = ?,`sexDescription` = ?,`foaling` = ?,`breeder` = ?,`whereBred` = ?,`racePerformance` = ?,`firstStart` = ? WHERE `sireDamId` = ? AND `handicappingType` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement,
                    HandicappingRecord entity) {
                statement.bindLong(1, entity.getRecordId());
                final String _tmp = HandicappingType.toString(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getRaceDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getRaceDate());
                }
                if (entity.getHorseName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHorseName());
                }
                if (entity.getSireName() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getSireName());
                }
                if (entity.getDamName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDamName());
                }
                if (entity.getDamSireName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getDamSireName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getColor());
                }
                if (entity.getSexDescription() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSexDescription());
                }
                if (entity.getFoaling() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getFoaling());
                }
                if (entity.getBreeder() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getBreeder());
                }
                if (entity.getWhereBred() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getWhereBred());
                }
                if (entity.getRacePerformance() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRacePerformance());
                }
                if (entity.getFirstStart() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getFirstStart());
                }
                // These bindings repeat the key for the WHERE clause and must use the same getters
                // as positions 1 and 2, or the SET would give the matched row a different key.
                statement.bindLong(15, entity.getRecordId());
                final String _tmp_1 = HandicappingType.toString(entity.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_1);
                }
            }
        };
        deleteOldStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes every row whose raceDate differs from the bound value. A comparison with
                // NULL is never true in SQL, so rows with a NULL raceDate always survive this
                // purge.
                String _query = "DELETE FROM DamSireDetails WHERE raceDate <> ?";
                return _query;
            }
        };
    }

    /**
     * Empty because the type column is converted by direct calls to HandicappingType.toString and
     * fromString, not by a registered converter class.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }


    // Calls the base class implementation; used from inside the transaction below.
    private Object insertViaSuper(final HandicappingRecord newData, Continuation<? super Unit> $completion) {
        // super is required here: calling insertIfNew on this object would re-enter the override
        // below, which calls back here, recursing without end.
        return super.insertIfNew(newData, $completion);
    }

    /**
     * Blocking single insert; it returns the new row id, or -1 when a row with the same key exists
     * and the insert is ignored.
     */
    @Override
    public long insert(final HandicappingRecord newData) {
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
     * Inserts every record under INSERT OR IGNORE in one transaction and runs no SELECT; the list
     * has one id per input in the same order, with -1 for each skipped duplicate, and an empty
     * input gives an empty list.
     */
    @Override
    public List<Long> lookupIds(final List<? extends HandicappingRecord> summaries) {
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
     * Blocking update of one record; its key selects the row, and all its other fields overwrite
     * that row's values.
     */
    @Override
    public void update(final HandicappingRecord oldData) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle runs the UPDATE and returns the affected-row count, which is discarded here.
            updateAdapter.handle(oldData);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Suspending form of update; CoroutinesRoom.execute with inTransaction true dispatches the
     * callable to the database's transaction executor instead of the caller's thread.
     */
    @Nullable
    @Override
    public Object updateSuspend(final HandicappingRecord oldData,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The callable still opens its own transaction, so an UPDATE OR ABORT failure
                // inside handle leaves nothing committed.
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
    public Object insertIfNew(final HandicappingRecord newData,
            Continuation<? super Unit> $completion) {
        // withTransaction keeps one transaction open across the whole suspending base method, so
        // its writes through this database commit together or are rolled back if it throws.
        return RoomDatabaseKt.withTransaction(database, (continuation) -> {
            return insertViaSuper(newData, continuation);
        }, $completion);
    }

    /**
     * Suspending batch insert whose result lines up with the input list, holding -1 for each
     * record whose key already exists.
     */
    @Nullable
    @Override
    public Object insertAllAndGetIds(final List<? extends HandicappingRecord> summaries,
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
     * Runs UPDATE OR ABORT for each record rather than an insert: a record whose key has no row is
     * passed over without creating one, and a failure partway rolls back the whole list.
     */
    @Override
    public void insertAll(final List<? extends HandicappingRecord> summaries) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple rebinds the one compiled statement for each element; an empty list
            // runs no SQL but still opens and commits a transaction.
            updateAdapter.handleMultiple(summaries);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Suspending counterpart of insertAll with the same update-by-key behaviour, run on the
     * transaction executor.
     */
    @Nullable
    @Override
    public Object insertItems(final List<? extends HandicappingRecord> summaries,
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
     * Purges by date: only rows whose raceDate equals the argument stay. For an argument X, rows
     * dated X are kept and every row with another non-null date is deleted.
     */
    @Nullable
    @Override
    public Object deleteOverrides(final String today,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement goes back for reuse whether or not the delete succeeds.
                final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
                int _argIndex = 1;
                // A null argument binds NULL; raceDate <> NULL is never true, so the call then
                // deletes nothing.
                if (today == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, today);
                }
                try {
                    // The transaction starts after binding, so only the execute step runs inside
                    // it.
                    database.beginTransaction();
                    try {
                        // The deleted-row count is ignored; callers only get Unit.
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
     * Looks up one row by both key columns plus race date and resolves to null when nothing
     * matches; if several rows match, only the first one the cursor returns is used.
     */
    @Nullable
    @Override
    public Object getOverride(final long entrySireDamId,
            final HandicappingType entryHandicappingType, final String date,
            Continuation<? super HandicappingRecord> $completion) {
        // All three conditions use =, so a null type or date binds NULL and the query finds no
        // row.
        final String _sql = "SELECT * From DamSireDetails WHERE sireDamId = ? AND handicappingType = ? AND raceDate = ?";
        // 3 is the placeholder count; the pooled query object must be released afterwards, which
        // the finally block inside call does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, entrySireDamId);
        _argIndex = 2;
        // The type is converted on the calling thread with the same toString mapping the writes
        // use, so the lookup compares against the text as stored.
        final String _tmp = HandicappingType.toString(entryHandicappingType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        // The signal lets cancelling the calling coroutine abort the read; inTransaction false
        // sends the work to the query executor.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HandicappingRecord>() {
            @Override
            @Nullable
            public HandicappingRecord call() throws Exception {
                // The query runs only when the callable executes on the executor thread, not at
                // the moment getOverride is invoked.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so their order in the table does not matter; a
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
                    final int _cursorIndexOfHandicappingType = CursorUtil.getColumnIndexOrThrow(_cursor, "handicappingType");
                    final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
                    final int _cursorIndexOfHorseName = CursorUtil.getColumnIndexOrThrow(_cursor, "horseName");
                    final int _cursorIndexOfSireName = CursorUtil.getColumnIndexOrThrow(_cursor, "sireName");
                    final int _cursorIndexOfDamName = CursorUtil.getColumnIndexOrThrow(_cursor, "damName");
                    final int _cursorIndexOfDamSireName = CursorUtil.getColumnIndexOrThrow(_cursor, "damSireName");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfSexDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "sexDescription");
                    final int _cursorIndexOfFoaling = CursorUtil.getColumnIndexOrThrow(_cursor, "foaling");
                    final int _cursorIndexOfBreeder = CursorUtil.getColumnIndexOrThrow(_cursor, "breeder");
                    final int _cursorIndexOfWhereBred = CursorUtil.getColumnIndexOrThrow(_cursor, "whereBred");
                    final int _cursorIndexOfRacePerformance = CursorUtil.getColumnIndexOrThrow(_cursor, "racePerformance");
                    final int _cursorIndexOfFirstStart = CursorUtil.getColumnIndexOrThrow(_cursor, "firstStart");
                    final HandicappingRecord _result;
                    // moveToFirst is false for an empty result, which leads to the null branch.
                    if (_cursor.moveToFirst()) {
                        final long _tmpRecordId;
                        // sireDamId is read back into the record id, mirroring getRecordId on the
                        // write side.
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfSireDamId);
                        final HandicappingType _tmpHandicappingType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHandicappingType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHandicappingType);
                        }
                        // Text is turned back into the enum with HandicappingType.fromString,
                        // paired with the toString call used when binding.
                        _tmpHandicappingType = HandicappingType.fromString(_tmp);
                        final String _tmpRaceDate;
                        if (_cursor.isNull(_cursorIndexOfRaceDate)) {
                            _tmpRaceDate = null;
                        } else {
                            _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
                        }
                        final String _tmpHorseName;
                        if (_cursor.isNull(_cursorIndexOfHorseName)) {
                            _tmpHorseName = null;
                        } else {
                            _tmpHorseName = _cursor.getString(_cursorIndexOfHorseName);
                        }
                        final String _tmpSireName;
                        if (_cursor.isNull(_cursorIndexOfSireName)) {
                            _tmpSireName = null;
                        } else {
                            _tmpSireName = _cursor.getString(_cursorIndexOfSireName);
                        }
                        final String _tmpDamName;
                        if (_cursor.isNull(_cursorIndexOfDamName)) {
                            _tmpDamName = null;
                        } else {
                            _tmpDamName = _cursor.getString(_cursorIndexOfDamName);
                        }
                        final String _tmpDamSireName;
                        if (_cursor.isNull(_cursorIndexOfDamSireName)) {
                            _tmpDamSireName = null;
                        } else {
                            _tmpDamSireName = _cursor.getString(_cursorIndexOfDamSireName);
                        }
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpSexDescription;
                        if (_cursor.isNull(_cursorIndexOfSexDescription)) {
                            _tmpSexDescription = null;
                        } else {
                            _tmpSexDescription = _cursor.getString(_cursorIndexOfSexDescription);
                        }
                        final String _tmpFoaling;
                        if (_cursor.isNull(_cursorIndexOfFoaling)) {
                            _tmpFoaling = null;
                        } else {
                            _tmpFoaling = _cursor.getString(_cursorIndexOfFoaling);
                        }
                        final String _tmpBreeder;
                        if (_cursor.isNull(_cursorIndexOfBreeder)) {
                            _tmpBreeder = null;
                        } else {
                            _tmpBreeder = _cursor.getString(_cursorIndexOfBreeder);
                        }
                        final String _tmpWhereBred;
                        if (_cursor.isNull(_cursorIndexOfWhereBred)) {
                            _tmpWhereBred = null;
                        } else {
                            _tmpWhereBred = _cursor.getString(_cursorIndexOfWhereBred);
                        }
                        final String _tmpRacePerformance;
                        if (_cursor.isNull(_cursorIndexOfRacePerformance)) {
                            _tmpRacePerformance = null;
                        } else {
                            _tmpRacePerformance = _cursor.getString(_cursorIndexOfRacePerformance);
                        }
                        final String _tmpFirstStart;
                        if (_cursor.isNull(_cursorIndexOfFirstStart)) {
                            _tmpFirstStart = null;
                        } else {
                            _tmpFirstStart = _cursor.getString(_cursorIndexOfFirstStart);
                        }
                        // Argument order must match the HandicappingRecord constructor; swapping
                        // two string columns here would still compile but put data in the wrong
                        // fields.
                        _result = new HandicappingRecord(_tmpRecordId, _tmpHandicappingType, _tmpRaceDate, _tmpHorseName, _tmpSireName, _tmpDamName, _tmpDamSireName, _tmpColor, _tmpSexDescription, _tmpFoaling, _tmpBreeder, _tmpWhereBred, _tmpRacePerformance, _tmpFirstStart);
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
   * Suspending delete by sireDamId and type; other fields are ignored, and a record with no
   * matching row deletes nothing.
   */
  @Override
  public Object delete(final HandicappingRecord item, final Continuation<? super Unit> $completion) {
    // Each call opens its own transaction on the transaction executor; the deleted-row count
    // returned by handle is dropped.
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
   * Suspending single insert; the boxed id is -1 when INSERT OR IGNORE skips a row whose key
   * already exists.
   */
  @Override
  public Object insertItem(final HandicappingRecord item, final Continuation<? super Long> $completion) {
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
