package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.f_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.HandicappingStats.TrainerStats;

import b4.a0_2;
import b4.j_2;
import b4.k_2;
import b4.s_2;
import b4.v_2;

import kotlin.Unit;
import kotlin.coroutines.d_2;

/**
 * DAO for the Trainer table. A row is identified by personId, brisCode, raceNumber and
 * programNumber, and those four columns are what the delete and update statements match on.
 */
public final class TrainerDao extends BaseDao {
  private final s_2 __db;

  private final k_2<TrainerStats> __insertionAdapterOfTrainerStats;

  private final j_2<TrainerStats> __deletionAdapterOfTrainerStats;

  private final j_2<TrainerStats> __updateAdapterOfTrainerStats;

  private final a0_2 __preparedStmtOfDeleteOlder;

  public TrainerDao(@NonNull final s_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainerStats = new k_2<TrainerStats>(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR IGNORE skips a row whose key already exists instead of raising an error, so a batch
        // keeps going past duplicates. The binds below must follow this column order, 1 to 7.
        return "INSERT OR IGNORE INTO `Trainer` (`personId`,`brisCode`,`raceNumber`,`programNumber`,`name`,`statsDuration`,`raceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final TrainerStats entity) {
        statement.n0(1, entity.getId());
        // A null brisCode or programNumber is bound as SQL NULL. Since "= NULL" never matches in
        // SQLite, deleting or updating such an entity touches no row.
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
    this.__deletionAdapterOfTrainerStats = new j_2<TrainerStats>(__db) {
      @Override
      @NonNull
      protected String e() {
        // Matches on the four key columns only. name, statsDuration and raceDate are not compared.
        return "DELETE FROM `Trainer` WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final TrainerStats entity) {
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
    this.__updateAdapterOfTrainerStats = new j_2<TrainerStats>(__db) {
      @Override
      @NonNull
      protected String e() {
        // OR ABORT makes a constraint failure stop this statement with an error. Parameters 8 to
        // 11 repeat the entity's key, so SET writes the same key back and the row is found by the
        // values the entity already holds.
        return "UPDATE OR ABORT `Trainer` SET `personId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`name` = ?,`statsDuration` = ?,`raceDate` = ? WHERE `personId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final TrainerStats entity) {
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
        // The WHERE binds must use the same fields as binds 1, 3 and 4, or the update targets a
        // different row than the one being rewritten.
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
    this.__preparedStmtOfDeleteOlder = new a0_2(__db) {
      @Override
      @NonNull
      public String e() {
        // Removes every row whose raceDate differs from the bound value, so only that date
        // survives. Rows with a NULL raceDate are kept, and binding null deletes nothing, because
        // "<>" against NULL is never true.
        final String _query = "DELETE FROM Trainer WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Every column maps to long, int or String, so no type converters are required.
    return Collections.emptyList();
  }

  @Override
  public Object updateSuspend(final TrainerStats item, final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfTrainerStats.j(item);
          __db.h0();
          return Unit.a;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertSuspend(final TrainerStats item, final d_2<? super Unit> $completion) {
    // Runs the inherited implementation inside a database transaction.
    return f_2.d(__db, (__cont) -> super.insertSuspend(item, __cont), $completion);
  }

  @Override
  public void update(final TrainerStats item) {
    __db.G();
    // Every write here uses the same wrapping. h0 is reached only if the adapter call returns
    // without throwing, and L runs in finally on every path. The suspend variants omit the G call.
    __db.H();
    try {
      __updateAdapterOfTrainerStats.j(item);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends TrainerStats> objList) {
    __db.G();
    __db.H();
    try {
      List<Long> _result = __insertionAdapterOfTrainerStats.l(objList);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends TrainerStats> objList,
      final d_2<? super List<Long>> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.H();
        try {
          List<Long> _result = __insertionAdapterOfTrainerStats.l(objList);
          __db.h0();
          return _result;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends TrainerStats> items,
      final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.H();
        try {
          __updateAdapterOfTrainerStats.k(items);
          __db.h0();
          return Unit.a;
        } finally {
          __db.L();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends TrainerStats> objList) {
    __db.G();
    __db.H();
    try {
      __updateAdapterOfTrainerStats.k(objList);
      __db.h0();
    } finally {
      __db.L();
    }
  }

  @Override
  public Object deleteByRace(final String raceDate, final d_2<? super Unit> $completion) {
    return androidx.room.a_2.c(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is bound outside both try blocks. The inner finally runs L first, then the
        // outer finally passes the statement to h, whether execution succeeded or threw.
        final h4.k_2 _stmt = __preparedStmtOfDeleteOlder.b();
        if (raceDate == null) {
          _stmt.U0(1);
        } else {
          _stmt.F(1, raceDate);
        }
        try {
          __db.H();
          try {
            _stmt.L();
            __db.h0();
            return Unit.a;
          } finally {
            __db.L();
          }
        } finally {
          __preparedStmtOfDeleteOlder.h(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findResult(final long personId, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final d_2<? super TrainerStats> $completion) {
    // All five columns must match, including raceDate. A row stored under another date yields
    // null, and a null brisCode, programNumber or raceDate also yields null.
    final String _sql = "SELECT * FROM Trainer WHERE personId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    final v_2 _statement = v_2.h(_sql, 5);
    _statement.n0(1, personId);
    if (brisCode == null) {
      _statement.U0(2);
    } else {
      _statement.F(2, brisCode);
    }
    _statement.n0(3, raceNumber);
    if (programNumber == null) {
      _statement.U0(4);
    } else {
      _statement.F(4, programNumber);
    }
    if (raceDate == null) {
      _statement.U0(5);
    } else {
      _statement.F(5, raceDate);
    }
    final CancellationSignal _cancellationSignal = f4.b_2.a();
    return androidx.room.a_2.b(__db, false, _cancellationSignal, new Callable<TrainerStats>() {
      @Override
      @NonNull
      public TrainerStats call() throws Exception {
        final Cursor _cursor = f4.b_2.c(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfPersonId = f4.a_2.e(_cursor, "personId");
          final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
          final int _cursorIndexOfStatsDuration = f4.a_2.e(_cursor, "statsDuration");
          final int _cursorIndexOfRaceDate = f4.a_2.e(_cursor, "raceDate");
          final TrainerStats _result;
          // Only the first matching row is read and any further matches are ignored. No row gives
          // a null result.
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
            _result = new TrainerStats(_tmpPersonId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpName,_tmpStatsDuration,_tmpRaceDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before s(), and both run even if building the entity throws.
          _cursor.close();
          _statement.s();
        }
      }
    }, $completion);
  }

  @Override
  public long insert(final TrainerStats item) {
    __db.G();
    __db.H();
    try {
      long _result = __insertionAdapterOfTrainerStats.k(item);
      __db.h0();
      return _result;
    } finally {
      __db.L();
    }
  }
}
