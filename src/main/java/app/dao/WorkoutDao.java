package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import app.model.Workout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the `Workout` table. Each write statement's SQL sits beside the code that fills its
 * placeholders, and the two must match position for position.
 */
public final class WorkoutDao extends SydaLixDao {
  private final b4.s_2 __db;

  private final b4.k_2<Workout> __insertionAdapterOfWorkout;

  private final b4.j_2<Workout> __deletionAdapterOfWorkout;

  private final b4.j_2<Workout> __updateAdapterOfWorkout;

  /**
   * All three statement objects are built once here over the same database handle and reused for
   * every call.
   */
  public WorkoutDao(@NonNull final b4.s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWorkout = new b4.k_2<Workout>(__db) {
      @Override
      @NonNull
      protected String e() {
        // With OR IGNORE, a row whose key already exists is skipped rather than raising a
        // conflict, so the stored row keeps its old values.
        return "INSERT OR IGNORE INTO `Workout` (`horseId`,`brisCode`,`workoutTrack`,`raceNumber`,`programNumber`,`time`,`date`,`rank`,`surface`,`distance`,`trackCondition`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final Workout value) {
        statement.n0(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.U0(2);
        } else {
          statement.F(2, value.getBrisCode());
        }
        if (value.getWorkoutTrack() == null) {
          statement.U0(3);
        } else {
          statement.F(3, value.getWorkoutTrack());
        }
        statement.n0(4, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.U0(5);
        } else {
          statement.F(5, value.getProgramNumber());
        }
        if (value.getTime() == null) {
          statement.U0(6);
        } else {
          statement.F(6, value.getTime());
        }
        statement.n0(7, value.getDate());
        if (value.getRank() == null) {
          statement.U0(8);
        } else {
          statement.F(8, value.getRank());
        }
        if (value.getSurface() == null) {
          statement.U0(9);
        } else {
          statement.F(9, value.getSurface());
        }
        if (value.getDistance() == null) {
          statement.U0(10);
        } else {
          statement.F(10, value.getDistance());
        }
        if (value.getTrackCondition() == null) {
          statement.U0(11);
        } else {
          statement.F(11, value.getTrackCondition());
        }
      }
    };
    this.__deletionAdapterOfWorkout = new b4.j_2<Workout>(__db) {
      @Override
      @NonNull
      protected String e() {
        // These five WHERE columns are the same five the update statement matches on, so change
        // them together.
        return "DELETE FROM `Workout` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final Workout value) {
        statement.n0(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.U0(2);
        } else {
          statement.F(2, value.getBrisCode());
        }
        statement.n0(3, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.U0(4);
        } else {
          statement.F(4, value.getProgramNumber());
        }
        statement.n0(5, value.getDate());
      }
    };
    this.__updateAdapterOfWorkout = new b4.j_2<Workout>(__db) {
      @Override
      @NonNull
      protected String e() {
        // With OR ABORT, a constraint violation stops this statement and undoes only its own
        // changes. Earlier statements in the same transaction remain.
        return "UPDATE OR ABORT `Workout` SET `horseId` = ?,`brisCode` = ?,`workoutTrack` = ?,`raceNumber` = ?,`programNumber` = ?,`time` = ?,`date` = ?,`rank` = ?,`surface` = ?,`distance` = ?,`trackCondition` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final Workout value) {
        statement.n0(1, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.U0(2);
        } else {
          statement.F(2, value.getBrisCode());
        }
        if (value.getWorkoutTrack() == null) {
          statement.U0(3);
        } else {
          statement.F(3, value.getWorkoutTrack());
        }
        statement.n0(4, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.U0(5);
        } else {
          statement.F(5, value.getProgramNumber());
        }
        if (value.getTime() == null) {
          statement.U0(6);
        } else {
          statement.F(6, value.getTime());
        }
        statement.n0(7, value.getDate());
        if (value.getRank() == null) {
          statement.U0(8);
        } else {
          statement.F(8, value.getRank());
        }
        if (value.getSurface() == null) {
          statement.U0(9);
        } else {
          statement.F(9, value.getSurface());
        }
        if (value.getDistance() == null) {
          statement.U0(10);
        } else {
          statement.F(10, value.getDistance());
        }
        if (value.getTrackCondition() == null) {
          statement.U0(11);
        } else {
          statement.F(11, value.getTrackCondition());
        }
        statement.n0(12, value.getHorseId());
        if (value.getBrisCode() == null) {
          statement.U0(13);
        } else {
          statement.F(13, value.getBrisCode());
        }
        statement.n0(14, value.getRaceNumber());
        if (value.getProgramNumber() == null) {
          statement.U0(15);
        } else {
          statement.F(15, value.getProgramNumber());
        }
        statement.n0(16, value.getDate());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are listed. The returned list is immutable.
    return Collections.emptyList();
  }

  // Runs the inherited insertAllIfNew; used as the body of the transaction below.
  private Object insertInTransaction(List insertAll, Continuation continuation) {
    return super.insertAllIfNew(insertAll, continuation);
  }

  @Override
  public List<Long> lookupIds(List<? extends Workout> workouts) {
    __db.G();
    __db.H();
    try {
      final List<Long> _result = __insertionAdapterOfWorkout.l(workouts);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends Workout> workouts,
      Continuation<? super List<Long>> lambdaContinuation) {
    // The true argument makes Room run the callable inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.H();
        try {
          final List<Long> _result = __insertionAdapterOfWorkout.l(workouts);
          __db.h0();
          return _result;
        } finally {
          __db.L();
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
        __db.H();
        try {
          __updateAdapterOfWorkout.k(workouts);
          __db.h0();
          return Unit.INSTANCE;
        } finally {
          __db.L();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public Object insertAllIfNew(final List<? extends Workout> workouts,
      Continuation<? super Unit> lambdaContinuation) {
    // withTransaction commits only when the block finishes normally. An exception rolls back every
    // write the parent implementation made.
    return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> {
 return insertInTransaction(workouts, transactionContinuation);
}, lambdaContinuation);
  }

  @Override
  public void insertAll(List<? extends Workout> workouts) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfWorkout.k(workouts);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public xp.f_2<List<Workout>> getStats(long horseId, String brisCode, int raceNumber,
      String programNumber) {
    final String _sql = "SELECT * From Workout WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    // Arguments are bound once, here, outside call(), and every rerun of the flow reuses these
    // values.
    final b4.v_2 _statement = b4.v_2.h(_sql, 4);
    int _argIndex = 1;
    _statement.n0(_argIndex, horseId);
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
    // The false argument means the read does not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Workout"}, new Callable<List<Workout>>() {
      @Override
      @NonNull
      public List<Workout> call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHorseId = f4.a_2.e(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfWorkoutTrack = f4.a_2.e(_cursor, "workoutTrack");
          final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfTime = f4.a_2.e(_cursor, "time");
          final int _cursorIndexOfDate = f4.a_2.e(_cursor, "date");
          final int _cursorIndexOfRank = f4.a_2.e(_cursor, "rank");
          final int _cursorIndexOfSurface = f4.a_2.e(_cursor, "surface");
          final int _cursorIndexOfDistance = f4.a_2.e(_cursor, "distance");
          final int _cursorIndexOfTrackCondition = f4.a_2.e(_cursor, "trackCondition");
          // The count is only a capacity hint, and the list still grows as rows are added.
          final List<Workout> _result = new ArrayList<Workout>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // horseId, raceNumber and date are read with no isNull check. Each other column yields
            // null when its value in the table is NULL.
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
            // Constructor arguments follow the table's column order, so keep them in step with the
            // INSERT column list.
            _result.add(new Workout(_item_horseId,_item_brisCode,_item_workoutTrack,_item_raceNumber,_item_programNumber,_item_time,_item_date,_item_rank,_item_surface,_item_distance,_item_trackCondition));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.s();
      }
    });
  }

  @Override
  public long insertAndReturnId(final Workout workout) {
    __db.G();
    __db.H();
    try {
      final long _result = __insertionAdapterOfWorkout.k(workout);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object updateSuspend(final Workout workout,
      Continuation<? super Unit> lambdaContinuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfWorkout.j(workout);
          __db.h0();
          return Unit.INSTANCE;
        } finally {
          __db.L();
        }
      }
    }, lambdaContinuation);
  }

  @Override
  public void update(Workout workout) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfWorkout.j(workout);
      __db.h0();
    } finally {
      __db.L();
    }
  }
}
