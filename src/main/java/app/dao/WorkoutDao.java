/*
 * Persists Workout rows in SQLite through Room for the inherited SydaLixDao contract. Three
 * statement adapters share one RoomDatabase: an INSERT OR IGNORE adapter for new rows, plus DELETE
 * and UPDATE OR ABORT adapters that find a row by horseId, brisCode, raceNumber, programNumber and
 * date. Blocking methods run each adapter inside a transaction on the caller's thread. Suspending
 * methods send the same begin, mark, end sequence through CoroutinesRoom.execute, and
 * insertAllIfNew wraps the parent's implementation in withTransaction. getStats turns a
 * four-column filter into a Flow of Workout lists that is re-queried whenever the Workout table
 * changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class WorkoutDao extends SydaLixDao {
  /**
   * Database shared by the adapters and the query; every write is bracketed by its transaction
   * calls.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert. A row that breaks a uniqueness constraint is skipped without error
   * and reported with id -1.
   */
  private final EntityInsertionAdapter<Workout> __insertionAdapterOfWorkout;

  /**
   * Finds the row to delete by five fields: horseId, brisCode, raceNumber, programNumber and date.
   */
  private final EntityDeletionOrUpdateAdapter<Workout> __deletionAdapterOfWorkout;

  /**
   * Overwrites all eleven columns of the row found by the same five fields the delete adapter
   * uses.
   */
  private final EntityDeletionOrUpdateAdapter<Workout> __updateAdapterOfWorkout;

  public WorkoutDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new EntityInsertionAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven placeholders in this column order; the bind method must fill slot n with the n-th
        // listed column.
        return "INSERT OR IGNORE INTO `Workout` (`horseId`,`brisCode`,`workoutTrack`,`raceNumber`,`programNumber`,`time`,`date`,`rank`,`surface`,`distance`,`trackCondition`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Long fields, including date, bind directly. Each nullable string binds SQL NULL when
      // absent, because bindString does not take null.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Workout value) {
        statement.bindLong(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        if (value.getWorkoutTrack() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getWorkoutTrack());
        }
        statement.bindLong(4, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProgramNumber());
        }
        if (value.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTime());
        }
        // date is a long, so it is stored as an integer column and compared numerically by the
        // delete and update WHERE clauses.
        statement.bindLong(7, value.getDate());
        if (value.getRank() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getRank());
        }
        if (value.getSurface() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSurface());
        }
        if (value.getDistance() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDistance());
        }
        if (value.getTrackCondition() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getTrackCondition());
        }
      }
    };
    this.__deletionAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // If brisCode or programNumber is null, NULL is bound, and `= NULL` is never true, so such
        // a workout deletes nothing.
        return "DELETE FROM `Workout` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Workout value) {
        statement.bindLong(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        statement.bindLong(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getProgramNumber());
        }
        statement.bindLong(5, value.getDate());
      }
    };
    this.__updateAdapterOfWorkout = new EntityDeletionOrUpdateAdapter<Workout>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sixteen placeholders: eleven SET values followed by five WHERE values. OR ABORT turns a
        // constraint violation into an exception that rolls back the surrounding transaction.
        return "UPDATE OR ABORT `Workout` SET `horseId` = ?,`brisCode` = ?,`workoutTrack` = ?,`raceNumber` = ?,`programNumber` = ?,`time` = ?,`date` = ?,`rank` = ?,`surface` = ?,`distance` = ?,`trackCondition` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
      }

      // The WHERE slots reuse the object's own key fields, so the key columns are rewritten to
      // their current values. For example, a workout whose date differs from every stored row for
      // that horse, race and program number matches nothing and changes nothing.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Workout value) {
        statement.bindLong(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getBrisCode());
        }
        if (value.getWorkoutTrack() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getWorkoutTrack());
        }
        statement.bindLong(4, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getProgramNumber());
        }
        if (value.getTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getTime());
        }
        statement.bindLong(7, value.getDate());
        if (value.getRank() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getRank());
        }
        if (value.getSurface() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getSurface());
        }
        if (value.getDistance() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getDistance());
        }
        if (value.getTrackCondition() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getTrackCondition());
        }
        // Slots 12 to 16 fill the WHERE clause with horseId, brisCode, raceNumber, programNumber
        // and date, in that order.
        statement.bindLong(12, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getBrisCode());
        }
        statement.bindLong(14, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.getProgramNumber());
        }
        statement.bindLong(16, value.getDate());
      }
    };
  }

  /**
   * No database-level converters are needed; every Workout field binds as a string or a long.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited insertAllIfNew; used as the body of the transaction below.
  private Object insertInTransaction(List insertAll, Continuation continuation) {
    // Reaches the parent's insertAllIfNew through super. Calling it on this object would re-enter
    // the override and recurse without end.
    return super.insertAllIfNew(insertAll, continuation);
  }

  @Override
  public List<Long> lookupIds(List<? extends Workout> workouts) {
    // Throws when the caller is inside a suspending Room transaction, since this blocking call
    // opens its own transaction on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each workout in order and returns one id per workout in the same order, with -1
      // for any skipped by OR IGNORE. An exception rolls back every row of the batch.
      final List<Long> _result = __insertionAdapterOfWorkout.insertAndReturnIdsList(workouts);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends Workout> workouts,
      Continuation<? super List<Long>> lambdaContinuation) {
    // Runs on Room's transaction executor while the caller suspends, and returns the same
    // per-workout id list as lookupIds.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfWorkout.insertAndReturnIdsList(workouts);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public Object insertItems(final List<? extends Workout> workouts,
      Continuation<? super Unit> lambdaContinuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple issues one UPDATE per workout, so a workout matching no stored row is
          // neither updated nor inserted.
          __updateAdapterOfWorkout.handleMultiple(workouts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public Object insertAllIfNew(final List<? extends Workout> workouts,
      Continuation<? super Unit> lambdaContinuation) {
    // Everything the inherited insertAllIfNew does runs inside one suspending transaction and
    // commits only if it returns without throwing.
    return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> {
 return insertInTransaction(workouts, transactionContinuation);
}, lambdaContinuation);
  }

  @Override
  public void insertAll(List<? extends Workout> workouts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking equivalent of insertItems: each workout is applied as an UPDATE inside a single
      // transaction.
      __updateAdapterOfWorkout.handleMultiple(workouts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<Workout>> getStats(long horseId, String brisCode, int raceNumber,
      String programNumber) {
    // All four filters must match. A null brisCode or programNumber binds NULL, which `=` never
    // matches, so the Flow then emits empty lists.
    final String _sql = "SELECT * From Workout WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    // Acquired once and kept for every re-run of the Flow query; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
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
    // Passing false runs the query outside a transaction. Each time Room reports a change to the
    // Workout table, call runs again and the Flow emits the new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Workout"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is found by column name, and the lookup throws if a column is missing, so
          // the result does not depend on the column order returned by SELECT *.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfWorkoutTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutTrack");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
          final int _cursorIndexOfSurface = CursorUtil.getColumnIndexOrThrow(_cursor, "surface");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfTrackCondition = CursorUtil.getColumnIndexOrThrow(_cursor, "trackCondition");
          // Preallocated to the row count; zero matching rows give an empty list rather than null.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _item_horseId;
            _item_horseId = _cursor.getLong(_cursorIndexOfHorseId);
            final String _item_brisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _item_brisCode = null;
            } else {
              _item_brisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final String _item_workoutTrack;
            if (_cursor.isNull(_cursorIndexOfWorkoutTrack)) {
              _item_workoutTrack = null;
            } else {
              _item_workoutTrack = _cursor.getString(_cursorIndexOfWorkoutTrack);
            }
            final int _item_raceNumber;
            _item_raceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            final String _item_programNumber;
            if (_cursor.isNull(_cursorIndexOfProgramNumber)) {
              _item_programNumber = null;
            } else {
              _item_programNumber = _cursor.getString(_cursorIndexOfProgramNumber);
            }
            final String _item_time;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _item_time = null;
            } else {
              _item_time = _cursor.getString(_cursorIndexOfTime);
            }
            final long _item_date;
            // date is read as a long with no null check, matching the primitive long the Workout
            // constructor takes.
            _item_date = _cursor.getLong(_cursorIndexOfDate);
            final String _item_rank;
            if (_cursor.isNull(_cursorIndexOfRank)) {
              _item_rank = null;
            } else {
              _item_rank = _cursor.getString(_cursorIndexOfRank);
            }
            final String _item_surface;
            if (_cursor.isNull(_cursorIndexOfSurface)) {
              _item_surface = null;
            } else {
              _item_surface = _cursor.getString(_cursorIndexOfSurface);
            }
            final String _item_distance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _item_distance = null;
            } else {
              _item_distance = _cursor.getString(_cursorIndexOfDistance);
            }
            final String _item_trackCondition;
            if (_cursor.isNull(_cursorIndexOfTrackCondition)) {
              _item_trackCondition = null;
            } else {
              _item_trackCondition = _cursor.getString(_cursorIndexOfTrackCondition);
            }
            // Arguments must follow the Workout constructor's parameter order, which matches the
            // insert column order.
            _result.add(new Workout(_item_horseId,_item_brisCode,_item_workoutTrack,_item_raceNumber,_item_programNumber,_item_time,_item_date,_item_rank,_item_surface,_item_distance,_item_trackCondition));
          }
          return _result;
        } finally {
          // The finally block closes the cursor even when a lookup or a row conversion throws.
          _cursor.close();
        }
      }

      // Releases the shared statement only once the callable is collected, because the Flow reuses
      // that statement for every re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final Workout workout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when a uniqueness conflict made OR IGNORE skip the row.
      final long _result = __insertionAdapterOfWorkout.insertAndReturnId(workout);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final Workout workout,
      Continuation<? super Unit> lambdaContinuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One UPDATE inside a transaction on Room's transaction executor; it takes effect only
          // if all five key fields match a stored row.
          __updateAdapterOfWorkout.handle(workout);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public void update(Workout workout) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Blocking update in its own transaction on the caller's thread; no row changes if the five
      // key fields match nothing.
      __updateAdapterOfWorkout.handle(workout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object delete(final Workout item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deletes at most the rows matching the workout's five key fields; its other fields are
          // not consulted.
          __deletionAdapterOfWorkout.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final Workout item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Suspending single insert: the rowid, or -1 for a skipped row, is returned as a boxed
          // Long.
          final Long _result = __insertionAdapterOfWorkout.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
