package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;

import b4.a0_2;
import b4.j_2;
import b4.s_2;
import b4.v_2;

import app.model.RunnerStats;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the RunnerStats table, keyed on horseId, brisCode, raceNumber and programNumber.
 * Each statement is built once per instance and reused across calls.
 */
public final class RunnerStatsDaoImpl extends EntryRowDao {
  private final s_2 database;

  private final b4.k_2<RunnerStats> insertionAdapter;

  private final j_2<RunnerStats> deleteAdapter;

  private final j_2<RunnerStats> updateAdapter;

  private final a0_2 deleteOldStatement;

  public RunnerStatsDaoImpl(@NonNull final s_2 database) {
    this.database = database;
    this.insertionAdapter = new b4.k_2<RunnerStats>(database) {
      @Override
      @NonNull
      protected String e() {
        // OR IGNORE makes a row that breaks a uniqueness constraint get skipped silently rather
        // than fail the statement. The 22 placeholders follow the column list one-to-one, so any
        // column added here needs a matching bind below at the same index.
        return "INSERT OR IGNORE INTO `RunnerStats` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`raceDate`,`name`,`age`,`color`,`country`,`damId`,`damName`,`dsName`,`sex`,`sire`,`sireId`,`ownerName`,`trainerName`,`breederName`,`wherebred`,`dateBorn`,`bestTime`,`kennel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final RunnerStats entity) {
        // horseId, raceNumber and age are primitives and are always bound directly. Every other
        // column is nullable and is bound as NULL when absent.
        statement.n0(1, entity.getHorseId());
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
        if (entity.getRaceDate() == null) {
          statement.U0(5);
        } else {
          statement.F(5, entity.getRaceDate());
        }
        if (entity.getName() == null) {
          statement.U0(6);
        } else {
          statement.F(6, entity.getName());
        }
        statement.n0(7, entity.getAge());
        if (entity.getColor() == null) {
          statement.U0(8);
        } else {
          statement.F(8, entity.getColor());
        }
        if (entity.getCountry() == null) {
          statement.U0(9);
        } else {
          statement.F(9, entity.getCountry());
        }
        // damId and sireId are nullable Long values, bound as integers rather than text.
        if (entity.getDamId() == null) {
          statement.U0(10);
        } else {
          statement.n0(10, entity.getDamId());
        }
        if (entity.getDamName() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getDamName());
        }
        if (entity.getDsName() == null) {
          statement.U0(12);
        } else {
          statement.F(12, entity.getDsName());
        }
        if (entity.getSex() == null) {
          statement.U0(13);
        } else {
          statement.F(13, entity.getSex());
        }
        if (entity.getSire() == null) {
          statement.U0(14);
        } else {
          statement.F(14, entity.getSire());
        }
        if (entity.getSireId() == null) {
          statement.U0(15);
        } else {
          statement.n0(15, entity.getSireId());
        }
        if (entity.getOwnerName() == null) {
          statement.U0(16);
        } else {
          statement.F(16, entity.getOwnerName());
        }
        if (entity.getTrainerName() == null) {
          statement.U0(17);
        } else {
          statement.F(17, entity.getTrainerName());
        }
        if (entity.getBreederName() == null) {
          statement.U0(18);
        } else {
          statement.F(18, entity.getBreederName());
        }
        if (entity.getWherebred() == null) {
          statement.U0(19);
        } else {
          statement.F(19, entity.getWherebred());
        }
        if (entity.getDateBorn() == null) {
          statement.U0(20);
        } else {
          statement.F(20, entity.getDateBorn());
        }
        if (entity.getBestTime() == null) {
          statement.U0(21);
        } else {
          statement.F(21, entity.getBestTime());
        }
        if (entity.getKennel() == null) {
          statement.U0(22);
        } else {
          statement.F(22, entity.getKennel());
        }
      }
    };
    this.deleteAdapter = new j_2<RunnerStats>(database) {
      @Override
      @NonNull
      protected String e() {
        // The row is matched on horseId, brisCode, raceNumber and programNumber. If brisCode or
        // programNumber is null it is bound as NULL, and `= NULL` never matches in SQL, so such an
        // entity deletes nothing. The same holds for the update's WHERE clause.
        return "DELETE FROM `RunnerStats` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final RunnerStats entity) {
        statement.n0(1, entity.getHorseId());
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
    this.updateAdapter = new j_2<RunnerStats>(database) {
      @Override
      @NonNull
      protected String e() {
        // Parameters 1 to 22 fill the SET list in the same order as the insert columns, and
        // parameters 23 to 26 fill the four-column WHERE key. OR ABORT means a constraint
        // violation stops this statement and undoes only its own changes.
        return "UPDATE OR ABORT `RunnerStats` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`raceDate` = ?,`name` = ?,`age` = ?,`color` = ?,`country` = ?,`damId` = ?,`damName` = ?,`dsName` = ?,`sex` = ?,`sire` = ?,`sireId` = ?,`ownerName` = ?,`trainerName` = ?,`breederName` = ?,`wherebred` = ?,`dateBorn` = ?,`bestTime` = ?,`kennel` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement, final RunnerStats entity) {
        statement.n0(1, entity.getHorseId());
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
        if (entity.getRaceDate() == null) {
          statement.U0(5);
        } else {
          statement.F(5, entity.getRaceDate());
        }
        if (entity.getName() == null) {
          statement.U0(6);
        } else {
          statement.F(6, entity.getName());
        }
        statement.n0(7, entity.getAge());
        if (entity.getColor() == null) {
          statement.U0(8);
        } else {
          statement.F(8, entity.getColor());
        }
        if (entity.getCountry() == null) {
          statement.U0(9);
        } else {
          statement.F(9, entity.getCountry());
        }
        if (entity.getDamId() == null) {
          statement.U0(10);
        } else {
          statement.n0(10, entity.getDamId());
        }
        if (entity.getDamName() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getDamName());
        }
        if (entity.getDsName() == null) {
          statement.U0(12);
        } else {
          statement.F(12, entity.getDsName());
        }
        if (entity.getSex() == null) {
          statement.U0(13);
        } else {
          statement.F(13, entity.getSex());
        }
        if (entity.getSire() == null) {
          statement.U0(14);
        } else {
          statement.F(14, entity.getSire());
        }
        if (entity.getSireId() == null) {
          statement.U0(15);
        } else {
          statement.n0(15, entity.getSireId());
        }
        if (entity.getOwnerName() == null) {
          statement.U0(16);
        } else {
          statement.F(16, entity.getOwnerName());
        }
        if (entity.getTrainerName() == null) {
          statement.U0(17);
        } else {
          statement.F(17, entity.getTrainerName());
        }
        if (entity.getBreederName() == null) {
          statement.U0(18);
        } else {
          statement.F(18, entity.getBreederName());
        }
        if (entity.getWherebred() == null) {
          statement.U0(19);
        } else {
          statement.F(19, entity.getWherebred());
        }
        if (entity.getDateBorn() == null) {
          statement.U0(20);
        } else {
          statement.F(20, entity.getDateBorn());
        }
        if (entity.getBestTime() == null) {
          statement.U0(21);
        } else {
          statement.F(21, entity.getBestTime());
        }
        if (entity.getKennel() == null) {
          statement.U0(22);
        } else {
          statement.F(22, entity.getKennel());
        }
        // The WHERE key is bound from the same entity that supplies the new values. The key
        // columns are therefore set to the values they already hold, and an update can never move
        // a row to a different key.
        statement.n0(23, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.U0(24);
        } else {
          statement.F(24, entity.getBrisCode());
        }
        statement.n0(25, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.U0(26);
        } else {
          statement.F(26, entity.getProgramNumber());
        }
      }
    };
    this.deleteOldStatement = new a0_2(database) {
      @Override
      @NonNull
      public String e() {
        // Removes every row whose raceDate differs from the argument, keeping only that one day.
        // With NULL bound, `<>` never evaluates true, so nothing is deleted. Rows whose own
        // raceDate is NULL are never deleted either.
        final String _query = "DELETE FROM RunnerStats WHERE raceDate <> ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, because every column maps directly to a long, int or String.
   */
  @NonNull
  public static List<Class<?>> listRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  @Override
  public Object updateSuspend(final RunnerStats stats,
      final Continuation<? super Unit> $completion) {
    // true asks CoroutinesRoom to run the callable as a transaction on Room's transaction
    // executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.H();
        try {
          updateAdapter.j(stats);
          database.h0();
          return Unit.INSTANCE;
        } finally {
          database.L();
        }
      }
    }, $completion);
  }

