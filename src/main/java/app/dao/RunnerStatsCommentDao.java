/*
 * Stores and reads RunnerStatsComment rows, each pairing a runner key (horseId, brisCode,
 * raceNumber, programNumber) with date, ppTrack, three position values, finish, margin and
 * comments. Writes go through an INSERT OR IGNORE adapter and through delete and update adapters
 * that find a row by six columns. Each write is wrapped in beginTransaction,
 * setTransactionSuccessful and endTransaction, except insertAllIfNew, which hands the work to the
 * superclass inside withTransaction. The single read, getProgramEntries, returns a Flow that
 * reruns its query whenever the RunnerStatsComment table changes. Blocking methods run on the
 * caller's thread, and suspending ones go through CoroutinesRoom and the Continuation.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.RunnerStatsComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * Implements ProgramEntryDao for RunnerStatsComment. insertAllIfNew reaches the inherited
 * implementation through insertWithinTransaction, so it runs inside one Room transaction.
 */
public final class RunnerStatsCommentDao extends ProgramEntryDao {
  /**
   * Every adapter, query and transaction in this class uses this one database instance.
   */
  private final RoomDatabase database;

  /**
   * Shared by lookupIds, insertAllAndGetIds, insert and insertItem. A row skipped by OR IGNORE
   * yields the id -1.
   */
  private final EntityInsertionAdapter<RunnerStatsComment> insertionAdapter;

  /**
   * Finds a row by horseId, brisCode, raceNumber, programNumber, date and ppTrack. ppBrisCode, the
   * three positions, finish, margin and comments are not compared.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerStatsComment> deletionAdapter;

  /**
   * Rewrites all 13 columns of the row found by the same six key columns that deletionAdapter
   * uses.
   */
  private final EntityDeletionOrUpdateAdapter<RunnerStatsComment> updateAdapter;

