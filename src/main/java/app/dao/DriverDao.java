/*
 * Stores and reads DriverStats rows in the Driver table of a Room database. Writes go through an
 * INSERT OR IGNORE insertion adapter, a delete adapter and an update adapter that find a row by
 * brisCode, raceNumber, programNumber and name, plus one shared DELETE statement that keeps a
 * single race date. Blocking methods run on the caller's thread. Suspending ones pass a Callable
 * to CoroutinesRoom.execute, or a lambda to RoomDatabaseKt.withTransaction, and deliver the result
 * through the Continuation. Most writes run beginTransaction, the adapter call and
 * setTransactionSuccessful, then endTransaction in finally, so a write that throws is rolled back.
 * findResultSummary is the only read.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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

/**
 * Implements RaceResultDao for DriverStats. insertIfNew reaches the inherited implementation
 * through insertWithinTransaction, so that logic runs inside a Room transaction opened here.
 */
public final class DriverDao extends RaceResultDao {
  /**
   * Every adapter, statement and transaction in this class is tied to this one database instance.
   */
  private final RoomDatabase database;

  /**
   * Shared by lookupIds, insertAllAndGetIds, insert and insertItem. Each returned row id is -1
   * when OR IGNORE skipped a conflicting row.
   */
  private final EntityInsertionAdapter<HandicappingStats.DriverStats> insertionAdapter;

  /**
   * Finds a row by four columns only. personId, statsDuration and raceDate play no part in which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<HandicappingStats.DriverStats> deletionAdapter;

  /**
   * Rewrites all seven columns of the row found by the same four key columns that deletionAdapter
   * uses.
   */
  private final EntityDeletionOrUpdateAdapter<HandicappingStats.DriverStats> updateAdapter;

  /**
   * One compiled statement reused across calls. deleteResults must pair each acquire() with a
   * release().
   */
  private final SharedSQLiteStatement clearDriversStatement;