  @Override
  public Object upsertSuspend(final RunnerStats stats,
      final Continuation<? super Unit> $completion) {
    // The parent-class upsert runs inside one Room transaction, so all of its steps are committed
    // or rolled back together.
    return RoomDatabaseKt.withTransaction(database, (c) -> {
                  return insertViaSuper(stats, c);
                }, $completion);
  }

  @Override
  public void updateBlocking(final RunnerStats stats) {
    database.G();
    database.H();
    try {
      updateAdapter.j(stats);
      database.h0();
    } finally {
      database.L();
    }
  }

  @Override
  public List<Long> lookupIds(final List<? extends RunnerStats> stats) {
    database.G();
    database.H();
    try {
      // Despite the method name, this writes the whole list through the INSERT OR IGNORE statement
      // and returns the list that the insertion adapter produces.
      final List<Long> _result = insertionAdapter.l(stats);
      database.h0();
      return _result;
    } finally {
      database.L();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends RunnerStats> stats,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        database.H();
        try {
          final List<Long> _result = insertionAdapter.l(stats);
          database.h0();
          return _result;
        } finally {
          database.L();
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
        database.H();
        try {
          updateAdapter.k(stats);
          database.h0();
          return Unit.INSTANCE;
        } finally {
          database.L();
        }
      }
    }, $completion);
  }

  @Override
  public void insertAll(final List<? extends RunnerStats> stats) {
    database.G();
    database.H();
    try {
      updateAdapter.k(stats);
      database.h0();
    } finally {
      database.L();
    }
  }

  @Override
  public Object deleteEntryRows(final String raceDate,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The argument is bound before the try blocks. The outer finally hands the statement back
        // even if executing it or finishing the transaction throws.
        final h4.k_2 _stmt = deleteOldStatement.b();
        if (raceDate == null) {
          _stmt.U0(1);
        } else {
          _stmt.F(1, raceDate);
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

  @Override
  public Object findEntryRow(final long horseId, final String brisCode, final int raceNumber,
      final String programNumber, final String raceDate,
      final Continuation<? super RunnerStats> $completion) {
    // All five columns must match. A null brisCode, programNumber or raceDate is bound as NULL and
    // so never matches any row.
    final String _sql = "SELECT * FROM RunnerStats WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND raceDate = ?";
    final v_2 _statement = v_2.h(_sql, 5);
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
    _argIndex = 5;
    if (raceDate == null) {
      _statement.U0(_argIndex);
    } else {
      _statement.F(_argIndex, raceDate);
    }
    final CancellationSignal _cancellationSignal = f4.b_2.a();
    // Passing false keeps this read outside a transaction. The cancellation signal lets the
    // running query stop when the calling coroutine is cancelled.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<RunnerStats>() {
      @Override
      @NonNull
      public RunnerStats call() throws Exception {
        final Cursor _cursor = f4.b_2.c(database, _statement, false, null);
        try {
          // Column indexes are looked up by name, so the order of columns that `SELECT *` returns
          // does not matter.
          final int _cursorIndexOfHorseId = f4.a_2.e(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfRaceDate = f4.a_2.e(_cursor, "raceDate");
          final int _cursorIndexOfName = f4.a_2.e(_cursor, "name");
          final int _cursorIndexOfAge = f4.a_2.e(_cursor, "age");
          final int _cursorIndexOfColor = f4.a_2.e(_cursor, "color");
          final int _cursorIndexOfCountry = f4.a_2.e(_cursor, "country");
          final int _cursorIndexOfDamId = f4.a_2.e(_cursor, "damId");
          final int _cursorIndexOfDamName = f4.a_2.e(_cursor, "damName");
          final int _cursorIndexOfDsName = f4.a_2.e(_cursor, "dsName");
          final int _cursorIndexOfSex = f4.a_2.e(_cursor, "sex");
          final int _cursorIndexOfSire = f4.a_2.e(_cursor, "sire");
          final int _cursorIndexOfSireId = f4.a_2.e(_cursor, "sireId");
          final int _cursorIndexOfOwnerName = f4.a_2.e(_cursor, "ownerName");
          final int _cursorIndexOfTrainerName = f4.a_2.e(_cursor, "trainerName");
          final int _cursorIndexOfBreederName = f4.a_2.e(_cursor, "breederName");
          final int _cursorIndexOfWherebred = f4.a_2.e(_cursor, "wherebred");
          final int _cursorIndexOfDateBorn = f4.a_2.e(_cursor, "dateBorn");
          final int _cursorIndexOfBestTime = f4.a_2.e(_cursor, "bestTime");
          final int _cursorIndexOfKennel = f4.a_2.e(_cursor, "kennel");
          final RunnerStats _result;
          // Only the first row is read, and any further matches are ignored. When no row matches,
          // the result is null even though call() is marked @NonNull.
          if (_cursor.moveToFirst()) {
            final long _tmpHorseId;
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
            _result = new RunnerStats(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpRaceDate,_tmpName,_tmpAge,_tmpColor,_tmpCountry,_tmpDamId,_tmpDamName,_tmpDsName,_tmpSex,_tmpSire,_tmpSireId,_tmpOwnerName,_tmpTrainerName,_tmpBreederName,_tmpWherebred,_tmpDateBorn,_tmpBestTime,_tmpKennel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Both the cursor and the statement are released on every path, including when reading a
          // column throws.
          _cursor.close();
          _statement.s();
        }
      }
    }, $completion);
  }

  @Override
  public long insertAndReturnId(final RunnerStats stats) {
    database.G();
    database.H();
    try {
      // Single-row form of the INSERT OR IGNORE write, which returns the value the insertion
      // adapter produces for that row.
      final long _result = insertionAdapter.k(stats);
      database.h0();
      return _result;
    } finally {
      database.L();
    }
  }

  /**
   * Routes to the parent-class implementation of upsertSuspend, not the overriding one in this
   * class. Calling upsertSuspend here directly would re-enter the transaction wrapper.
   */
  private Object insertViaSuper(final RunnerStats RunnerStats,
      final Continuation<? super Unit> $completion) {
    return super.upsertSuspend(RunnerStats, $completion);
  }
}