  public RunnerStatsCommentDao(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RunnerStatsComment>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR IGNORE skips a row that conflicts with an existing one instead of failing. The
        // column order here fixes bind indexes 1 to 13 in bind() below, so reordering one without the
        // other puts values into the wrong columns.
        return "INSERT OR IGNORE INTO `RunnerStatsComment` (`horseId`,`brisCode`,`raceNumber`,`programNumber`,`ppBrisCode`,`date`,`ppTrack`,`offPosition`,`eightPosition`,`stretchPosition`,`finish`,`margin`,`comments`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RunnerStatsComment entity) {
        // horseId, raceNumber, date and the three positions are primitives and are always bound
        // directly. Only the seven String columns need the NULL branch.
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
        if (entity.getPpBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPpBrisCode());
        }
        // date is bound as a long, so the delete and update WHERE clauses compare it as a number,
        // not as text.
        statement.bindLong(6, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPpTrack());
        }
        statement.bindLong(8, entity.getOffPosition());
        statement.bindLong(9, entity.getEightPosition());
        statement.bindLong(10, entity.getStretchPosition());
        if (entity.getFinish() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFinish());
        }
        if (entity.getMargin() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMargin());
        }
        if (entity.getComments() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getComments());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<RunnerStatsComment>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // SQL's equals test is never true against NULL, so an entity with a null brisCode,
        // programNumber or ppTrack deletes no row.
        return "DELETE FROM `RunnerStatsComment` WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RunnerStatsComment entity) {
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
        statement.bindLong(5, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPpTrack());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<RunnerStatsComment>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET clause writes the six key columns back with the same values the WHERE matched,
        // so only ppBrisCode, the three positions, finish, margin and comments can change. OR
        // ABORT makes a constraint violation throw, which skips setTransactionSuccessful and rolls
        // the update back.
        return "UPDATE OR ABORT `RunnerStatsComment` SET `horseId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`ppBrisCode` = ?,`date` = ?,`ppTrack` = ?,`offPosition` = ?,`eightPosition` = ?,`stretchPosition` = ?,`finish` = ?,`margin` = ?,`comments` = ? WHERE `horseId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `date` = ? AND `ppTrack` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final RunnerStatsComment entity) {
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
        if (entity.getPpBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getPpBrisCode());
        }
        statement.bindLong(6, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPpTrack());
        }
        statement.bindLong(8, entity.getOffPosition());
        statement.bindLong(9, entity.getEightPosition());
        statement.bindLong(10, entity.getStretchPosition());
        if (entity.getFinish() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFinish());
        }
        if (entity.getMargin() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMargin());
        }
        if (entity.getComments() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getComments());
        }
        // Indexes 14 to 19 bind the six WHERE key values after the 13 SET values. For example,
        // horseId is bound at 1 and again at 14, and date at 6 and 18.
        statement.bindLong(14, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBrisCode());
        }
        statement.bindLong(16, entity.getRaceNumber());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getProgramNumber());
        }
        statement.bindLong(18, entity.getDate());
        if (entity.getPpTrack() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPpTrack());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every column maps to a long, int or String that SQLite stores
    // without conversion.
    return Collections.emptyList();
  }

  // Runs the superclass implementation; called inside a database transaction.
  private Object insertWithinTransaction(final List list,
      final kotlin.coroutines.Continuation continuation) {
    return super.insertAllIfNew(list, continuation);
  }

  @Override
  public List<Long> lookupIds(final List<? extends RunnerStatsComment> items) {
    // If the insert throws, setTransactionSuccessful() is skipped and only endTransaction() runs in the finally block.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns one id per item, in list order. For example, three items where the second
      // conflicts give its own id, then -1, then the third id. An empty list gives an empty list.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(items);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(final List<? extends RunnerStatsComment> items,
      final kotlin.coroutines.Continuation<? super List<Long>> continuation) {
    // Same insert and ids as lookupIds, but the Callable runs through CoroutinesRoom.execute with
    // its transaction flag set to true, and the list is delivered through the continuation.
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
  public Object insertItems(final List<? extends RunnerStatsComment> items,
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
  public Object insertAllIfNew(final List<? extends RunnerStatsComment> items,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // withTransaction opens a suspending transaction and passes the inner continuation to the
    // lambda. Database work the inherited insertAllIfNew does through this database commits or
    // rolls back as one unit.
    return RoomDatabaseKt.withTransaction(database, (innerContinuation) -> insertWithinTransaction(items, innerContinuation), continuation);
  }

  @Override
  public void insertAll(final List<? extends RunnerStatsComment> items) {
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
  public Flow<List<RunnerStatsComment>> getProgramEntries(final long horseId,
      final String brisCode, final int raceNumber, final String programNumber) {
    // All four arguments are compared with =, so a null brisCode or programNumber produces a flow
    // whose lists are always empty.
    final String _sql = "SELECT * From RunnerStatsComment WHERE horseId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ?";
    // The 4 must equal the number of ? marks. This one bound query is reused on every emission of
    // the flow.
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
    // Naming RunnerStatsComment in the table array makes Room rerun call() and emit a fresh list
    // after each write to that table, including writes made through this DAO. false means the
    // query does not run in a transaction.
    return androidx.room.CoroutinesRoom.createFlow(database, false, new String[] {"RunnerStatsComment"}, new Callable<List<RunnerStatsComment>>() {
      @Override
      @NonNull
      public List<RunnerStatsComment> call() throws Exception {
        // With maybeCopy false, rows are read straight from the cursor, which the finally block
        // closes after each emission.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved once per run, before the loop, and throw
          // IllegalArgumentException if a column is missing.
          final int _cursorIndexOfHorseId = CursorUtil.getColumnIndexOrThrow(_cursor, "horseId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfPpBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ppBrisCode");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPpTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "ppTrack");
          final int _cursorIndexOfOffPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "offPosition");
          final int _cursorIndexOfEightPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "eightPosition");
          final int _cursorIndexOfStretchPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "stretchPosition");
          final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "finish");
          final int _cursorIndexOfMargin = CursorUtil.getColumnIndexOrThrow(_cursor, "margin");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          // Sized from getCount() up front. No matching rows gives an empty list, never null.
          final List<RunnerStatsComment> _result = new ArrayList<RunnerStatsComment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RunnerStatsComment _item;
            final long _tmpHorseId;
            // Primitive columns are read without a NULL check, so a NULL horseId, raceNumber, date
            // or position comes back as 0.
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
            // The argument order must match the RunnerStatsComment constructor and the 13-column
            // order used by the insertion adapter.
            _item = new RunnerStatsComment(_tmpHorseId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpPpBrisCode,_tmpDate,_tmpPpTrack,_tmpOffPosition,_tmpEightPosition,_tmpStretchPosition,_tmpFinish,_tmpMargin,_tmpComments);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is reused on every rerun of the flow, so release() is deferred until this
        // callable is finalized rather than called after each query.
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final RunnerStatsComment entity) {
    // Throws IllegalStateException when called from a coroutine context inherited from a
    // suspending transaction. The call returns the new row id, or -1 when the entity conflicted
    // and was ignored.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Single-row form of lookupIds. It uses the same INSERT OR IGNORE statement and the same
      // setTransactionSuccessful()/endTransaction() ordering.
      long _result = insertionAdapter.insertAndReturnId(entity);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(final RunnerStatsComment entity,
      final kotlin.coroutines.Continuation<? super Unit> continuation) {
    // The updated-row count from handle() is dropped, so an entity with no matching six-column key
    // completes normally.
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
  public void update(final RunnerStatsComment entity) {
    // Blocking counterpart of updateSuspend. The same assertion guards against use from inside a
    // suspending transaction.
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
  public Object delete(final RunnerStatsComment item, final Continuation<? super Unit> $completion) {
    // Runs the six-key DELETE. Its count is discarded, so removing a row that is not there
    // completes without an error.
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
  public Object insertItem(final RunnerStatsComment item, final Continuation<? super Long> $completion) {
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
