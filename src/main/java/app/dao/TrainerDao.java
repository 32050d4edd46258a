/*
 * Persists TrainerStats rows in the Trainer table of a Room database and identifies each row by
 * the four columns personId, brisCode, raceNumber and programNumber. The constructor prepares an
 * INSERT OR IGNORE, a DELETE and an UPDATE OR ABORT, both matched on those four columns, plus a
 * reusable DELETE that filters on raceDate. Writes wrap an adapter or statement in
 * beginTransaction/endTransaction, either blocking on the caller's thread or suspending through
 * CoroutinesRoom.execute; insertIfNew instead runs the inherited logic under withTransaction.
 * findResult looks up one row by the four key columns plus raceDate and rebuilds it as a
 * TrainerStats, or returns null.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.HandicappingStats.TrainerStats;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Overrides the ResultDao operations for TrainerStats; its only state is the database handle and
 * the four statement holders created once in the constructor.
 */
public final class TrainerDao extends ResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrainerStats> __insertionAdapterOfTrainerStats;

  private final EntityDeletionOrUpdateAdapter<TrainerStats> __deletionAdapterOfTrainerStats;

  private final EntityDeletionOrUpdateAdapter<TrainerStats> __updateAdapterOfTrainerStats;

  /**
   * A SharedSQLiteStatement hands out one compiled statement and reuses it after it is released,
   * so each acquire must be paired with a release, as deleteByRace does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlder;

  public TrainerDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainerStats = new EntityInsertionAdapter<TrainerStats>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Seven columns in entity order, with the entity's getId() supplying personId.
        return "INSERT OR IGNORE INTO `Trainer` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TrainerStats entity) {
        // personId and raceNumber are bound with bindLong and have no null branch, while each of
        // the five text columns binds SQL NULL when its value is null.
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
      }
    };
    this.__deletionAdapterOfTrainerStats = new EntityDeletionOrUpdateAdapter<TrainerStats>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All four key columns are matched with =, so an entity with a null brisCode or
        // programNumber never matches and deletes nothing.
        return "DELETE FROM `Trainer` WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TrainerStats entity) {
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
    this.__updateAdapterOfTrainerStats = new EntityDeletionOrUpdateAdapter<TrainerStats>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 8 to 11 repeat the values of 1 to 4. For example, personId 7, brisCode "AB",
        // raceNumber 3 and programNumber "1A" are bound in both SET and WHERE, so the key columns
        // are written back unchanged and only name, statsDuration and raceDate can change.
        return "UPDATE OR ABORT `Trainer` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final TrainerStats entity) {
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
    this.__preparedStmtOfDeleteOlder = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row whose raceDate differs from the bound value, so only that date
        // survives; for instance, rows dated D1 and D2 with argument D2 lose the D1 rows. Rows
        // with a NULL raceDate are kept, because NULL <> x is never true.
        final String _query = "DELETE FROM Trainer WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  /**
   * Reports that no type converters are needed, since every column maps straight to a SQLite
   * integer or text value.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object updateSuspend(final TrainerStats item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports the rows changed, and that count is ignored; a key that matches no row
          // is not an error.
          __updateAdapterOfTrainerStats.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * If the inherited insertIfNew throws, withTransaction rolls back everything it wrote before
   * rethrowing; on success all of its writes commit together.
   */
  @Override
  public Object insertIfNew(final TrainerStats item, final Continuation<? super Unit> $completion) {
    // Runs the inherited implementation inside a database transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> super.insertIfNew(item, __cont), $completion);
  }

  @Override
  public void update(final TrainerStats item) {
    __db.assertNotSuspendingTransaction();
    // Every write here uses the same wrapping. setTransactionSuccessful is reached only if the adapter call returns
    // without throwing, and endTransaction runs in finally on every path. The suspend variants omit the assertNotSuspendingTransaction call.
    __db.beginTransaction();
    try {
      // OR ABORT raises an exception if the new values break a constraint, which leaves the
      // transaction unsuccessful so nothing is written.
      __updateAdapterOfTrainerStats.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends TrainerStats> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per input, in order, with -1 for rows skipped by OR IGNORE; for example, if
      // the second item collides with a unique key already written by the first, the result is
      // [id, -1].
      List<Long> _result = __insertionAdapterOfTrainerStats.insertAndReturnIdsList(objList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends TrainerStats> objList,
      final Continuation<? super List<Long>> $completion) {
    // The true flag runs the insert through Room's transaction executor, so the caller suspends
    // and receives the id list through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfTrainerStats.insertAndReturnIdsList(objList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends TrainerStats> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per item within the one transaction, so a throw
          // from any item rolls back the whole batch.
          __updateAdapterOfTrainerStats.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends TrainerStats> objList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same batch UPDATE as insertItems, but blocking on the caller's thread instead of
      // suspending.
      __updateAdapterOfTrainerStats.handleMultiple(objList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteByRace(final String raceDate, final Continuation<? super Unit> $completion) {
    // Runs the raceDate <> ? statement, so the given date is the one kept and rows with every
    // other date are removed.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound outside both try blocks. The inner finally runs endTransaction first, then the
        // outer finally passes the statement to release, whether execution succeeded or threw.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlder.acquire();
        // A null raceDate binds NULL, and raceDate <> NULL matches no row, so the call then
        // deletes nothing.
        if (raceDate == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, raceDate);
        }
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which is discarded here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlder.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findResult(final long personId, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final Continuation<? super TrainerStats> $completion) {
    // raceDate narrows the match beyond the four key columns, so a row with the right key but
    // another date is not found.
    final String _sql = "SELECT * FROM Trainer WHERE personId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    // 5 is the number of ? placeholders, and each must be bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // For example, personId 7, brisCode null and raceNumber 3 bind as 7, NULL and 3, and since
    // brisCode = NULL is never true, the result is then null.
    _statement.bindLong(1, personId);
    if (brisCode == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, brisCode);
    }
    _statement.bindLong(3, raceNumber);
    if (programNumber == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, programNumber);
    }
    if (raceDate == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, raceDate);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag makes this a single read with no surrounding transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TrainerStats>() {
      @Override
      @NonNull
      public TrainerStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All seven column positions are found by name before reading; getColumnIndexOrThrow
          // throws if any column is missing from the result.
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "statsDuration");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final TrainerStats _result;
          // Only the first row is read: if more rows share the five values the rest are ignored,
          // and if no row matches the result is null.
          if (_cursor.moveToFirst()) {
            final long _tmpPersonId;
            // personId and raceNumber are read without a null check, unlike the five text columns,
            // which map SQL NULL to null.
            _tmpPersonId = _cursor.getLong(_cursorIndexOfPersonId);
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
            _result = new TrainerStats(_tmpPersonId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpName,_tmpStatsDuration,_tmpRaceDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before release(), and both run even if building the entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final TrainerStats item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = __insertionAdapterOfTrainerStats.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final TrainerStats item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Matches on the four key columns only; the name, statsDuration and raceDate of the
          // passed entity play no part.
          __deletionAdapterOfTrainerStats.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final TrainerStats item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // The long row id is boxed to Long for the continuation; -1 signals a skipped row, as in
          // insert().
          final Long _result = __insertionAdapterOfTrainerStats.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
