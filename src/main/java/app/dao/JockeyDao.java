package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.model.HandicappingStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores HandicappingStats.JockeyStats rows in Jockey, matched by personId, brisCode, raceNumber
 * and programNumber. raceDate is not part of that match, but findRow and the date purge use it.
 */
public final class JockeyDao extends ResultRowDao {
    private final b4.s_2 database;
    private final b4.k_2<HandicappingStats.JockeyStats> insertionAdapter;
    private final b4.j_2<HandicappingStats.JockeyStats> deletionAdapter;
    private final b4.j_2<HandicappingStats.JockeyStats> updateAdapter;
    private final b4.a0_2 deleteOldStatement;

    public JockeyDao(@NonNull b4.s_2 database) {
        this.database = database;
        insertionAdapter = new b4.k_2<HandicappingStats.JockeyStats>(database) {
            @Override
            @NonNull
            protected String e() {
                // INSERT OR IGNORE keeps an existing row with the same key and drops the new one
                // without an error. The 7 placeholders follow the column order.
                return "INSERT OR IGNORE INTO `Jockey` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(@NonNull h4.k_2 statement, HandicappingStats.JockeyStats entity) {
                // personId and raceNumber are primitives and are always bound. The string fields
                // bind NULL when absent.
                statement.n0(1, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.U0(2);
                } else {
                    statement.F(2, entity.getBrisCode());
                }
                statement.n0(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.U0(4);
                } else {
                    statement.F(4, entity.getProgramNumber());
                }
                if (entity.getName() == null) {
                    statement.U0(5);
                } else {
                    statement.F(5, entity.getName());
                }
                if (entity.getStatsDuration() == null) {
                    statement.U0(6);
                } else {
                    statement.F(6, entity.getStatsDuration());
                }
                if (entity.getRaceDate() == null) {
                    statement.U0(7);
                } else {
                    statement.F(7, entity.getRaceDate());
                }
            }
        };
        deletionAdapter = new b4.j_2<HandicappingStats.JockeyStats>(database) {
            @Override
            @NonNull
            protected String e() {
                // A null brisCode or programNumber binds NULL, and `= NULL` is never true, so such
                // rows cannot be matched by this key.
                return "DELETE FROM `Jockey` WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
            }

            @Override
            protected void i(@NonNull h4.k_2 statement, HandicappingStats.JockeyStats entity) {
                statement.n0(1, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.U0(2);
                } else {
                    statement.F(2, entity.getBrisCode());
                }
                statement.n0(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.U0(4);
                } else {
                    statement.F(4, entity.getProgramNumber());
                }
            }
        };
        updateAdapter = new b4.j_2<HandicappingStats.JockeyStats>(database) {
            @Override
            @NonNull
            protected String e() {
                // This takes 11 parameters: 7 SET values, then the 4 key values for the WHERE
                // clause.
                return "UPDATE OR ABORT `Jockey` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
            }

            @Override
            protected void i(@NonNull h4.k_2 statement,
                    HandicappingStats.JockeyStats entity) {
                statement.n0(1, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.U0(2);
                } else {
                    statement.F(2, entity.getBrisCode());
                }
                statement.n0(3, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.U0(4);
                } else {
                    statement.F(4, entity.getProgramNumber());
                }
                if (entity.getName() == null) {
                    statement.U0(5);
                } else {
                    statement.F(5, entity.getName());
                }
                if (entity.getStatsDuration() == null) {
                    statement.U0(6);
                } else {
                    statement.F(6, entity.getStatsDuration());
                }
                if (entity.getRaceDate() == null) {
                    statement.U0(7);
                } else {
                    statement.F(7, entity.getRaceDate());
                }
                // Positions 8 to 11 repeat the key from the same entity. The key columns are
                // therefore rewritten with their own values and never change here.
                statement.n0(8, entity.getId());
                if (entity.getBrisCode() == null) {
                    statement.U0(9);
                } else {
                    statement.F(9, entity.getBrisCode());
                }
                statement.n0(10, entity.getRaceNumber());
                if (entity.getProgramNumber() == null) {
                    statement.U0(11);
                } else {
                    statement.F(11, entity.getProgramNumber());
                }
            }
        };
        deleteOldStatement = new b4.a0_2(database) {
            @Override
            @NonNull
            public String e() {
                // This deletes every row whose raceDate differs from the bound value. Rows with a
                // NULL raceDate are kept, and a null oldDate deletes nothing, since comparisons
                // with NULL are never true.
                String _query = "DELETE FROM Jockey WHERE raceDate <> ?";
                return _query;
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Calls the base class implementation; used from inside the transaction below.
    private Object insertViaSuper(final HandicappingStats.JockeyStats newData,
            Continuation<? super Unit> $completion) {
        return super.insertSuspend(newData, $completion);
    }

    @Override
    public long insertAndReturnId(final HandicappingStats.JockeyStats newData) {
        // If the insert throws, h0 is skipped and only the finally block runs L.
        database.G();
        database.H();
        try {
            long _result = insertionAdapter.k(newData);
            database.h0();
            return _result;
        } finally {
            database.L();
        }
    }

    @Override
    public List<Long> lookupIds(final List<? extends HandicappingStats.JockeyStats> summaries) {
        database.G();
        database.H();
        try {
            List<Long> _result = insertionAdapter.l(summaries);
            database.h0();
            return _result;
        } finally {
            database.L();
        }
    }

    @Override
    public void update(final HandicappingStats.JockeyStats oldData) {
        database.G();
        database.H();
        try {
            updateAdapter.j(oldData);
            database.h0();
        } finally {
            database.L();
        }
    }

    @Nullable
    @Override
    public Object updateSuspend(final HandicappingStats.JockeyStats oldData,
            Continuation<? super Unit> $completion) {
        // Passing true runs the callable through CoroutinesRoom.execute in a transaction context.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.H();
                try {
                    updateAdapter.j(oldData);
                    database.h0();
                    return Unit.INSTANCE;
                } finally {
                    database.L();
                }
            }
        }, $completion);
    }

