package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabaseKt;

import app.model.RunnerStatsComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Rows are matched by horseId, brisCode, raceNumber, programNumber, date and ppTrack in the delete
 * and update WHERE clauses. ppBrisCode and the result columns are not part of that match.
 */
public final class RunnerStatsCommentDao extends ProgramEntryDao {
  private final b4.s_2 database;

  private final b4.k_2<RunnerStatsComment> insertionAdapter;

  private final b4.j_2<RunnerStatsComment> deletionAdapter;

  private final b4.j_2<RunnerStatsComment> updateAdapter;

  public RunnerStatsCommentDao(@NonNull final b4.s_2 database) {
    this.database = database;
    this.insertionAdapter = new b4.k_2<RunnerStatsComment>(database) {
      @Override
      @NonNull
      protected String e() {
        // INSERT OR IGNORE skips a row that conflicts with an existing one instead of failing. The
        // column order here fixes bind indexes 1 to 13 in i() below, so reordering one without the
        // other puts values into the wrong columns.
        return "INSERT OR IGNORE INTO `RunnerStatsComment` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`ppBrisCode`,`date`,`ppTrack`,`offPosition`,`eightPosition`,`stretchPosition`,`finish`,`margin`,`comments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final RunnerStatsComment entity) {
        statement.n0(1, entity.getHorseId());
        // A null String is bound as SQL NULL through the first branch. The long and int fields
        // (horseId, raceNumber, date and the three positions) are always bound as numbers.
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
        if (entity.getPpBrisCode() == null) {
          statement.U0(5);
        } else {
          statement.F(5, entity.getPpBrisCode());
        }
        statement.n0(6, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.U0(7);
        } else {
          statement.F(7, entity.getPpTrack());
        }
        statement.n0(8, entity.getOffPosition());
        statement.n0(9, entity.getEightPosition());
        statement.n0(10, entity.getStretchPosition());
        if (entity.getFinish() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getFinish());
        }
        if (entity.getMargin() == null) {
          statement.U0(12);
        } else {
          statement.F(12, entity.getMargin());
        }
        if (entity.getComments() == null) {
          statement.U0(13);
        } else {
          statement.F(13, entity.getComments());
        }
      }
    };
    this.deletionAdapter = new b4.j_2<RunnerStatsComment>(database) {
      @Override
      @NonNull
      protected String e() {
        // In SQL, "= NULL" never matches, so an entity whose brisCode, programNumber or ppTrack is
        // null matches and deletes nothing.
        return "DELETE FROM `RunnerStatsComment` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final RunnerStatsComment entity) {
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
        statement.n0(5, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.U0(6);
        } else {
          statement.F(6, entity.getPpTrack());
        }
      }
    };
    this.updateAdapter = new b4.j_2<RunnerStatsComment>(database) {
      @Override
      @NonNull
      protected String e() {
        // The 13 SET values come first, then the six match values at 14 to 19, all taken from the
        // same entity. The update therefore rewrites only the row whose key already equals the
        // entity's key. If no such row exists, nothing changes. UPDATE OR ABORT stops the
        // statement on a constraint conflict.
        return "UPDATE OR ABORT `RunnerStatsComment` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`ppBrisCode` = ?,`date` = ?,`ppTrack` = ?,`offPosition` = ?,`eightPosition` = ?,`stretchPosition` = ?,`finish` = ?,`margin` = ?,`comments` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      protected void i(@NonNull final h4.k_2 statement,
          final RunnerStatsComment entity) {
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
        if (entity.getPpBrisCode() == null) {
          statement.U0(5);
        } else {
          statement.F(5, entity.getPpBrisCode());
        }
        statement.n0(6, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.U0(7);
        } else {
          statement.F(7, entity.getPpTrack());
        }
        statement.n0(8, entity.getOffPosition());
        statement.n0(9, entity.getEightPosition());
        statement.n0(10, entity.getStretchPosition());
        if (entity.getFinish() == null) {
          statement.U0(11);
        } else {
          statement.F(11, entity.getFinish());
        }
        if (entity.getMargin() == null) {
          statement.U0(12);
        } else {
          statement.F(12, entity.getMargin());
        }
        if (entity.getComments() == null) {
          statement.U0(13);
        } else {
          statement.F(13, entity.getComments());
        }
        // Indexes 14 to 19 must follow the WHERE order: horseId, brisCode, raceNumber,
        // programNumber, date, ppTrack. ppBrisCode is bound only in SET.
        statement.n0(14, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.U0(15);
        } else {
          statement.F(15, entity.getBrisCode());
        }
        statement.n0(16, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.U0(17);
        } else {
          statement.F(17, entity.getProgramNumber());
        }
        statement.n0(18, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.U0(19);
        } else {
          statement.F(19, entity.getPpTrack());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a long, int or String.
    return Collections.emptyList();
  }

  // Runs the superclass implementation; called inside a database transaction.
  private Object insertWithinTransaction(final List list,
      final kotlin.coroutines.Continuation continuation) {
    return super.insertAllIfNew(list, continuation);
  }

  @Override
  public List<Long> lookupIds(final List<? extends RunnerStatsComment> items) {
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
  public Object insertAllAndGetIds(final List<? extends RunnerStatsComment> items,
      final kotlin.coroutines.Continuation<? super List<Long>> continuation) {
    // This is the suspending form. The true argument makes Room run the callable in its
    // transaction context rather than on the caller's thread.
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
  public Object insertItems(final List<? extends RunnerStatsComment> items,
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
  public Object insertAllIfNew(final List<? extends RunnerStatsComment> items,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // The helper calls super explicitly. Calling insertAllIfNew on this would re-enter this
    // override and open transactions without end.
    return RoomDatabaseKt.withTransaction(database, (innerContinuation) -> insertWithinTransaction(items, innerContinuation), continuation);
  }

  @Override
  public void insertAll(final List<? extends RunnerStatsComment> items) {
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
  public xp.f_2<List<RunnerStatsComment>> getProgramEntries(final long horseId,
      final String brisCode, final int raceNumber, final String programNumber) {
    // A null brisCode or programNumber is bound as NULL, which "=" never matches, so the flow
    // emits empty lists.
    final String _sql = "SELECT * From RunnerStatsComment WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    // 4 is the number of placeholders in _sql. Bind indexes start at 1.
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
    // The query reruns and emits a fresh list each time the RunnerStatsComment table changes.
    // false means each run is not wrapped in a transaction.
    return androidx.room.CoroutinesRoom.createFlow(database, false, new String[] {"RunnerStatsComment"}, new Callable<List<RunnerStatsComment>>() {
      @Override
      @NonNull
      public List<RunnerStatsComment> call() throws Exception {
        final Cursor _cursor = f4.b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfHorseId = f4.a_2.e(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = f4.a_2.e(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = f4.a_2.e(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = f4.a_2.e(_cursor, "programNumber");
          final int _cursorIndexOfPpBrisCode = f4.a_2.e(_cursor, "ppBrisCode");
          final int _cursorIndexOfDate = f4.a_2.e(_cursor, "date");
          final int _cursorIndexOfPpTrack = f4.a_2.e(_cursor, "ppTrack");
          final int _cursorIndexOfOffPosition = f4.a_2.e(_cursor, "offPosition");
          final int _cursorIndexOfEightPosition = f4.a_2.e(_cursor, "eightPosition");
          final int _cursorIndexOfStretchPosition = f4.a_2.e(_cursor, "stretchPosition");
          final int _cursorIndexOfFinish = f4.a_2.e(_cursor, "finish");
          final int _cursorIndexOfMargin = f4.a_2.e(_cursor, "margin");
          final int _cursorIndexOfComments = f4.a_2.e(_cursor, "comments");
          // The list is sized to the row count. No matching rows gives an empty list, never null.
          final List<RunnerStatsComment> _result = new ArrayList<RunnerStatsComment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RunnerStatsComment _item;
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
            final String _tmpPpBrisCode;
            if (_cursor.isNull(_cursorIndexOfPpBrisCode)) {
              _tmpPpBrisCode = null;
            } else {
              _tmpPpBrisCode = _cursor.getString(_cursorIndexOfPpBrisCode);
            }
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpPpTrack;
            if (_cursor.isNull(_cursorIndexOfPpTrack)) {
              _tmpPpTrack = null;
            } else {
              _tmpPpTrack = _cursor.getString(_cursorIndexOfPpTrack);
            }
            final int _tmpOffPosition;
            _tmpOffPosition = _cursor.getInt(_cursorIndexOfOffPosition);
            final int _tmpEightPosition;
            _tmpEightPosition = _cursor.getInt(_cursorIndexOfEightPosition);
            final int _tmpStretchPosition;
            _tmpStretchPosition = _cursor.getInt(_cursorIndexOfStretchPosition);
            final String _tmpFinish;
            if (_cursor.isNull(_cursorIndexOfFinish)) {
              _tmpFinish = null;
            } else {
              _tmpFinish = _cursor.getString(_cursorIndexOfFinish);
            }
            final String _tmpMargin;
            if (_cursor.isNull(_cursorIndexOfMargin)) {
              _tmpMargin = null;
            } else {
              _tmpMargin = _cursor.getString(_cursorIndexOfMargin);
            }
            final String _tmpComments;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = _cursor.getString(_cursorIndexOfComments);
            }
            _item = new RunnerStatsComment(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpPpBrisCode,_tmpDate,_tmpPpTrack,_tmpOffPosition,_tmpEightPosition,_tmpStretchPosition,_tmpFinish,_tmpMargin,_tmpComments);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when building an item throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused on every rerun of the flow, so s() is deferred until this
        // callable is finalized rather than called after each query.
        _statement.s();
      }
    });
  }

  @Override
  public long insertAndReturnId(final RunnerStatsComment entity) {
    database.G();
    database.H();
    try {
      // Single-row form of lookupIds. It uses the same INSERT OR IGNORE statement and the same
      // h0()/L() ordering.
      long _result = insertionAdapter.k(entity);
      database.h0();
      return _result;
    } finally {
      database.L();
    }
  }

  @Override
  public Object updateSuspend(final RunnerStatsComment entity,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    return androidx.room.CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.H();
        try {
          // This goes through the update statement, so it changes only an existing row whose six
          // match columns equal the entity's values.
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
  public void update(final RunnerStatsComment entity) {
    database.G();
    database.H();
    try {
      updateAdapter.j(entity);
      database.h0();
    } finally {
      database.L();
    }
  }
}