  /**
   * Only builds the adapter and statement objects. No SQL runs until one of the methods below uses
   * them.
   */
  public DriverDao(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<HandicappingStats.DriverStats>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order fixes bind indexes 1 to 7 in bind() below. All five String fields are
        // nullable and are bound as NULL when absent.
        return "INSERT OR IGNORE INTO `Driver` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HandicappingStats.DriverStats entity) {
        // personId and raceNumber are primitives, so they are always bound directly. The null
        // check is needed only for the String columns.
        statement.bindLong(1, entity.getId());
        // A null String is bound as NULL, never skipped, so each of the seven placeholders gets a
        // value on every call.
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
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HandicappingStats.DriverStats>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // SQL's equals test is never true against NULL, so an entity whose brisCode, programNumber
        // or name is null deletes nothing.
        return "DELETE FROM `Driver` WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HandicappingStats.DriverStats entity) {
        if (entity.getBrisCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getBrisCode());
        }
        // The int raceNumber widens to long for binding, and SQLite compares it as an integer.
        statement.bindLong(2, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProgramNumber());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HandicappingStats.DriverStats>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause uses the entity's own key values, so the SET clause writes those four
        // key columns back unchanged and only personId, statsDuration and raceDate can differ. OR
        // ABORT makes a constraint violation throw, which skips setTransactionSuccessful.
        return "UPDATE OR ABORT `Driver` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final HandicappingStats.DriverStats entity) {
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
        // Indexes 8 to 11 bind the WHERE key after the seven SET values. For example, brisCode is
        // bound twice, at 2 and at 8.
        if (entity.getBrisCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBrisCode());
        }
        statement.bindLong(9, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getProgramNumber());
        }
        if (entity.getName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getName());
        }
      }
    };
    this.clearDriversStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps only rows whose raceDate equals the bound value. With "d" bound, every row dated
        // otherwise is removed. Rows whose raceDate is NULL stay, because NULL <> "d" is not true.
        final String _query = "DELETE FROM Driver WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a long, int or String that SQLite stores
   * without conversion.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the superclass implementation; called inside a database transaction.
  private Object insertWithinTransaction(final HandicappingStats.DriverStats item,
      final kotlin.coroutines.Continuation continuation) {
    return super.insertIfNew(item, continuation);
  }

  @Override
  public Object updateSuspend(final HandicappingStats.DriverStats entity,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // The count returned by handle() is dropped, so an entity that matches no row completes
    // normally without an error.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handle(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertIfNew(final HandicappingStats.DriverStats item,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // withTransaction opens a suspending transaction and then calls the lambda with the inner
    // continuation. Any database work the inherited insertIfNew does through this database joins
    // that transaction and rolls back with it if it throws.
    return RoomDatabaseKt.withTransaction(database, (innerContinuation) -> insertWithinTransaction(item, innerContinuation), continuation);
  }

  @Override
  public void update(final HandicappingStats.DriverStats entity) {
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending transaction, rather than starting a blocking one.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends HandicappingStats.DriverStats> items) {
    // If the insert throws, setTransactionSuccessful() is skipped and only endTransaction() runs in the finally block.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one id per item, in list order. For example, a new item followed by a duplicate
      // gives its new id and then -1. An empty list still opens a transaction and returns an empty
      // list.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends HandicappingStats.DriverStats> items,
      final kotlin.coroutines.Continuation<? super List<Long>> continuation) {
    // Same insert and result as lookupIds, but the Callable runs through CoroutinesRoom.execute
    // with its transaction flag set to true, and the id list arrives through the continuation.
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItems(final List<? extends HandicappingStats.DriverStats> items,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handleMultiple(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(final List<? extends HandicappingStats.DriverStats> items) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(items);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object deleteResults(final String raceDate,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire() is called before binding. release(_stmt) sits in the outer finally, so it runs after endTransaction()
        // on every path, including when the delete throws.
        final SupportSQLiteStatement _stmt = clearDriversStatement.acquire();
        // There is only one placeholder, so the index stays 1. A null raceDate is bound as NULL,
        // the <> test is then never true, and no row is deleted.
        int _argIndex = 1;
        if (raceDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceDate);
        }
        try {
          database.beginTransaction();
          try {
            // The row count from executeUpdateDelete is discarded.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          clearDriversStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findResultSummary(final String name, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final kotlin.coroutines.Continuation<? super HandicappingStats.DriverStats> continuation) {
    // All five arguments are compared with =, so a null argument matches no row and the method
    // yields null.
    final String _sql = "SELECT * FROM Driver WHERE name = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    // The 5 is the placeholder count and must match the number of ? marks in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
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
    // Lets CoroutinesRoom cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read is not wrapped in a transaction.
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HandicappingStats.DriverStats>() {
      @Override
      @NonNull
      public HandicappingStats.DriverStats call() throws Exception {
        // With maybeCopy false, rows are read straight from the cursor instead of first being
        // copied into memory.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once, before any row is read, and throw
          // IllegalArgumentException if a column is missing from the result.
          final int _cursorIndexOfPersonId = CursorUtil.getColumnIndexOrThrow(_cursor, "personId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStatsDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "statsDuration");
          final int _cursorIndexOfRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "raceDate");
          final HandicappingStats.DriverStats _result;
          // Only the first row is read. Further rows with the same five values are ignored, and an
          // empty result gives null.
          if (_cursor.moveToFirst()) {
            final long _tmpPersonId;
            // personId and raceNumber are read without a NULL check, so a NULL in either comes
            // back as 0.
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
            // The argument order must follow the DriverStats constructor: id, brisCode,
            // raceNumber, programNumber, name, statsDuration, raceDate.
            _result = new HandicappingStats.DriverStats(_tmpPersonId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpName,_tmpStatsDuration,_tmpRaceDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement runs once rather than being rerun like a flow query, so release() is called
          // right after the single read.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public long insert(final HandicappingStats.DriverStats entity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the entity because it conflicted with
      // an existing row.
      long _result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object delete(final HandicappingStats.DriverStats item, final Continuation<? super Unit> $completion) {
    // Runs the four-key DELETE. Its removed-row count is discarded, so deleting a row that is not
    // there completes without an error.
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

  @Override
  public Object insertItem(final HandicappingStats.DriverStats item, final Continuation<? super Long> $completion) {
    // Suspending counterpart of insert. The id, or -1 for an ignored row, is boxed as a Long and
    // returned through the continuation.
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
