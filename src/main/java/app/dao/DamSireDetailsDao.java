package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.model.HandicappingRecord;

import com.zalrolin.android.data.enums.handicapping.HandicappingType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stores one HandicappingRecord per sireDamId and handicappingType pair in DamSireDetails. The
 * delete and update statements match on exactly those two columns. The type is written as the
 * string from HandicappingType.toString and read back through fromString, so no converters are
 * registered.
 */
public final class DamSireDetailsDao extends HandicapOverrideDao {
    private final b4.s_2 database;
    private final b4.k_2<HandicappingRecord> insertionAdapter;
    private final b4.j_2<HandicappingRecord> deletionAdapter;
    private final b4.j_2<HandicappingRecord> updateAdapter;
    private final b4.a0_2 deleteOldStatement;

    public DamSireDetailsDao(@NonNull b4.s_2 database) {
        this.database = database;
        insertionAdapter = new b4.k_2<HandicappingRecord>(database) {
            @Override
            @NonNull
            protected String e() {
                // With INSERT OR IGNORE, if a row with the same key already exists, SQLite keeps
                // the old row and skips the new one without raising an error. Re-inserting a
                // record therefore never overwrites stored fields. Placeholders 1 to 14 follow the
                // column order listed here.
                return "INSERT OR IGNORE INTO `DamSireDetails` (`sireDamId`,`handicappingType`,`raceDate`,`horseName`,`sireName`,`damName`,`damSireName`,`color`,`sexDescription`,`foaling`,`breeder`,`whereBred`,`racePerformance`,`firstStart`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void i(@NonNull h4.k_2 statement, HandicappingRecord entity) {
                // Bind positions are 1-based and must stay in step with the column list above.
                // Every nullable field is bound as SQL NULL rather than skipped, so all 14
                // placeholders are always filled.
                statement.n0(1, entity.getRecordId());
                // toString can yield null here, and a null type is stored as NULL. Such a row
                // cannot later be matched by the key in the delete, update or getOverride
                // statements, since SQL `= NULL` is never true.
                final String _tmp = HandicappingType.toString(entity.getType());
                if (_tmp == null) {
                    statement.U0(2);
                } else {
                    statement.F(2, _tmp);
                }
                if (entity.getRaceDate() == null) {
                    statement.U0(3);
                } else {
                    statement.F(3, entity.getRaceDate());
                }
                if (entity.getHorseName() == null) {
                    statement.U0(4);
                } else {
                    statement.F(4, entity.getHorseName());
                }
                if (entity.getSireName() == null) {
                    statement.U0(5);
                } else {
                    statement.F(5, entity.getSireName());
                }
                if (entity.getDamName() == null) {
                    statement.U0(6);
                } else {
                    statement.F(6, entity.getDamName());
                }
                if (entity.getDamSireName() == null) {
                    statement.U0(7);
                } else {
                    statement.F(7, entity.getDamSireName());
                }
                if (entity.getColor() == null) {
                    statement.U0(8);
                } else {
                    statement.F(8, entity.getColor());
                }
                if (entity.getSexDescription() == null) {
                    statement.U0(9);
                } else {
                    statement.F(9, entity.getSexDescription());
                }
                if (entity.getFoaling() == null) {
                    statement.U0(10);
                } else {
                    statement.F(10, entity.getFoaling());
                }
                if (entity.getBreeder() == null) {
                    statement.U0(11);
                } else {
                    statement.F(11, entity.getBreeder());
                }
                if (entity.getWhereBred() == null) {
                    statement.U0(12);
                } else {
                    statement.F(12, entity.getWhereBred());
                }
                if (entity.getRacePerformance() == null) {
                    statement.U0(13);
                } else {
                    statement.F(13, entity.getRacePerformance());
                }
                if (entity.getFirstStart() == null) {
                    statement.U0(14);
                } else {
                    statement.F(14, entity.getFirstStart());
                }
            }
        };
        deletionAdapter = new b4.j_2<HandicappingRecord>(database) {
            @Override
            @NonNull
            protected String e() {
                // Only the two key columns take part in the match; the other fields of the entity
                // are ignored.
                return "DELETE FROM `DamSireDetails` WHERE `sireDamId` = ? AND `handicappingType` = ?";
            }

            @Override
            protected void i(@NonNull h4.k_2 statement, HandicappingRecord entity) {
                statement.n0(1, entity.getRecordId());
                final String _tmp = HandicappingType.toString(entity.getType());
                if (_tmp == null) {
                    statement.U0(2);
                } else {
                    statement.F(2, _tmp);
                }
            }
        };
        updateAdapter = new b4.j_2<HandicappingRecord>(database) {
            @Override
            @NonNull
            protected String e() {
                // With UPDATE OR ABORT, a constraint conflict aborts the statement and raises an
                // error instead of dropping the change. It takes 16 parameters: 14 SET values
                // followed by the 2 key values for the WHERE clause.
                return "UPDATE OR ABORT `DamSireDetails` SET `sireDamId` = ?,`handicappingType` = ?,`raceDate` = ?,`horseName` = ?,`sireName` = ?,`damName` = ?,`damSireName` = ?,`color` = ?,`sexDescription` = ?,`foaling` = ?,`breeder` = ?,`whereBred` = ?,`racePerformance` = ?,`firstStart` = ? WHERE `sireDamId` = ? AND `handicappingType` = ?";
            }

            @Override
            protected void i(@NonNull h4.k_2 statement,
                    HandicappingRecord entity) {
                statement.n0(1, entity.getRecordId());
                final String _tmp = HandicappingType.toString(entity.getType());
                if (_tmp == null) {
                    statement.U0(2);
                } else {
                    statement.F(2, _tmp);
                }
                if (entity.getRaceDate() == null) {
                    statement.U0(3);
                } else {
                    statement.F(3, entity.getRaceDate());
                }
                if (entity.getHorseName() == null) {
                    statement.U0(4);
                } else {
                    statement.F(4, entity.getHorseName());
                }
                if (entity.getSireName() == null) {
                    statement.U0(5);
                } else {
                    statement.F(5, entity.getSireName());
                }
                if (entity.getDamName() == null) {
                    statement.U0(6);
                } else {
                    statement.F(6, entity.getDamName());
                }
                if (entity.getDamSireName() == null) {
                    statement.U0(7);
                } else {
                    statement.F(7, entity.getDamSireName());
                }
                if (entity.getColor() == null) {
                    statement.U0(8);
                } else {
                    statement.F(8, entity.getColor());
                }
                if (entity.getSexDescription() == null) {
                    statement.U0(9);
                } else {
                    statement.F(9, entity.getSexDescription());
                }
                if (entity.getFoaling() == null) {
                    statement.U0(10);
                } else {
                    statement.F(10, entity.getFoaling());
                }
                if (entity.getBreeder() == null) {
                    statement.U0(11);
                } else {
                    statement.F(11, entity.getBreeder());
                }
                if (entity.getWhereBred() == null) {
                    statement.U0(12);
                } else {
                    statement.F(12, entity.getWhereBred());
                }
                if (entity.getRacePerformance() == null) {
                    statement.U0(13);
                } else {
                    statement.F(13, entity.getRacePerformance());
                }
                if (entity.getFirstStart() == null) {
                    statement.U0(14);
                } else {
                    statement.F(14, entity.getFirstStart());
                }
                // Positions 15 and 16 repeat the key from the same entity. The SET clause thus
                // rewrites the key columns with their current values, and the key never changes
                // through this statement.
                statement.n0(15, entity.getRecordId());
                final String _tmp_1 = HandicappingType.toString(entity.getType());
                if (_tmp_1 == null) {
                    statement.U0(16);
                } else {
                    statement.F(16, _tmp_1);
                }
            }
        };
        deleteOldStatement = new b4.a0_2(database) {
            @Override
            @NonNull
            public String e() {
                // Using <> keeps only rows whose raceDate equals the bound value. Rows with a NULL
                // raceDate survive as well, because NULL <> x is NULL, not true. For example, with
                // rows dated D1, D2 and NULL and D1 bound, only the D2 row is deleted.
                String _query = "DELETE FROM DamSireDetails WHERE raceDate <> ?";
                return _query;
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // This list is empty because the type column is converted by hand inside each statement.
        return Collections.emptyList();
    }


    // Calls the base class implementation; used from inside the transaction below.
    private Object insertViaSuper(final HandicappingRecord newData, Continuation<? super Unit> $completion) {
        return super.insertSuspend(newData, $completion);
    }

    @Override
    public long insertAndReturnId(final HandicappingRecord newData) {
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
    public List<Long> lookupIds(final List<? extends HandicappingRecord> summaries) {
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
    public void update(final HandicappingRecord oldData) {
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
    public Object updateSuspend(final HandicappingRecord oldData,
            Continuation<? super Unit> $completion) {
        // Passing true makes CoroutinesRoom.execute run the callable in a transaction context. The
        // Unit result only signals completion.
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
    public Object insertSuspend(final HandicappingRecord newData,
            Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(database, (continuation) -> {
            return insertViaSuper(newData, continuation);
        }, $completion);
    }

    @Nullable
    @Override
    public Object insertAllAndGetIds(final List<? extends HandicappingRecord> summaries,
            Continuation<? super List<Long>> $completion) {
        // This runs with the same transaction setting as updateSuspend.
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
    public void insertAll(final List<? extends HandicappingRecord> summaries) {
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
    public Object insertItems(final List<? extends HandicappingRecord> summaries,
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
    public Object deleteOverrides(final String today,
            Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is taken and bound before the transaction opens. The outer finally
                // passes it back to deleteOldStatement after the inner finally has run, whether or
                // not the delete throws.
                final h4.k_2 _stmt = deleteOldStatement.b();
                int _argIndex = 1;
                // A null today binds NULL, and raceDate <> NULL is never true, so nothing is
                // deleted.
                if (today == null) {
                    _stmt.U0(_argIndex);
                } else {
                    _stmt.F(_argIndex, today);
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
    public Object getOverride(final long entrySireDamId,
            final HandicappingType entryHandicappingType, final String date,
            Continuation<? super HandicappingRecord> $completion) {
        // This returns at most one record, because only the first cursor row is read. It returns
        // null when no row matches all three values.
        final String _sql = "SELECT * From DamSireDetails WHERE sireDamId = ? AND handicappingType = ? AND raceDate = ?";
        // The 3 is the number of ? placeholders in _sql and must change with them.
        final b4.v_2 _statement = b4.v_2.h(_sql, 3);
        int _argIndex = 1;
        _statement.n0(_argIndex, entrySireDamId);
        _argIndex = 2;
        final String _tmp = HandicappingType.toString(entryHandicappingType);
        // A null type or date binds NULL, which `=` never matches, so the result is then null.
        if (_tmp == null) {
            _statement.U0(_argIndex);
        } else {
            _statement.F(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (date == null) {
            _statement.U0(_argIndex);
        } else {
            _statement.F(_argIndex, date);
        }
        // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine
        // can abort the running query. Passing false runs the read outside a transaction.
        final CancellationSignal _cancellationSignal = f4.b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HandicappingRecord>() {
            @Override
            @Nullable
            public HandicappingRecord call() throws Exception {
                final Cursor _cursor = f4.b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfSireDamId = f4.a_2.e(_cursor, "sireDamId");
                    final int _cursorIndexOfHandicappingType = f4.a_2.e(_cursor, "handicappingType");
                    final int _cursorIndexOfRaceDate = f4.a_2.e(_cursor, "raceDate");
                    final int _cursorIndexOfHorseName = f4.a_2.e(_cursor, "horseName");
                    final int _cursorIndexOfSireName = f4.a_2.e(_cursor, "sireName");
                    final int _cursorIndexOfDamName = f4.a_2.e(_cursor, "damName");
                    final int _cursorIndexOfDamSireName = f4.a_2.e(_cursor, "damSireName");
                    final int _cursorIndexOfColor = f4.a_2.e(_cursor, "color");
                    final int _cursorIndexOfSexDescription = f4.a_2.e(_cursor, "sexDescription");
                    final int _cursorIndexOfFoaling = f4.a_2.e(_cursor, "foaling");
                    final int _cursorIndexOfBreeder = f4.a_2.e(_cursor, "breeder");
                    final int _cursorIndexOfWhereBred = f4.a_2.e(_cursor, "whereBred");
                    final int _cursorIndexOfRacePerformance = f4.a_2.e(_cursor, "racePerformance");
                    final int _cursorIndexOfFirstStart = f4.a_2.e(_cursor, "firstStart");
                    final HandicappingRecord _result;
                    // moveToFirst is false on an empty cursor, and that is the only path that
                    // leaves _result null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpRecordId;
                        // sireDamId is read with getLong without a null check, because the insert
                        // always binds it as a number.
                        _tmpRecordId = _cursor.getLong(_cursorIndexOfSireDamId);
                        final HandicappingType _tmpHandicappingType;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHandicappingType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHandicappingType);
                        }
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
                        // The argument order must match the HandicappingRecord constructor.
                        _result = new HandicappingRecord(_tmpRecordId, _tmpHandicappingType, _tmpRaceDate, _tmpHorseName, _tmpSireName, _tmpDamName, _tmpDamSireName, _tmpColor, _tmpSexDescription, _tmpFoaling, _tmpBreeder, _tmpWhereBred, _tmpRacePerformance, _tmpFirstStart);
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
