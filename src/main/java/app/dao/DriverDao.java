package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabaseKt;

import app.model.HandicappingStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Driver rows are matched by brisCode, raceNumber, programNumber and name. personId is written
 * only through SET, so an update can change it but cannot select a row by it.
 */
public final class DriverDao extends RaceResultDao {
  private final b4.s_2 database;

  private final b4.k_2<HandicappingStats.DriverStats> insertionAdapter;

  private final b4.j_2<HandicappingStats.DriverStats> deletionAdapter;

  private final b4.j_2<HandicappingStats.DriverStats> updateAdapter;

  private final b4.a0_2 clearDriversStatement;

  public DriverDao(@NonNull final b4.s_2 database) {
    this.database = database;
    this.insertionAdapter = new b4.k_2<HandicappingStats.DriverStats>(database) {
      @Override
      @NonNull
      protected String e() {
        // The column order fixes bind indexes 1 to 7 in i() below. All five String fields are
        // nullable and are bound as NULL when absent.
        return "INSERT OR IGNORE INTO `Driver` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final HandicappingStats.DriverStats entity) {
        statement.n0(1, entity.getPersonId());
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
    this.deletionAdapter = new b4.j_2<HandicappingStats.DriverStats>(database) {
      @Override
      @NonNull
      protected String e() {
        // A null brisCode, programNumber or name binds NULL, which "=" never matches, so such an
        // entity deletes nothing.
        return "DELETE FROM `Driver` WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final HandicappingStats.DriverStats entity) {
        if (entity.getBrisCode() == null) {
          statement.U0(1);
        } else {
          statement.F(1, entity.getBrisCode());
        }
        statement.n0(2, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.U0(3);
        } else {
          statement.F(3, entity.getProgramNumber());
        }
        if (entity.getName() == null) {
          statement.U0(4);
        } else {
          statement.F(4, entity.getName());
        }
      }
    };
    this.updateAdapter = new b4.j_2<HandicappingStats.DriverStats>(database) {
      @Override
      @NonNull
      protected String e() {
        // The seven SET values are bound at 1 to 7. The four match values repeat at 8 to 11 from
        // the same entity, so the WHERE targets the row already carrying the entity's key.
        return "UPDATE OR ABORT `Driver` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `name` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final HandicappingStats.DriverStats entity) {
        statement.n0(1, entity.getPersonId());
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
        if (entity.getBrisCode() == null) {
          statement.U0(8);
        } else {
          statement.F(8, entity.getBrisCode());
        }
        statement.n0(9, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.U0(10);
        } else {
          statement.F(10, entity.getProgramNumber());
        }
        if (entity.getName() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getName());
        }
      }
    };
    this.clearDriversStatement = new b4.a0_2(database) {
      @Override
      @NonNull
      public String e() {
        // This keeps only the rows for the given raceDate. For example, with "2" passed, rows
        // dated "1" and "3" are removed. "<>" against NULL is never true, so rows with a NULL
        // raceDate survive, and a null argument deletes nothing.
        final String _query = "DELETE FROM Driver WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // All Driver columns are long, int or String, so no converters are listed.
    return Collections.emptyList();
  }

  // Runs the superclass implementation; called inside a database transaction.
  private Object insertWithinTransaction(final HandicappingStats.DriverStats item,
      final kotlin.coroutines.Continuation continuation) {
    // Calls the parent implementation directly. Calling insertSuspend on this would loop back into
    // the override below.
    return super.insertSuspend(item, continuation);
  }

  @Override
  public Object updateSuspend(final HandicappingStats.DriverStats entity,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.H();
        try {
          updateAdapter.j(entity);
          database.h0();
          return Unit.INSTANCE;
        } finally {
          database.L();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertSuspend(final HandicappingStats.DriverStats item,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // Room's withTransaction runs the parent insertSuspend inside one transaction, so its steps
    // commit or roll back together.
    return RoomDatabaseKt.withTransaction(database, (innerContinuation) -> insertWithinTransaction(item, innerContinuation), continuation);
  }

  @Override
  public void update(final HandicappingStats.DriverStats entity) {
    database.G();
    database.H();
    try {
      updateAdapter.j(entity);
      database.h0();
    } finally {
      database.L();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends HandicappingStats.DriverStats> items) {
    // If the insert throws, h0() is skipped and only L() runs in the finally block.
    database.G();
    database.H();
    try {
      List<Long> _result = insertionAdapter.l(items);
      database.h0();
      return _result;
    } finally {
      database.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends HandicappingStats.DriverStats> items,
      final kotlin.coroutines.Continuation<? super List<Long>> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        database.H();
        try {
          List<Long> _result = insertionAdapter.l(items);
          database.h0();
          return _result;
        } finally {
          database.L();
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
        database.H();
        try {
          updateAdapter.k(items);
          database.h0();
          return Unit.INSTANCE;
        } finally {
          database.L();
        }
      }
    }, continuation);
  }

  @Override
  public void insertAll(final List<? extends HandicappingStats.DriverStats> items) {
    database.G();
    database.H();
    try {
      updateAdapter.k(items);
      database.h0();
    } finally {
      database.L();
    }
  }

  @Override
  public Object deleteResults(final String raceDate,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // b() is called before binding. h(_stmt) sits in the outer finally, so it runs after L()
        // on every path, including when the delete throws.
        final h4.k_2 _stmt = clearDriversStatement.b();
        int _argIndex = 1;
        if (raceDate == null) {
          _stmt.U0(_argIndex);
        } else {
          _stmt.F(_argIndex, raceDate);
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
          clearDriversStatement.h(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object findResultSummary(final String name, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final kotlin.coroutines.Continuation<? super HandicappingStats.DriverStats> continuation) {
    // All five columns must match. Any null argument binds NULL, finds no row, and the result is
    // null.
    final String _sql = "SELECT * FROM Driver WHERE name = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    final b4.v_2 _statement = b4.v_2.h(_sql, 5);
    int _argIndex = 1;
    if (name == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, name);
    }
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
    if (raceDate == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, raceDate);
    }
    // The signal is passed to execute, so cancelling the calling coroutine can cancel the running
    // query.
    final CancellationSignal _cancellationSignal = f4.b_2.a();
    return androidx.room.CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<HandicappingStats.DriverStats>() {
      @Override
      @NonNull
      public HandicappingStats.DriverStats call() throws Exception {
        final Cursor _cursor = f4.b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfPersonId = f4.a_2.e(_cursor, "personId");
          final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
          final int _cursorIndexOfStatsDuration = f4.a_2.e(_cursor, "statsDuration");
          final int _cursorIndexOfRaceDate = f4.a_2.e(_cursor, "raceDate");
          final HandicappingStats.DriverStats _result;
          // Only the first row is read, and any further matches are ignored. When nothing matches,
          // null is returned.
          if (_cursor.moveToFirst()) {
            final long _tmpPersonId;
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
            _result = new HandicappingStats.DriverStats(_tmpPersonId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpName,_tmpStatsDuration,_tmpRaceDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement runs once rather than being rerun like a flow query, so s() is called
          // right after the single read.
          _statement.s();
        }
      }
    }, continuation);
  }

  @Override
  public long insertAndReturnId(final HandicappingStats.DriverStats entity) {
    database.G();
    database.H();
    try {
      // Single-row form of lookupIds, using the same INSERT OR IGNORE statement into Driver.
      long _result = insertionAdapter.k(entity);
      database.h0();
      return _result;
    } finally {
      database.L();
    }
  }
}
