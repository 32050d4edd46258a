/*
 * Reads and writes `RunnerStats` rows in the `RunnerStats` table through one `RoomDatabase`, with
 * blocking variants and coroutine variants that return their result through a `Continuation`. The
 * constructor builds four statement holders: an insert adapter, a delete adapter, an update
 * adapter and a shared delete-by-date statement. Each method reuses these holders and wraps its
 * single call in a begin/setSuccessful/end transaction. The suspending methods run that work
 * through `CoroutinesRoom.execute`, and `insertIfNew` runs inside
 * `RoomDatabaseKt.withTransaction`. Rows are addressed by the four columns `horseId`, `brisCode`,
 * `raceNumber` and `programNumber`, and `findEntryRow` adds `raceDate`.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.RunnerStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Extends `EntryRowDao` and overrides its operations. Every holder below is final and bound to the
 * same database, so the whole object serves one database for its lifetime.
 */
public final class RunnerStatsDaoImpl extends EntryRowDao {
  /**
   * Every method opens its transaction on this database, and every adapter and statement was
   * created against it.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a uniqueness or other constraint is skipped rather
   * than raising. The id-returning calls then give -1 for that item.
   */
  private final EntityInsertionAdapter<RunnerStats> insertionAdapter;

  /**
   * Deletes by the four key columns only. All other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerStats> deleteAdapter;

  /**
   * Overwrites all 22 columns of the row that matches the entity's four key columns.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerStats> updateAdapter;

  /**
   * A single reusable `DELETE ... WHERE raceDate <> ?` statement. It must be acquired before use
   * and released after, as in `deleteEntryRows`.
   */
  private final SharedSQLiteStatement deleteOldStatement;

