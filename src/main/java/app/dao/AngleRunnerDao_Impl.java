/*
 * Stores Runner rows in SQLite through Room and reads them back, mostly as Flows that re-run their
 * query whenever the Runner table changes. Writes bind key, display and sort values into their own
 * columns and the whole runner as JSON into data; reads parse that JSON and, when the angle
 * columns are filled, lay their values over its angles object, so updateRunnerAngles, which writes
 * only columns, shows in later reads. Each sorted query takes one ascending flag and orders by a
 * single column. Every write runs inside a transaction that rolls back if a step throws.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.race.Runner;
import app.race.RunnerAngles;
import app.race.RunnerStats;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for AngleRunnerDao, written by hand in the shape Room generates: one
 * Runner row per race key and entry id. The sort and angle values have their own columns; the rest
 * of the runner is kept as JSON in the data column.
 */
public final class AngleRunnerDao_Impl extends AngleRunnerDao {
  private final RoomDatabase __db;

  /**
   * One Gson serves both the writes, which store the whole runner in data, and the cursor
   * conversion that reads it back; a Gson instance can be shared across threads.
   */
  private final Gson __gson = new Gson();

  /**
   * Prepared once and reused by every insert method; its SQL uses INSERT OR IGNORE, so a row that
   * breaks a uniqueness constraint of the table is left as it was and its id comes back as -1.
   */
  private final EntityInsertionAdapter<Runner> __insertionAdapterOfRunner;

  /**
   * Deletes by the raceKey and entryId pair, the same pair the update adapter matches on; no other
   * value of the passed runner matters.
   */
  private final EntityDeletionOrUpdateAdapter<Runner> __deletionAdapterOfRunner;

  private final EntityDeletionOrUpdateAdapter<Runner> __updateAdapterOfRunner;