    // Runs the base class implementation within a database transaction.
    @Nullable
    @Override
    public Object insertSuspend(final HandicappingStats.JockeyStats newData,
            Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, (continuation) -> {
            return insertViaSuper(newData, continuation);
        }, $completion);
    }

    @Nullable
    @Override
    public Object insertAllAndGetIds(final List<? extends HandicappingStats.JockeyStats> summaries,
            Continuation<? super List<Long>> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
            @Override
            @NonNull
            public List<Long> call() throws Exception {
                database.H();
                try {
                    List<Long> _result = insertionAdapter.l(summaries);
                    database.h0();
                    return _result;
                } finally {
                    database.L();
                }
            }
        }, $completion);
    }

    @Override
    public void insertAll(final List<? extends HandicappingStats.JockeyStats> summaries) {
        database.G();
        database.H();
        try {
            updateAdapter.k(summaries);
            database.h0();
        } finally {
            database.L();
        }
    }

    @Nullable
    @Override
    public Object insertItems(final List<? extends HandicappingStats.JockeyStats> summaries,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.H();
                try {
                    updateAdapter.k(summaries);
                    database.h0();
                    return Unit.INSTANCE;
                } finally {
                    database.L();
                }
            }
        }, $completion);
    }

    @Nullable
    @Override
    public Object deleteRows(final String oldDate,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is bound before the transaction opens. The outer finally passes
                // _stmt back to deleteOldStatement even if the delete throws.
                final h4.k_2 _stmt = deleteOldStatement.b();
                int _argIndex = 1;
                if (oldDate == null) {
                    _stmt.U0(_argIndex);
                } else {
                    _stmt.F(_argIndex, oldDate);
                }
                try {
                    database.H();
                    try {
                        _stmt.L();
                        database.h0();
                        return Unit.INSTANCE;
                    } finally {
                        database.L();
                    }
                } finally {
                    deleteOldStatement.h(_stmt);
                }
            }
        }, $completion);
    }

    @Nullable
    @Override
    public Object findRow(final long id, final String brisCode, final int raceNumber,
            final String programNumber, final String raceDate,
            Continuation<? super HandicappingStats.JockeyStats> $completion) {
        final String _sql = "SELECT * FROM Jockey WHERE personId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
        // The 5 matches the number of placeholders in _sql.
        final b4.v_2 _statement = b4.v_2.h(_sql, 5);
        int _argIndex = 1;
        _statement.n0(_argIndex, id);
        _argIndex = 2;
        if (brisCode == null) {
            _statement.U0(_argIndex);
        } else {
            _statement.F(_argIndex, brisCode);
        }
        _argIndex = 3;
        _statement.n0(_argIndex, raceNumber);
        _argIndex = 4;
        if (programNumber == null) {
            _statement.U0(_argIndex);
        } else {
            _statement.F(_argIndex, programNumber);
        }
        _argIndex = 5;
        // All five values must match. A null string argument binds NULL, so no row is found and
        // the result is null.
        if (raceDate == null) {
            _statement.U0(_argIndex);
        } else {
            _statement.F(_argIndex, raceDate);
        }
        // Passing the signal lets a cancelled coroutine abort the query. Passing false keeps the
        // read outside a transaction.
        final CancellationSignal _cancellationSignal = f4.b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HandicappingStats.JockeyStats>() {
            @Override
            @Nullable
            public HandicappingStats.JockeyStats call() throws Exception {
                final Cursor _cursor = f4.b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = f4.a_2.e(_cursor, "personId");
                    final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
                    final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
                    final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
                    final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
                    final int _cursorIndexOfStatsDuration = f4.a_2.e(_cursor, "statsDuration");
                    final int _cursorIndexOfRaceDate = f4.a_2.e(_cursor, "raceDate");
                    final HandicappingStats.JockeyStats _result;
                    // Only the first row is used, even if several rows match.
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
                        // raceNumber is read with getInt without a null check, matching the int
                        // that is always bound on insert.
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
                        // The argument order must match the JockeyStats constructor.
                        _result = new HandicappingStats.JockeyStats(_tmpId, _tmpBrisCode, _tmpRaceNumber, _tmpProgramNumber, _tmpName, _tmpStatsDuration, _tmpRaceDate);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before _statement.s() on every path, including when a
                    // getter throws.
                    _cursor.close();
                    _statement.s();
                }
            }
        }, $completion);
    }
}