  public RunnerStatsDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RunnerStats>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 22 columns and 22 placeholders. The column order here fixes the bind index for
        // each field in `bind`, so adding or moving a column means renumbering every `bind` call
        // after it.
        return "INSERT OR IGNORE INTO `RunnerStats` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`raceDate`,`name`,`age`,`color`,`country`,`damId`,`damName`,`dsName`,`sex`,`sire`,`sireId`,`ownerName`,`trainerName`,`breederName`,`wherebred`,`dateBorn`,`bestTime`,`kennel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final RunnerStats entity) {
        // `horseId`, `raceNumber` and `age` are primitives and always bound as integers. Every
        // other field is nullable and binds SQL NULL when it is null.
        statement.bindLong(1, entity.getHorseId());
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
        if (entity.getRaceDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRaceDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getAge());
        if (entity.getColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getColor());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCountry());
        }
        // `damId` is a boxed `Long`, so unlike `horseId` it can be absent and is stored as NULL.
        if (entity.getDamId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDamId());
        }
        if (entity.getDamName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDamName());
        }
        if (entity.getDsName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDsName());
        }
        if (entity.getSex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSex());
        }
        if (entity.getSire() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSire());
        }
        if (entity.getSireId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSireId());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getOwnerName());
        }
        if (entity.getTrainerName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTrainerName());
        }
        if (entity.getBreederName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBreederName());
        }
        if (entity.getWherebred() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWherebred());
        }
        if (entity.getDateBorn() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDateBorn());
        }
        if (entity.getBestTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBestTime());
        }
        if (entity.getKennel() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getKennel());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<RunnerStats>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // In SQL, `x = NULL` is never true. An entity whose `brisCode` or `programNumber` is null
        // therefore binds NULL here and matches no row.
        return "DELETE FROM `RunnerStats` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final RunnerStats entity) {
        // The four bind positions follow the placeholder order of the WHERE clause above.
        statement.bindLong(1, entity.getHorseId());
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
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RunnerStats>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 26 placeholders: 22 for SET in the insert column order, then 4 for the WHERE
        // key. With OR ABORT, a constraint violation cancels this statement's changes and throws
        // instead of skipping the row.
        return "UPDATE OR ABORT `RunnerStats` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`raceDate` = ?,`name` = ?,`age` = ?,`color` = ?,`country` = ?,`damId` = ?,`damName` = ?,`dsName` = ?,`sex` = ?,`sire` = ?,`sireId` = ?,`ownerName` = ?,`trainerName` = ?,`breederName` = ?,`wherebred` = ?,`dateBorn` = ?,`bestTime` = ?,`kennel` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final RunnerStats entity) {
        // Positions 1 to 22 mirror the insert binding exactly, so the two column lists must stay
        // in the same order.
        statement.bindLong(1, entity.getHorseId());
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
        if (entity.getRaceDate() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRaceDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getName());
        }
        statement.bindLong(7, entity.getAge());
        if (entity.getColor() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getColor());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCountry());
        }
        if (entity.getDamId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDamId());
        }
        if (entity.getDamName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDamName());
        }
        if (entity.getDsName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getDsName());
        }
        if (entity.getSex() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getSex());
        }
        if (entity.getSire() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSire());
        }
        if (entity.getSireId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getSireId());
        }
        if (entity.getOwnerName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getOwnerName());
        }
        if (entity.getTrainerName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getTrainerName());
        }
        if (entity.getBreederName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getBreederName());
        }
        if (entity.getWherebred() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getWherebred());
        }
        if (entity.getDateBorn() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getDateBorn());
        }
        if (entity.getBestTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBestTime());
        }
        if (entity.getKennel() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getKennel());
        }
        // The WHERE key (23 to 26) is read from the same entity as the SET values. The matched row
        // therefore keeps its key, and only the non-key columns really change.
        statement.bindLong(23, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getBrisCode());
        }
        statement.bindLong(25, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getProgramNumber());
        }
      }
    };
    this.deleteOldStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row whose `raceDate` differs from the argument, leaving only one date's
        // rows. Rows whose stored `raceDate` is NULL survive, because `NULL <> x` is not true.
        final String _query = "DELETE FROM RunnerStats WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  /**
   * The entity needs no type converters, so an empty list is returned.
   */
  @NonNull
  public static List<Class<?>> listRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Passing `true` runs the callable on Room's transaction dispatcher. The inner begin/end pair
   * then joins that context, so the update commits or rolls back as one unit.
   */
  @Override
  public Object updateSuspend(final RunnerStats stats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If `handle` throws, `setTransactionSuccessful` is skipped and `endTransaction` rolls
        // back.
        database.beginTransaction();
        try {
          updateAdapter.handle(stats);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertIfNew(final RunnerStats stats,
      final Continuation<? super Unit> $completion) {
    // Runs the inherited `insertIfNew` body inside one suspending transaction. The lambda's `c` is
    // the continuation Room supplies for that transaction.
    return RoomDatabaseKt.withTransaction(database, (c) -> {
                  return insertViaSuper(stats, c);
                }, $completion);
  }

  @Override
  public void update(final RunnerStats stats) {
    // Throws if the thread is inside a suspending transaction, because this blocking method must
    // not join one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // `handle` returns the number of rows changed, and that count is discarded here. A stats
      // object whose key matches no row changes nothing and raises no error.
      updateAdapter.handle(stats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends RunnerStats> stats) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts the items in list order and returns one rowid per item in the same order. An item
      // skipped by INSERT OR IGNORE yields -1. Example: for three items where the second already
      // exists, the result is `[id1, -1, id3]`.
      final List<Long> _result = insertionAdapter.insertAndReturnIdsList(stats);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends RunnerStats> stats,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          // Gives the same per-item rowid list as the blocking call, with -1 for each item that
          // was ignored.
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(stats);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends RunnerStats> stats,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handleMultiple(stats);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends RunnerStats> stats) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(stats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteEntryRows(final String raceDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // `acquire` hands out the cached statement when it is free, or a new one otherwise. The
        // bind happens before the `try`, and the outer `finally` always releases the statement.
        final SupportSQLiteStatement _stmt = deleteOldStatement.acquire();
        // A null date binds NULL, and `raceDate <> NULL` is never true, so the delete then removes
        // no rows.
        if (raceDate == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, raceDate);
        }
        try {
          database.beginTransaction();
          try {
            // Returns the number of deleted rows, which is discarded here.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Must run after `endTransaction`. Releasing it lets later calls reuse the same compiled
          // statement.
          deleteOldStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findEntryRow(final long horseId, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final Continuation<? super RunnerStats> $completion) {
    // All five key values must be equal for a match. A null `brisCode`, `programNumber` or
    // `raceDate` binds NULL, so nothing matches and the result is null.
    final String _sql = "SELECT * FROM RunnerStats WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    // Takes a pooled query sized for 5 arguments. It is bound here, outside the callable, and
    // released only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, horseId);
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
    // Allows cancelling the coroutine to abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing `false` means no transaction: this is a plain read on Room's query dispatcher.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RunnerStats>() {
      @Override
      @NonNull
      public RunnerStats call() throws Exception {
        // `false` means the cursor is not copied into memory first. The cursor must be closed in
        // the `finally` below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Each column index is looked up by name once before reading. A column missing from the
          // result throws `IllegalArgumentException` instead of reading the wrong column.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "damId");
          final int _cursorIndexOfDamName = CursorUtil.getColumnIndexOrThrow(_cursor, "damName");
          final int _cursorIndexOfDsName = CursorUtil.getColumnIndexOrThrow(_cursor, "dsName");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfSire = CursorUtil.getColumnIndexOrThrow(_cursor, "sire");
          final int _cursorIndexOfSireId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireId");
          final int _cursorIndexOfOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerName");
          final int _cursorIndexOfTrainerName = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerName");
          final int _cursorIndexOfBreederName = CursorUtil.getColumnIndexOrThrow(_cursor, "breederName");
          final int _cursorIndexOfWherebred = CursorUtil.getColumnIndexOrThrow(_cursor, "wherebred");
          final int _cursorIndexOfDateBorn = CursorUtil.getColumnIndexOrThrow(_cursor, "dateBorn");
          final int _cursorIndexOfBestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "bestTime");
          final int _cursorIndexOfKennel = CursorUtil.getColumnIndexOrThrow(_cursor, "kennel");
          final RunnerStats _result;
          // Only the first row is read. Further matching rows are ignored, and an empty result
          // gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpHorseId;
            // Primitive columns are read without a null check, so a stored NULL would come back as
            // 0.
            _tmpHorseId = _cursor.getLong(_cursorIndexOfHorseId);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final int _tmpRaceNumber;
            _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            final String _tmpProgramNumber;
            if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
              _tmpProgramNumber = null;
            } else {
              _tmpProgramNumber = _cursor.getString(_cursorIndexOfProgramNumber);
            }
            final String _tmpRaceDate;
            if (_cursor.isNull(_cursorIndexOfRaceDate)) {
              _tmpRaceDate = null;
            } else {
              _tmpRaceDate = _cursor.getString(_cursorIndexOfRaceDate);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            // Boxed `Long` keeps a NULL `damId` as null instead of turning it into 0.
            final Long _tmpDamId;
            if (_cursor.isNull(_cursorIndexOfDamId)) {
              _tmpDamId = null;
            } else {
              _tmpDamId = _cursor.getLong(_cursorIndexOfDamId);
            }
            final String _tmpDamName;
            if (_cursor.isNull(_cursorIndexOfDamName)) {
              _tmpDamName = null;
            } else {
              _tmpDamName = _cursor.getString(_cursorIndexOfDamName);
            }
            final String _tmpDsName;
            if (_cursor.isNull(_cursorIndexOfDsName)) {
              _tmpDsName = null;
            } else {
              _tmpDsName = _cursor.getString(_cursorIndexOfDsName);
            }
            final String _tmpSex;
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getString(_cursorIndexOfSex);
            }
            final String _tmpSire;
            if (_cursor.isNull(_cursorIndexOfSire)) {
              _tmpSire = null;
            } else {
              _tmpSire = _cursor.getString(_cursorIndexOfSire);
            }
            final Long _tmpSireId;
            if (_cursor.isNull(_cursorIndexOfSireId)) {
              _tmpSireId = null;
            } else {
              _tmpSireId = _cursor.getLong(_cursorIndexOfSireId);
            }
            final String _tmpOwnerName;
            if (_cursor.isNull(_cursorIndexOfOwnerName)) {
              _tmpOwnerName = null;
            } else {
              _tmpOwnerName = _cursor.getString(_cursorIndexOfOwnerName);
            }
            final String _tmpTrainerName;
            if (_cursor.isNull(_cursorIndexOfTrainerName)) {
              _tmpTrainerName = null;
            } else {
              _tmpTrainerName = _cursor.getString(_cursorIndexOfTrainerName);
            }
            final String _tmpBreederName;
            if (_cursor.isNull(_cursorIndexOfBreederName)) {
              _tmpBreederName = null;
            } else {
              _tmpBreederName = _cursor.getString(_cursorIndexOfBreederName);
            }
            final String _tmpWherebred;
            if (_cursor.isNull(_cursorIndexOfWherebred)) {
              _tmpWherebred = null;
            } else {
              _tmpWherebred = _cursor.getString(_cursorIndexOfWherebred);
            }
            final String _tmpDateBorn;
            if (_cursor.isNull(_cursorIndexOfDateBorn)) {
              _tmpDateBorn = null;
            } else {
              _tmpDateBorn = _cursor.getString(_cursorIndexOfDateBorn);
            }
            final String _tmpBestTime;
            if (_cursor.isNull(_cursorIndexOfBestTime)) {
              _tmpBestTime = null;
            } else {
              _tmpBestTime = _cursor.getString(_cursorIndexOfBestTime);
            }
            final String _tmpKennel;
            if (_cursor.isNull(_cursorIndexOfKennel)) {
              _tmpKennel = null;
            } else {
              _tmpKennel = _cursor.getString(_cursorIndexOfKennel);
            }
            // The constructor arguments follow the table's column order. They must be kept in step
            // with the `RunnerStats` constructor.
            _result = new RunnerStats(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpRaceDate,_tmpName,_tmpAge,_tmpColor,_tmpCountry,_tmpDamId,_tmpDamName,_tmpDsName,_tmpSex,_tmpSire,_tmpSireId,_tmpOwnerName,_tmpTrainerName,_tmpBreederName,_tmpWherebred,_tmpDateBorn,_tmpBestTime,_tmpKennel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is returned, whether the read succeeded
          // or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final RunnerStats stats) {
    // This is the blocking single-row insert. It refuses to run inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new rowid, or -1 when INSERT OR IGNORE skipped the row.
      final long _result = insertionAdapter.insertAndReturnId(stats);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Calls the superclass's `insertIfNew` directly. The overriding `insertIfNew` above can
   * therefore reach the inherited body without calling itself again.
   */
  private Object insertViaSuper(final RunnerStats RunnerStats,
      final Continuation<? super Unit> $completion) {
    return super.insertIfNew(RunnerStats, $completion);
  }

  @Override
  public Object delete(final RunnerStats item, final Continuation<? super Unit> $completion) {
    // This suspending delete uses the same transaction dispatcher pattern as `updateSuspend`.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Deletes by the item's four key columns. If no row matches, nothing changes and no
          // error is raised.
          deleteAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final RunnerStats item, final Continuation<? super Long> $completion) {
    // This is the suspending form of `insert`, and it runs in its own transaction on the
    // transaction dispatcher.
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // The rowid is boxed to `Long` for the continuation. It is -1 when the row was ignored
          // as already present.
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