  /**
   * Compiled once and handed out by acquire and release, so repeated angle updates can reuse one
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRunnerAngles;

  /**
   * Builds the three entity adapters and the shared angle statement once; Room compiles each one's
   * SQL when it is first acquired, not here.
   */
  public AngleRunnerDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRunner = new EntityInsertionAdapter<Runner>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `Runner` (`raceKey`,`entryId`,`runnerId`,`postPosition`,`programNumber`,`sortableProgramNumber`,`oddsRank`,`profitLineOddsRank`,`scratched`,`averageSpeedSortOrder`,`averageDistanceSortOrder`,`bestSpeedSortOrder`,`primePowerSortOrder`,`lastClassSortOrder`,`averageClassSortOrder`,`earlyPaceSortOrder`,`midPaceSortOrder`,`latePaceSortOrder`,`runStyleSortOrder`,`speedRank`,`paceRank`,`classRank`,`primePowerRank`,`hotTrainer`,`hotJockey`,`brisClocker`,`hotExit`,`firstLasix`,`layoff`,`blinkersOn`,`trainerJockey`,`bestClass`,`firstTurf`,`angleCount`,`data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 35 placeholders in the column order of the INSERT; a null stats or angles object
      // leaves its whole block of columns NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Runner entity) {
        // raceKey and entryId together are what update and delete match rows by; key and display
        // fields fill slots 1 to 9, stats sort orders 10 to 19, angle values 20 to 34 and data 35.
        statement.bindString(1, entity.getRaceKey());
        statement.bindLong(2, entity.getEntryId());
        statement.bindLong(3, entity.getRunnerId());
        statement.bindLong(4, entity.getPostPosition());
        statement.bindString(5, entity.getProgramNumber());
        statement.bindDouble(6, entity.getSortableProgramNumber());
        statement.bindLong(7, entity.getOddsRank());
        statement.bindLong(8, entity.getProfitLineOddsRank());
        // SQLite has no boolean type, so flags are stored as 1 or 0; getScratchedRunners matches
        // scratched = 1.
        final int _tmp = entity.getScratched() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // A runner with no stats object gets NULL in all ten sort columns, so it leads any
        // ascending sort on them and trails any descending one.
        final RunnerStats _tmpStats = entity.getStats();
        if (_tmpStats != null) {
          // Each sort order is nullable on its own, so one runner can have some sort columns
          // filled and others NULL, and its place differs between orderings.
          if (_tmpStats.getAverageSpeedSortOrder() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpStats.getAverageSpeedSortOrder());
          }
          if (_tmpStats.getAverageDistanceSortOrder() == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmpStats.getAverageDistanceSortOrder());
          }
          if (_tmpStats.getBestSpeedSortOrder() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpStats.getBestSpeedSortOrder());
          }
          if (_tmpStats.getPrimePowerSortOrder() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpStats.getPrimePowerSortOrder());
          }
          if (_tmpStats.getLastClassSortOrder() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpStats.getLastClassSortOrder());
          }
          if (_tmpStats.getAverageClassSortOrder() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpStats.getAverageClassSortOrder());
          }
          if (_tmpStats.getEarlyPaceSortOrder() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpStats.getEarlyPaceSortOrder());
          }
          if (_tmpStats.getMidPaceSortOrder() == null) {
            statement.bindNull(17);
          } else {
            statement.bindLong(17, _tmpStats.getMidPaceSortOrder());
          }
          if (_tmpStats.getLatePaceSortOrder() == null) {
            statement.bindNull(18);
          } else {
            statement.bindLong(18, _tmpStats.getLatePaceSortOrder());
          }
          if (_tmpStats.getRunStyleSortOrder() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpStats.getRunStyleSortOrder());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        final RunnerAngles _tmpAngles = entity.getAngles();
        if (_tmpAngles != null) {
          // The angle columns are bound as one group, all filled here or all NULL below; reads
          // test only angleCount and rely on the rest matching it.
          statement.bindLong(20, _tmpAngles.getAnglesTopSpeedRank());
          statement.bindLong(21, _tmpAngles.getAnglesTopPaceRank());
          statement.bindLong(22, _tmpAngles.getAnglesTopClassRank());
          statement.bindLong(23, _tmpAngles.getAnglesTopThreeRank());
          final int _tmp_1 = _tmpAngles.isAnglesHotTrainer() ? 1 : 0;
          statement.bindLong(24, _tmp_1);
          final int _tmp_2 = _tmpAngles.isAnglesHotJockey() ? 1 : 0;
          statement.bindLong(25, _tmp_2);
          final int _tmp_3 = _tmpAngles.isAnglesClocker() ? 1 : 0;
          statement.bindLong(26, _tmp_3);
          final int _tmp_4 = _tmpAngles.isAnglesExitKey() ? 1 : 0;
          statement.bindLong(27, _tmp_4);
          final int _tmp_5 = _tmpAngles.getFirstLasix() ? 1 : 0;
          statement.bindLong(28, _tmp_5);
          final int _tmp_6 = _tmpAngles.getLayoff() ? 1 : 0;
          statement.bindLong(29, _tmp_6);
          final int _tmp_7 = _tmpAngles.getBlinkersOn() ? 1 : 0;
          statement.bindLong(30, _tmp_7);
          final int _tmp_8 = _tmpAngles.isAnglesHotJockeyTrainer() ? 1 : 0;
          statement.bindLong(31, _tmp_8);
          final int _tmp_9 = _tmpAngles.getBestClass() ? 1 : 0;
          statement.bindLong(32, _tmp_9);
          final int _tmp_10 = _tmpAngles.getFirstTurf() ? 1 : 0;
          statement.bindLong(33, _tmp_10);
          statement.bindLong(34, _tmpAngles.getAnglesCount());
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
        // The whole runner, angles and stats included, goes into data as JSON; the columns above
        // are copies used for filtering and ordering, except that filled angle columns replace the
        // JSON angles on read.
        statement.bindString(35, __gson.toJson(entity));
      }
    };
    this.__deletionAdapterOfRunner = new EntityDeletionOrUpdateAdapter<Runner>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A runner that matches no row deletes nothing and raises no error.
        return "DELETE FROM `Runner` WHERE `raceKey` = ? AND `entryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Runner entity) {
        statement.bindString(1, entity.getRaceKey());
        statement.bindLong(2, entity.getEntryId());
      }
    };
    this.__updateAdapterOfRunner = new EntityDeletionOrUpdateAdapter<Runner>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict throw, and the surrounding transaction then
        // rolls back. The key columns are set to the same values the WHERE clause matches, so a
        // row's key never moves.
        return "UPDATE OR ABORT `Runner` SET `raceKey` = ?,`entryId` = ?,`runnerId` = ?,`postPosition` = ?,`programNumber` = ?,`sortableProgramNumber` = ?,`oddsRank` = ?,`profitLineOddsRank` = ?,`scratched` = ?,`averageSpeedSortOrder` = ?,`averageDistanceSortOrder` = ?,`bestSpeedSortOrder` = ?,`primePowerSortOrder` = ?,`lastClassSortOrder` = ?,`averageClassSortOrder` = ?,`earlyPaceSortOrder` = ?,`midPaceSortOrder` = ?,`latePaceSortOrder` = ?,`runStyleSortOrder` = ?,`speedRank` = ?,`paceRank` = ?,`classRank` = ?,`primePowerRank` = ?,`hotTrainer` = ?,`hotJockey` = ?,`brisClocker` = ?,`hotExit` = ?,`firstLasix` = ?,`layoff` = ?,`blinkersOn` = ?,`trainerJockey` = ?,`bestClass` = ?,`firstTurf` = ?,`angleCount` = ?,`data` = ? WHERE `raceKey` = ? AND `entryId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final Runner entity) {
        // Placeholders 1 to 35 mirror the insert binding exactly; 36 and 37 repeat the key for the
        // WHERE clause.
        statement.bindString(1, entity.getRaceKey());
        statement.bindLong(2, entity.getEntryId());
        statement.bindLong(3, entity.getRunnerId());
        statement.bindLong(4, entity.getPostPosition());
        statement.bindString(5, entity.getProgramNumber());
        statement.bindDouble(6, entity.getSortableProgramNumber());
        statement.bindLong(7, entity.getOddsRank());
        statement.bindLong(8, entity.getProfitLineOddsRank());
        final int _tmp = entity.getScratched() ? 1 : 0;
        statement.bindLong(9, _tmp);
        final RunnerStats _tmpStats = entity.getStats();
        if (_tmpStats != null) {
          if (_tmpStats.getAverageSpeedSortOrder() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpStats.getAverageSpeedSortOrder());
          }
          if (_tmpStats.getAverageDistanceSortOrder() == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmpStats.getAverageDistanceSortOrder());
          }
          if (_tmpStats.getBestSpeedSortOrder() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpStats.getBestSpeedSortOrder());
          }
          if (_tmpStats.getPrimePowerSortOrder() == null) {
            statement.bindNull(13);
          } else {
            statement.bindLong(13, _tmpStats.getPrimePowerSortOrder());
          }
          if (_tmpStats.getLastClassSortOrder() == null) {
            statement.bindNull(14);
          } else {
            statement.bindLong(14, _tmpStats.getLastClassSortOrder());
          }
          if (_tmpStats.getAverageClassSortOrder() == null) {
            statement.bindNull(15);
          } else {
            statement.bindLong(15, _tmpStats.getAverageClassSortOrder());
          }
          if (_tmpStats.getEarlyPaceSortOrder() == null) {
            statement.bindNull(16);
          } else {
            statement.bindLong(16, _tmpStats.getEarlyPaceSortOrder());
          }
          if (_tmpStats.getMidPaceSortOrder() == null) {
            statement.bindNull(17);
          } else {
            statement.bindLong(17, _tmpStats.getMidPaceSortOrder());
          }
          if (_tmpStats.getLatePaceSortOrder() == null) {
            statement.bindNull(18);
          } else {
            statement.bindLong(18, _tmpStats.getLatePaceSortOrder());
          }
          if (_tmpStats.getRunStyleSortOrder() == null) {
            statement.bindNull(19);
          } else {
            statement.bindLong(19, _tmpStats.getRunStyleSortOrder());
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
        }
        final RunnerAngles _tmpAngles = entity.getAngles();
        if (_tmpAngles != null) {
          statement.bindLong(20, _tmpAngles.getAnglesTopSpeedRank());
          statement.bindLong(21, _tmpAngles.getAnglesTopPaceRank());
          statement.bindLong(22, _tmpAngles.getAnglesTopClassRank());
          statement.bindLong(23, _tmpAngles.getAnglesTopThreeRank());
          final int _tmp_1 = _tmpAngles.isAnglesHotTrainer() ? 1 : 0;
          statement.bindLong(24, _tmp_1);
          final int _tmp_2 = _tmpAngles.isAnglesHotJockey() ? 1 : 0;
          statement.bindLong(25, _tmp_2);
          final int _tmp_3 = _tmpAngles.isAnglesClocker() ? 1 : 0;
          statement.bindLong(26, _tmp_3);
          final int _tmp_4 = _tmpAngles.isAnglesExitKey() ? 1 : 0;
          statement.bindLong(27, _tmp_4);
          final int _tmp_5 = _tmpAngles.getFirstLasix() ? 1 : 0;
          statement.bindLong(28, _tmp_5);
          final int _tmp_6 = _tmpAngles.getLayoff() ? 1 : 0;
          statement.bindLong(29, _tmp_6);
          final int _tmp_7 = _tmpAngles.getBlinkersOn() ? 1 : 0;
          statement.bindLong(30, _tmp_7);
          final int _tmp_8 = _tmpAngles.isAnglesHotJockeyTrainer() ? 1 : 0;
          statement.bindLong(31, _tmp_8);
          final int _tmp_9 = _tmpAngles.getBestClass() ? 1 : 0;
          statement.bindLong(32, _tmp_9);
          final int _tmp_10 = _tmpAngles.getFirstTurf() ? 1 : 0;
          statement.bindLong(33, _tmp_10);
          statement.bindLong(34, _tmpAngles.getAnglesCount());
        } else {
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
        // Because the angle columns and data are both rewritten from the passed runner, a full
        // update replaces whatever updateRunnerAngles wrote earlier with this runner's angles.
        statement.bindString(35, __gson.toJson(entity));
        statement.bindString(36, entity.getRaceKey());
        statement.bindLong(37, entity.getEntryId());
      }
    };
    this.__preparedStmtOfUpdateRunnerAngles = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes only the fifteen angle columns and leaves data untouched; the cursor converter
        // merges them back into the runner's angles on read.
        final String _query = "UPDATE Runner SET speedRank = ?, paceRank = ?, classRank = ?, primePowerRank = ?, hotTrainer = ?, hotJockey = ?, brisClocker = ?, hotExit = ?, firstLasix = ?, layoff = ?, blinkersOn = ?, trainerJockey = ?, bestClass = ?, firstTurf = ?, angleCount = ? WHERE raceKey = ? AND entryId = ?";
        return _query;
      }
    };
  }

  /**
   * Blocking insert of one runner; returns the new rowid, or -1 when OR IGNORE skipped the row.
   */
  @Override
  public long insert(final Runner item) {
    // Throws if this blocking call is made from inside a suspending Room transaction, which it
    // could not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    try {
      // insertAndReturnId acquires the prepared INSERT, binds this runner and executes it, giving
      // the rowid SQLite assigned.
      final long _result = __insertionAdapterOfRunner.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all items in one transaction and returns one rowid per item in list order, -1 for each
   * skipped by OR IGNORE; an empty list inserts nothing and gives an empty list.
   */
  @Override
  public List<Long> lookupIds(final List<? extends Runner> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfRunner.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending form of update. The true flag asks CoroutinesRoom for Room's transaction
   * dispatcher, and the block still opens its own transaction so the write commits or rolls back
   * as one; the caller resumes when it ends.
   */
  @Override
  public Object updateSuspend(final Runner item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed; it is dropped here, so a runner with no
          // matching row passes silently.
          __updateAdapterOfRunner.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of the row with the runner's raceKey and entryId; the runner's other fields
   * are ignored.
   */
  @Override
  public Object delete(final Runner item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfRunner.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending batch insert; the ids come back in the order of items, -1 for each row the OR
   * IGNORE clause skipped.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends Runner> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfRunner.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert resuming with the rowid, or -1 when the row was skipped.
   */
  @Override
  public Object insertItem(final Runner item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfRunner.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends Runner> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs every item inside the one transaction, so a throw on any of them
          // rolls back those handled before it.
          __updateAdapterOfRunner.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking update of the row matched by raceKey and entryId; a runner with no matching row
   * changes nothing.
   */
  @Override
  public void update(final Runner item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRunner.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Runner> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRunner.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the race's runners ordered by averageSpeedSortOrder, and again after every change to the
   * Runner table; the other sorted queries follow this pattern with another column.
   */
  @Override
  protected Flow<List<Runner>> sortedBySpeedAvg(final String raceKey, final boolean ascending) {
    // SQL cannot take ASC or DESC as a parameter, so each direction gets its own key and the
    // unused one is NULL for every row. With ascending true the first key is the column and the
    // second NULL, so values 3, 1, 2 come out 1, 2, 3; with false the first key is NULL everywhere
    // and the second gives 3, 2, 1. Rows with equal values have no fixed order, since no further
    // key is given.
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN averageSpeedSortOrder END ASC, CASE WHEN ? = 0 THEN averageSpeedSortOrder END DESC";
    // acquire draws a query object with three argument slots from Room's pool; release hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null raceKey is bound as NULL, and raceKey = NULL is never true in SQL, so the query
    // returns no rows.
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    // The flag appears twice in the SQL and each placeholder needs its own binding, so the same 1
    // or 0 is bound to both, matching the = 1 and = 0 tests.
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    // createFlow re-runs the callable whenever Room sees the Runner table change, so collectors
    // get a fresh list after each write; false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        // The statement is reused on every re-run, so only the cursor is closed after each one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when the callable is collected, since the Flow
      // may query again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same pattern, keyed on bestSpeedSortOrder.
   */
  @Override
  protected Flow<List<Runner>> sortedBySpeedBest(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN bestSpeedSortOrder END ASC, CASE WHEN ? = 0 THEN bestSpeedSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * sortedByPaceE1 orders by earlyPaceSortOrder, copied from the runner's stats at write time.
   */
  @Override
  protected Flow<List<Runner>> sortedByPaceE1(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN earlyPaceSortOrder END ASC, CASE WHEN ? = 0 THEN earlyPaceSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * sortedByPaceE2 orders by midPaceSortOrder; runners whose stats lacked it hold NULL there and
   * lead an ascending list.
   */
  @Override
  protected Flow<List<Runner>> sortedByPaceE2(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN midPaceSortOrder END ASC, CASE WHEN ? = 0 THEN midPaceSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Orders by lastClassSortOrder, which like every stats column is NULL when the runner was
   * written without stats.
   */
  @Override
  protected Flow<List<Runner>> sortedByClassLast(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN lastClassSortOrder END ASC, CASE WHEN ? = 0 THEN lastClassSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Orders by latePaceSortOrder; stats columns change only when a whole runner is written again,
   * since updateRunnerAngles leaves them alone.
   */
  @Override
  protected Flow<List<Runner>> sortedByPaceLate(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN latePaceSortOrder END ASC, CASE WHEN ? = 0 THEN latePaceSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * oddsRank is bound without a null branch on every write, so unlike the stats columns it never
   * holds NULL and every runner takes part in the ordering.
   */
  @Override
  protected Flow<List<Runner>> sortedByOdds(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN oddsRank END ASC, CASE WHEN ? = 0 THEN oddsRank END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * sortedByClassPp orders by primePowerSortOrder, the stats column, not the primePowerRank angle
   * column.
   */
  @Override
  protected Flow<List<Runner>> sortedByClassPp(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN primePowerSortOrder END ASC, CASE WHEN ? = 0 THEN primePowerSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Orders by profitLineOddsRank, which, like oddsRank, is always bound with a value on write.
   */
  @Override
  protected Flow<List<Runner>> sortedByProfitLine(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN profitLineOddsRank END ASC, CASE WHEN ? = 0 THEN profitLineOddsRank END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Orders by the numeric sortableProgramNumber rather than the text programNumber; as numbers 9
   * comes before 10, an order a text comparison would reverse.
   */
  @Override
  protected Flow<List<Runner>> sortedByProgramNumber(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN sortableProgramNumber END ASC, CASE WHEN ? = 0 THEN sortableProgramNumber END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Orders by runStyleSortOrder, the last of the ten stats columns bound on write.
   */
  @Override
  protected Flow<List<Runner>> sortedByRunStyle(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN runStyleSortOrder END ASC, CASE WHEN ? = 0 THEN runStyleSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Rewrites only the angle columns of the row with this raceKey and entryId, leaving data as it
   * was; the next read lays these values over the JSON angles. A key that matches no row changes
   * nothing.
   */
  @Override
  public Object updateRunnerAngles(final int entryId, final String raceKey, final int speedRank, final int paceRank, final int classRank, final int primePowerRank, final boolean hotTrainer, final boolean hotJockey, final boolean brisClocker, final boolean hotExit, final boolean firstLasix, final boolean layoff, final boolean blinkersOn, final boolean trainerJockey, final boolean bestClass, final boolean firstTurf, final int angleCount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement; the finally below releases it even when
        // the update throws, so later calls can reuse it instead of compiling another.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRunnerAngles.acquire();
        int _argIndex = 1;
        // Arguments bind in SQL order, not parameter order: the fifteen new values first, then
        // raceKey and entryId for the WHERE clause.
        _stmt.bindLong(_argIndex, speedRank);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, paceRank);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, classRank);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, primePowerRank);
        _argIndex = 5;
        // Flags go in as 1 or 0, the form the converter reads back by comparing with zero.
        final int _tmp = hotTrainer ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 6;
        final int _tmp_1 = hotJockey ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 7;
        final int _tmp_2 = brisClocker ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 8;
        final int _tmp_3 = hotExit ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_3);
        _argIndex = 9;
        final int _tmp_4 = firstLasix ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_4);
        _argIndex = 10;
        final int _tmp_5 = layoff ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_5);
        _argIndex = 11;
        final int _tmp_6 = blinkersOn ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_6);
        _argIndex = 12;
        final int _tmp_7 = trainerJockey ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_7);
        _argIndex = 13;
        final int _tmp_8 = bestClass ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_8);
        _argIndex = 14;
        final int _tmp_9 = firstTurf ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_9);
        _argIndex = 15;
        _stmt.bindLong(_argIndex, angleCount);
        _argIndex = 16;
        if (raceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceKey);
        }
        _argIndex = 17;
        _stmt.bindLong(_argIndex, entryId);
        // The statement is bound before the transaction opens; the outer finally releases it
        // whether the inner transaction commits or rolls back.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Returning from inside the try still runs both finally blocks: the transaction ends
            // first, then the statement is released.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRunnerAngles.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the race's runners whose runnerId, not entryId, is in ids. The SQL is built per call
   * with one placeholder per id: ids [4, 7] give runnerId IN (?,?). An empty list gives IN (),
   * which SQLite treats as matching nothing, so nothing is deleted.
   */
  @Override
  public void deleteRunners(final String raceKey, final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL differs per call in its number of placeholders, so it is built and compiled here
    // rather than kept as a shared statement.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Runner WHERE raceKey = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND runnerId IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes the comma-separated question marks, so the binding loop below
    // starts at 2 and covers every id in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (raceKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    for (Long _item : ids) {
      // A null id binds NULL, which equals no runnerId, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution runs in the transaction; building and binding came first and touch no
    // rows.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Keeps the race's runners whose runnerId is in validIds and deletes the rest; with validIds [4,
   * 7], runners 3 and 9 of that race are removed. An empty validIds makes NOT IN () true for every
   * row, deleting all of the race's runners.
   */
  @Override
  public Object deleteMissing(final String raceKey, final List<Long> validIds, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built inside the callable, on Room's executor, because its length depends on
        // the size of validIds.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Runner WHERE raceKey = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND runnerId NOT IN (");
        final int _inputSize = validIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (raceKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raceKey);
        }
        _argIndex = 2;
        for (Long _item : validIds) {
          // A null among validIds makes NOT IN yield NULL for every runnerId not listed, so none
          // of those rows is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows went; the count is not used.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Emits all of the race's runners in no set order, and again after each change to Runner.
   */
  @Override
  public Flow<List<Runner>> getRunners(final String raceKey) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runners by ascending postPosition; the Flow re-emits on each change to the table, even one
   * that touched another race.
   */
  @Override
  public Flow<List<Runner>> getRunnersByPost(final String raceKey) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY postPosition ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runners by ascending oddsRank, the same order sortedByOdds gives with ascending true.
   */
  @Override
  public Flow<List<Runner>> getRunnersByOdds(final String raceKey) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY oddsRank ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Only runners stored with scratched as 1, in no set order.
   */
  @Override
  public Flow<List<Runner>> getScratchedRunners(final String raceKey) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? AND scratched = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the runner with this raceKey and entryId; resumes with null when no row
   * matches, including when raceKey is null.
   */
  @Override
  public Object getRunner(final String raceKey, final int entryId, final Continuation<? super Runner> $completion) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? AND entryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, entryId);
    // The cancellation signal lets Room stop the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Runner>() {
      @Override
      @Nullable
      public Runner call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Runner _result;
          // moveToFirst is false on an empty cursor, which becomes the null result; only the first
          // matching row is ever read.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_appRaceRunner(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow queries, this statement runs once, so it is released right after the
          // cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * One-shot counterpart of getRunners: the race's current runners in no set order, an empty list
   * when none match.
   */
  @Override
  public Object loadRunners(final String raceKey, final Continuation<? super List<Runner>> $completion) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Orders by angleCount, which updateRunnerAngles can change without rewriting data; a runner
   * written without angles and never updated holds NULL here, so it leads an ascending list and
   * trails a descending one.
   */
  @Override
  protected Flow<List<Runner>> sortedByAngles(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN angleCount END ASC, CASE WHEN ? = 0 THEN angleCount END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * sortedBySpeedDist orders by averageDistanceSortOrder, the second stats column.
   */
  @Override
  protected Flow<List<Runner>> sortedBySpeedDist(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN averageDistanceSortOrder END ASC, CASE WHEN ? = 0 THEN averageDistanceSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * sortedByClassAvg orders by averageClassSortOrder.
   */
  @Override
  protected Flow<List<Runner>> sortedByClassAvg(final String raceKey, final boolean ascending) {
    final String _sql = "SELECT * FROM Runner WHERE raceKey = ? ORDER BY CASE WHEN ? = 1 THEN averageClassSortOrder END ASC, CASE WHEN ? = 0 THEN averageClassSortOrder END DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (raceKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, raceKey);
    }
    _argIndex = 2;
    final int _tmp = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = ascending ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Runner"}, new Callable<List<Runner>>() {
      @Override
      @NonNull
      public List<Runner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Runner> _result = new ArrayList<Runner>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Runner _item;
            _item = __entityCursorConverter_appRaceRunner(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed: stats and angles reach the database through the explicit binds
   * and the JSON in data.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Turns the current cursor row into a Runner. The data JSON gives every field; if angleCount is
   * not NULL, the fifteen angle columns first overwrite the matching keys of its angles object.
   * Example: data says anglesCount 2, then updateRunnerAngles sets angleCount 5; the returned
   * runner has anglesCount 5. Column values win over JSON ones whenever both exist.
   */
  private Runner __entityCursorConverter_appRaceRunner(@NonNull final Cursor cursor) {
    // Column indexes are found by name, so the column order of the result does not matter; a
    // column the result lacks makes this throw.
    final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(cursor, "data");
    final int _cursorIndexOfSpeedRank = CursorUtil.getColumnIndexOrThrow(cursor, "speedRank");
    final int _cursorIndexOfPaceRank = CursorUtil.getColumnIndexOrThrow(cursor, "paceRank");
    final int _cursorIndexOfClassRank = CursorUtil.getColumnIndexOrThrow(cursor, "classRank");
    final int _cursorIndexOfPrimePowerRank = CursorUtil.getColumnIndexOrThrow(cursor, "primePowerRank");
    final int _cursorIndexOfHotTrainer = CursorUtil.getColumnIndexOrThrow(cursor, "hotTrainer");
    final int _cursorIndexOfHotJockey = CursorUtil.getColumnIndexOrThrow(cursor, "hotJockey");
    final int _cursorIndexOfBrisClocker = CursorUtil.getColumnIndexOrThrow(cursor, "brisClocker");
    final int _cursorIndexOfHotExit = CursorUtil.getColumnIndexOrThrow(cursor, "hotExit");
    final int _cursorIndexOfFirstLasix = CursorUtil.getColumnIndexOrThrow(cursor, "firstLasix");
    final int _cursorIndexOfLayoff = CursorUtil.getColumnIndexOrThrow(cursor, "layoff");
    final int _cursorIndexOfBlinkersOn = CursorUtil.getColumnIndexOrThrow(cursor, "blinkersOn");
    final int _cursorIndexOfTrainerJockey = CursorUtil.getColumnIndexOrThrow(cursor, "trainerJockey");
    final int _cursorIndexOfBestClass = CursorUtil.getColumnIndexOrThrow(cursor, "bestClass");
    final int _cursorIndexOfFirstTurf = CursorUtil.getColumnIndexOrThrow(cursor, "firstTurf");
    final int _cursorIndexOfAngleCount = CursorUtil.getColumnIndexOrThrow(cursor, "angleCount");
    // data must hold a JSON object, as every write here stores; anything else makes
    // getAsJsonObject throw.
    final JsonObject _tmpData = JsonParser.parseString(cursor.getString(_cursorIndexOfData)).getAsJsonObject();
    // angleCount marks the whole group: the writes fill the fifteen angle columns together or
    // leave them all NULL, so one check covers them.
    if (!cursor.isNull(_cursorIndexOfAngleCount)) {
      final JsonObject _tmpAngles;
      // An angles entry that is absent or not an object gives way to a fresh object, so the column
      // values still reach the runner.
      if (_tmpData.has("angles") && _tmpData.get("angles").isJsonObject()) {
        _tmpAngles = _tmpData.getAsJsonObject("angles");
      } else {
        _tmpAngles = new JsonObject();
      }
      // Column names differ from the JSON keys; primePowerRank, for one, feeds anglesTopThreeRank,
      // mirroring how the writes bind getAnglesTopThreeRank into that column.
      _tmpAngles.addProperty("anglesTopSpeedRank", cursor.getInt(_cursorIndexOfSpeedRank));
      _tmpAngles.addProperty("anglesTopPaceRank", cursor.getInt(_cursorIndexOfPaceRank));
      _tmpAngles.addProperty("anglesTopClassRank", cursor.getInt(_cursorIndexOfClassRank));
      _tmpAngles.addProperty("anglesTopThreeRank", cursor.getInt(_cursorIndexOfPrimePowerRank));
      // Flags stored as 1 or 0 turn back into JSON booleans by comparing with zero.
      _tmpAngles.addProperty("isAnglesHotTrainer", cursor.getInt(_cursorIndexOfHotTrainer) != 0);
      _tmpAngles.addProperty("isAnglesHotJockey", cursor.getInt(_cursorIndexOfHotJockey) != 0);
      _tmpAngles.addProperty("isAnglesClocker", cursor.getInt(_cursorIndexOfBrisClocker) != 0);
      _tmpAngles.addProperty("isAnglesExitKey", cursor.getInt(_cursorIndexOfHotExit) != 0);
      _tmpAngles.addProperty("firstLasix", cursor.getInt(_cursorIndexOfFirstLasix) != 0);
      _tmpAngles.addProperty("layoff", cursor.getInt(_cursorIndexOfLayoff) != 0);
      _tmpAngles.addProperty("blinkersOn", cursor.getInt(_cursorIndexOfBlinkersOn) != 0);
      _tmpAngles.addProperty("isAnglesHotJockeyTrainer", cursor.getInt(_cursorIndexOfTrainerJockey) != 0);
      _tmpAngles.addProperty("bestClass", cursor.getInt(_cursorIndexOfBestClass) != 0);
      _tmpAngles.addProperty("firstTurf", cursor.getInt(_cursorIndexOfFirstTurf) != 0);
      _tmpAngles.addProperty("anglesCount", cursor.getInt(_cursorIndexOfAngleCount));
      // add replaces any earlier angles entry, so the merged object is the one Gson reads.
      _tmpData.add("angles", _tmpAngles);
    }
    // Gson maps the JSON onto Runner by serialized field name, so the keys written above must
    // match the names Runner and RunnerAngles use.
    return __gson.fromJson(_tmpData, Runner.class);
  }
}
