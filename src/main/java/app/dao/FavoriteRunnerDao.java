/*
 * Reads and writes FavoriteRunner rows with Room. For insert, update and delete it binds entity
 * getters to SQL parameters, and it reads rows back into FavoriteRunner objects, including a join
 * that groups FavoriteItemRace rows under each runner. Every adapter and statement is built once
 * in the constructor over the shared RoomDatabase and reused by the methods. Blocking methods
 * check they are not inside a suspending transaction and then run their own transaction on the
 * caller's thread; suspend variants wrap the same steps in a Callable for CoroutinesRoom.execute.
 * Read methods return Flows that re-run their query when the listed tables change. Enum columns
 * are stored as constant names and converted by private switch helpers that throw on unknown
 * values.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;

import app.favorites.FavoriteItemRace;
import app.favorites.FavoriteRunner;
import app.favorites.StableAlertType;
import app.race.RaceMtpData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.AmbiguousColumnResolver;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements the overridden ContactDao operations against the FavoriteRunner table.
 */
public final class FavoriteRunnerDao extends ContactDao {
  /**
   * Shared by every adapter and statement below; all transactions and queries go through it.
   */
  private final RoomDatabase database;

  /**
   * Its single INSERT statement serves both single and list inserts.
   */
  private final EntityInsertionAdapter<FavoriteRunner> insertAdapter;

  /**
   * Deletes by uuid only; no other field of the passed runner is read.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteRunner> deleteAdapter;

  /**
   * Rewrites all eleven columns of the row whose uuid equals the entity's getSummary value.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteRunner> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Reused by updateContactName, which must release it after each use so the next call can acquire
   * it.
   */
  private final SharedSQLiteStatement updateCommentStatement;

  public FavoriteRunnerDao(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FavoriteRunner>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row that breaks a uniqueness constraint is skipped instead of failing
        // the statement.
        return "INSERT OR IGNORE INTO `FavoriteRunner` (`uuid`,`id`,`runnerName`,`breedType`,`whereBred`,`yearOfBirth`,`silkImagePath`,`lastActiveDate`,`comment`,`type`,`isInStable`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Positions follow the column list in the query: getSummary fills uuid, getSourceKey fills
      // comment, getItemType fills type and isFavorite fills isInStable. Each nullable string
      // becomes SQL NULL.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRunner entity) {
        if (entity.getSummary() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSummary());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getRunnerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRunnerName());
        }
        if (entity.getBreedType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBreedType());
        }
        if (entity.getWhereBred() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWhereBred());
        }
        statement.bindLong(6, entity.getYearOfBirth());
        if (entity.getSilkImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSilkImagePath());
        }
        if (entity.getLastActiveDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastActiveDate());
        }
        if (entity.getSourceKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSourceKey());
        }
        // Stored as the constant name, so TRAINER becomes the text TRAINER. A null type would
        // throw, because a switch on a null enum throws.
        statement.bindString(10, __StableAlertType_enumToString(entity.getItemType()));
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(11, entity.isFavorite() ? 1 : 0);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FavoriteRunner>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // The bound value is getSummary. A null there binds NULL, and uuid = NULL matches no row,
        // so nothing is deleted.
        return "DELETE FROM `FavoriteRunner` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRunner entity) {
        if (entity.getSummary() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSummary());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoriteRunner>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // On a constraint violation the statement aborts and an exception propagates, so
        // setTransactionSuccessful is skipped and the whole transaction rolls back.
        return "UPDATE OR ABORT `FavoriteRunner` SET `uuid` = ?,`id` = ?,`runnerName` = ?,`breedType` = ?,`whereBred` = ?,`yearOfBirth` = ?,`silkImagePath` = ?,`lastActiveDate` = ?,`comment` = ?,`type` = ?,`isInStable` = ? WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteRunner entity) {
        if (entity.getSummary() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSummary());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getRunnerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRunnerName());
        }
        if (entity.getBreedType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getBreedType());
        }
        if (entity.getWhereBred() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWhereBred());
        }
        statement.bindLong(6, entity.getYearOfBirth());
        if (entity.getSilkImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSilkImagePath());
        }
        if (entity.getLastActiveDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastActiveDate());
        }
        if (entity.getSourceKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSourceKey());
        }
        statement.bindString(10, __StableAlertType_enumToString(entity.getItemType()));
        statement.bindLong(11, entity.isFavorite() ? 1 : 0);
        // Parameter 12 is the WHERE key and reads the same getSummary value as parameter 1, so an
        // update keeps a row's uuid and changes only its other columns.
        if (entity.getSummary() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSummary());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteRunner";
        return _query;
      }
    };
    this.updateCommentStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // ?1 is the new comment and ?2 the uuid, matching the bind order in updateContactName.
        final String _query = "UPDATE FavoriteRunner SET comment = ? WHERE uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Empty because the enum columns are converted by the private switch helpers below, not by
   * registered converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  /**
   * Maps each StableAlertType to its constant name; the default branch throws for any constant not
   * listed here.
   */
  private String __StableAlertType_enumToString(@NonNull final StableAlertType _value) {
    switch (_value) {
      case RUNNER: return "RUNNER";
      case TRAINER: return "TRAINER";
      case JOCKEY: return "JOCKEY";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the helper above. Matching is exact and case-sensitive, so text such as runner in
   * lower case throws and ends the whole read.
   */
  private StableAlertType __StableAlertType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "RUNNER": return StableAlertType.RUNNER;
      case "TRAINER": return StableAlertType.TRAINER;
      case "JOCKEY": return StableAlertType.JOCKEY;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Accepts only these six upper-case names; any other status text throws.
   */
  private TrackRaceStatus __TrackRaceStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "OFF": return TrackRaceStatus.OFF;
      case "OPEN": return TrackRaceStatus.OPEN;
      case "OFFICIAL": return TrackRaceStatus.OFFICIAL;
      case "UNKNOWN": return TrackRaceStatus.UNKNOWN;
      case "CANCELED": return TrackRaceStatus.CANCELED;
      case "CLOSED": return TrackRaceStatus.CLOSED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Unlike the other enums, these names are stored in mixed case: Harness is accepted, HARNESS
   * throws.
   */
  private TrackType __TrackType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "Harness": return TrackType.Harness;
      case "Thoroughbred": return TrackType.Thoroughbred;
      case "Greyhound": return TrackType.Greyhound;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Blocking insert. It fails fast when called inside a suspending transaction, then inserts in
   * its own transaction and returns the new row id.
   */
  @Override
  public long insert(final FavoriteRunner favoriteRunner) {
    database.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is never reached, and endTransaction in
    // finally rolls the change back.
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(favoriteRunner);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Suspending twin of insert. CoroutinesRoom.execute runs the callable with the true flag marking
   * the work as transactional, and the caller resumes with the row id.
   */
  @Override
  public Object insertItem(final FavoriteRunner favoriteRunner,
      Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          long _result = insertAdapter.insertAndReturnId(favoriteRunner);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending update of one runner matched by its uuid. A runner with no matching row changes
   * nothing and raises no error.
   */
  @Override
  public Object updateSuspend(final FavoriteRunner favoriteRunner,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handle(favoriteRunner);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking form of updateSuspend, with the same uuid match and the same rollback on error.
   */
  @Override
  public void update(final FavoriteRunner favoriteRunner) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(favoriteRunner);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts every runner in one transaction and returns their row ids in list order. If any insert
   * throws, none of them are kept.
   */
  @Override
  public List<Long> lookupIds(final List<? extends FavoriteRunner> favoriteRunners) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      List<Long> _result = insertAdapter.insertAndReturnIdsList(favoriteRunners);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Suspending form of lookupIds, with the same all-or-nothing transaction.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends FavoriteRunner> favoriteRunners,
      Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          List<Long> _result = insertAdapter.insertAndReturnIdsList(favoriteRunners);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Goes through updateAdapter, so each runner runs the uuid-matched UPDATE inside one
   * transaction, changing only rows that already exist.
   */
  @Override
  public Object insertItems(final List<? extends FavoriteRunner> favoriteRunners,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handleMultiple(favoriteRunners);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking form of insertItems: the same per-uuid UPDATE of existing rows in one transaction.
   */
  @Override
  public void insertAll(final List<? extends FavoriteRunner> favoriteRunners) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(favoriteRunners);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Emits the runner with the given id, or null when no row matches, and emits again whenever the
   * FavoriteRunner table changes.
   */
  @Override
  public Flow<FavoriteRunner> getContactById(final long id) {
    final String _sql = "SELECT * FROM FavoriteRunner WHERE id = ?";
    // One bind slot for the id. The query object lives as long as the Flow, because each table
    // change re-runs it, and it is released in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // false runs each query outside a transaction; the table array lists the tables whose changes
    // trigger a re-query.
    return CoroutinesRoom.createFlow(database, false, new String[] {"FavoriteRunner"}, new Callable<FavoriteRunner>() {
      @Override
      @NonNull
      public FavoriteRunner call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, so a table without one of these
          // names fails on the first read.
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRunnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerName");
          final int _cursorIndexOfBreedType = CursorUtil.getColumnIndexOrThrow(_cursor, "breedType");
          final int _cursorIndexOfWhereBred = CursorUtil.getColumnIndexOrThrow(_cursor, "whereBred");
          final int _cursorIndexOfYearOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOfBirth");
          final int _cursorIndexOfSilkImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "silkImagePath");
          final int _cursorIndexOfLastActiveDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActiveDate");
          final int _cursorIndexOfSourceKey = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isInStable");
          final FavoriteRunner _result;
          // An empty result makes moveToFirst false and yields null. If several rows share the id,
          // only the first one the cursor returns is used.
          if(_cursor.moveToFirst()) {
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpRunnerName;
            if (_cursor.isNull(_cursorIndexOfRunnerName)) {
              _tmpRunnerName = null;
            } else {
              _tmpRunnerName = _cursor.getString(_cursorIndexOfRunnerName);
            }
            final String _tmpBreedType;
            if (_cursor.isNull(_cursorIndexOfBreedType)) {
              _tmpBreedType = null;
            } else {
              _tmpBreedType = _cursor.getString(_cursorIndexOfBreedType);
            }
            final String _tmpWhereBred;
            if (_cursor.isNull(_cursorIndexOfWhereBred)) {
              _tmpWhereBred = null;
            } else {
              _tmpWhereBred = _cursor.getString(_cursorIndexOfWhereBred);
            }
            final long _tmpYearOfBirth;
            _tmpYearOfBirth = _cursor.getLong(_cursorIndexOfYearOfBirth);
            final String _tmpSilkImagePath;
            if (_cursor.isNull(_cursorIndexOfSilkImagePath)) {
              _tmpSilkImagePath = null;
            } else {
              _tmpSilkImagePath = _cursor.getString(_cursorIndexOfSilkImagePath);
            }
            final String _tmpLastActiveDate;
            if (_cursor.isNull(_cursorIndexOfLastActiveDate)) {
              _tmpLastActiveDate = null;
            } else {
              _tmpLastActiveDate = _cursor.getString(_cursorIndexOfLastActiveDate);
            }
            final String _tmpSourceKey;
            if (_cursor.isNull(_cursorIndexOfSourceKey)) {
              _tmpSourceKey = null;
            } else {
              _tmpSourceKey = _cursor.getString(_cursorIndexOfSourceKey);
            }
            final StableAlertType _tmpItemType;
            // No null check here, so an unknown or mismatched type name throws and the Flow fails
            // with it.
            _tmpItemType = __StableAlertType_stringToEnum(_cursor.getString(_cursorIndexOfItemType));
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any non-zero value counts as true: 1 or 2 gives true, 0 gives false.
            _tmpIsFavorite = _tmp != 0;
            // Argument order follows the constructor, not the variable names: the uuid column's
            // value goes first as _tmpSummary and the comment column's value ninth as
            // _tmpSourceKey.
            _result = new FavoriteRunner(_tmpSummary,_tmpId,_tmpRunnerName,_tmpBreedType,_tmpWhereBred,_tmpYearOfBirth,_tmpSilkImagePath,_tmpLastActiveDate,_tmpSourceKey,_tmpItemType,_tmpIsFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when decoding an enum throws.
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
   * Emits each runner with the FavoriteItemRace rows joined on both uuid and type, and emits again
   * when either table changes.
   */
  @Override
  public Flow<Map<FavoriteRunner, List<FavoriteItemRace>>> observeAllContacts() {
    // LEFT OUTER JOIN keeps runners that have no race; for them every FavoriteItemRace column
    // comes back NULL.
    final String _sql = "SELECT * FROM FavoriteRunner fr LEFT OUTER JOIN FavoriteItemRace fs on fs.uuid = fr.uuid AND fs.type = fr.type";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"FavoriteRunner","FavoriteItemRace"}, new Callable<Map<FavoriteRunner, List<FavoriteItemRace>>>() {
      @Override
      @NonNull
      public Map<FavoriteRunner, List<FavoriteItemRace>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // SELECT * returns uuid, runnerName and type twice, once per table, so names alone can't
          // choose a column. The resolver matches each expected name list to cursor positions:
          // [0][i] covers the 11 runner columns and [1][i] the 17 race columns, in the order
          // listed.
          final int[][] _stmtIndexMapping = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{{"uuid","id","runnerName","breedType","whereBred","yearOfBirth","silkImagePath","lastActiveDate","comment","type","isInStable"},{"uuid","runnerName","type","trackKey","raceKey","trackName","brisCode","trackType","raceDate","colorDescription","sex","age","raceNumber","raceNumberPrefix","status","mtp","postTimestamp"}});
          // LinkedHashMap keeps runners in the order their first row appears in the cursor.
          final LinkedHashMap<FavoriteRunner, List<FavoriteItemRace>> _result = new LinkedHashMap<FavoriteRunner, List<FavoriteItemRace>>();
          // Each cursor row holds one runner and at most one of its races; the runner part is
          // rebuilt for every row.
          while(_cursor.moveToNext()) {
            final FavoriteRunner _key;
            {
              final String _tmpSummary;
              if (_cursor.isNull(_stmtIndexMapping[0][0])) {
                _tmpSummary = null;
              } else {
                _tmpSummary = _cursor.getString(_stmtIndexMapping[0][0]);
              }
              final long _tmpId;
              _tmpId = _cursor.getLong(_stmtIndexMapping[0][1]);
              final String _tmpRunnerName;
              if (_cursor.isNull(_stmtIndexMapping[0][2])) {
                _tmpRunnerName = null;
              } else {
                _tmpRunnerName = _cursor.getString(_stmtIndexMapping[0][2]);
              }
              final String _tmpBreedType;
              if (_cursor.isNull(_stmtIndexMapping[0][3])) {
                _tmpBreedType = null;
              } else {
                _tmpBreedType = _cursor.getString(_stmtIndexMapping[0][3]);
              }
              final String _tmpWhereBred;
              if (_cursor.isNull(_stmtIndexMapping[0][4])) {
                _tmpWhereBred = null;
              } else {
                _tmpWhereBred = _cursor.getString(_stmtIndexMapping[0][4]);
              }
              final long _tmpYearOfBirth;
              _tmpYearOfBirth = _cursor.getLong(_stmtIndexMapping[0][5]);
              final String _tmpSilkImagePath;
              if (_cursor.isNull(_stmtIndexMapping[0][6])) {
                _tmpSilkImagePath = null;
              } else {
                _tmpSilkImagePath = _cursor.getString(_stmtIndexMapping[0][6]);
              }
              final String _tmpLastActiveDate;
              if (_cursor.isNull(_stmtIndexMapping[0][7])) {
                _tmpLastActiveDate = null;
              } else {
                _tmpLastActiveDate = _cursor.getString(_stmtIndexMapping[0][7]);
              }
              final String _tmpSourceKey;
              if (_cursor.isNull(_stmtIndexMapping[0][8])) {
                _tmpSourceKey = null;
              } else {
                _tmpSourceKey = _cursor.getString(_stmtIndexMapping[0][8]);
              }
              final StableAlertType _tmpItemType;
              _tmpItemType = __StableAlertType_stringToEnum(_cursor.getString(_stmtIndexMapping[0][9]));
              final boolean _tmpIsFavorite;
              final int _tmp;
              _tmp = _cursor.getInt(_stmtIndexMapping[0][10]);
              _tmpIsFavorite = _tmp != 0;
              _key = new FavoriteRunner(_tmpSummary,_tmpId,_tmpRunnerName,_tmpBreedType,_tmpWhereBred,_tmpYearOfBirth,_tmpSilkImagePath,_tmpLastActiveDate,_tmpSourceKey,_tmpItemType,_tmpIsFavorite);
            }
            // A runner with two races arrives as two rows. The first row creates the list. The
            // second row adds its race to that same list only if the two FavoriteRunner objects
            // built from the rows are equal under the map's equals and hashCode.
            List<FavoriteItemRace> _valuesCollection = _result.get(_key);
            if (_valuesCollection == null) {
              _valuesCollection = new ArrayList<FavoriteItemRace>();
              _result.put(_key, _valuesCollection);
            }
            // A runner without a joined race row has every race column null; such rows add no race
            if (!(_cursor.isNull(_stmtIndexMapping[1][0]) && _cursor.isNull(_stmtIndexMapping[1][1]) && _cursor.isNull(_stmtIndexMapping[1][2]) && _cursor.isNull(_stmtIndexMapping[1][3]) && _cursor.isNull(_stmtIndexMapping[1][4]) && _cursor.isNull(_stmtIndexMapping[1][5]) && _cursor.isNull(_stmtIndexMapping[1][6]) && _cursor.isNull(_stmtIndexMapping[1][7]) && _cursor.isNull(_stmtIndexMapping[1][8]) && _cursor.isNull(_stmtIndexMapping[1][9]) && _cursor.isNull(_stmtIndexMapping[1][10]) && _cursor.isNull(_stmtIndexMapping[1][11]) && _cursor.isNull(_stmtIndexMapping[1][12]) && _cursor.isNull(_stmtIndexMapping[1][13]) && _cursor.isNull(_stmtIndexMapping[1][14]) && _cursor.isNull(_stmtIndexMapping[1][15]) && _cursor.isNull(_stmtIndexMapping[1][16]))) {
              final FavoriteItemRace _item_1;
              final String _tmpUuid;
              if (_cursor.isNull(_stmtIndexMapping[1][0])) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_stmtIndexMapping[1][0]);
              }
              final String _tmpRunnerName_1;
              if (_cursor.isNull(_stmtIndexMapping[1][1])) {
                _tmpRunnerName_1 = null;
              } else {
                _tmpRunnerName_1 = _cursor.getString(_stmtIndexMapping[1][1]);
              }
              final StableAlertType _tmpType;
              // Decoded without a null check, so each race row that gets here needs a valid type
              // name; any other value throws and fails the Flow.
              _tmpType = __StableAlertType_stringToEnum(_cursor.getString(_stmtIndexMapping[1][2]));
              final String _tmpTrackKey;
              if (_cursor.isNull(_stmtIndexMapping[1][3])) {
                _tmpTrackKey = null;
              } else {
                _tmpTrackKey = _cursor.getString(_stmtIndexMapping[1][3]);
              }
              final String _tmpRaceKey;
              if (_cursor.isNull(_stmtIndexMapping[1][4])) {
                _tmpRaceKey = null;
              } else {
                _tmpRaceKey = _cursor.getString(_stmtIndexMapping[1][4]);
              }
              final String _tmpTrackName;
              if (_cursor.isNull(_stmtIndexMapping[1][5])) {
                _tmpTrackName = null;
              } else {
                _tmpTrackName = _cursor.getString(_stmtIndexMapping[1][5]);
              }
              final String _tmpBrisCode;
              if (_cursor.isNull(_stmtIndexMapping[1][6])) {
                _tmpBrisCode = null;
              } else {
                _tmpBrisCode = _cursor.getString(_stmtIndexMapping[1][6]);
              }
              final TrackType _tmpTrackType;
              _tmpTrackType = __TrackType_stringToEnum(_cursor.getString(_stmtIndexMapping[1][7]));
              final String _tmpRaceDate;
              if (_cursor.isNull(_stmtIndexMapping[1][8])) {
                _tmpRaceDate = null;
              } else {
                _tmpRaceDate = _cursor.getString(_stmtIndexMapping[1][8]);
              }
              final String _tmpColorDescription;
              if (_cursor.isNull(_stmtIndexMapping[1][9])) {
                _tmpColorDescription = null;
              } else {
                _tmpColorDescription = _cursor.getString(_stmtIndexMapping[1][9]);
              }
              final String _tmpSex;
              if (_cursor.isNull(_stmtIndexMapping[1][10])) {
                _tmpSex = null;
              } else {
                _tmpSex = _cursor.getString(_stmtIndexMapping[1][10]);
              }
              final String _tmpAge;
              if (_cursor.isNull(_stmtIndexMapping[1][11])) {
                _tmpAge = null;
              } else {
                _tmpAge = _cursor.getString(_stmtIndexMapping[1][11]);
              }
              final int _tmpNumber;
              // The columns raceNumber, raceNumberPrefix, status, mtp and postTimestamp are not
              // set on FavoriteItemRace directly; they are combined into the RaceMtpData built
              // below.
              _tmpNumber = _cursor.getInt(_stmtIndexMapping[1][12]);
              final String _tmpNumberPrefix;
              if (_cursor.isNull(_stmtIndexMapping[1][13])) {
                _tmpNumberPrefix = null;
              } else {
                _tmpNumberPrefix = _cursor.getString(_stmtIndexMapping[1][13]);
              }
              final TrackRaceStatus _tmpStatus;
              _tmpStatus = __TrackRaceStatus_stringToEnum(_cursor.getString(_stmtIndexMapping[1][14]));
              final int _tmpMinutesToPost;
              _tmpMinutesToPost = _cursor.getInt(_stmtIndexMapping[1][15]);
              final long _tmpPostTimestamp;
              _tmpPostTimestamp = _cursor.getLong(_stmtIndexMapping[1][16]);
              final RaceMtpData _tmpRaceMtpData;
              _tmpRaceMtpData = new RaceMtpData(_tmpNumber,_tmpNumberPrefix,_tmpStatus,_tmpMinutesToPost,_tmpPostTimestamp);
              // Constructor order differs from column order: runnerName is passed ninth, after
              // raceDate, and type second.
              _item_1 = new FavoriteItemRace(_tmpUuid,_tmpType,_tmpTrackKey,_tmpRaceKey,_tmpTrackName,_tmpBrisCode,_tmpTrackType,_tmpRaceDate,_tmpRunnerName_1,_tmpColorDescription,_tmpSex,_tmpAge,_tmpRaceMtpData);
              _valuesCollection.add(_item_1);
            }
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
   * Sets the comment column of the row with the given uuid. A null comment stores NULL, and a uuid
   * with no row, or a null uuid, changes nothing.
   */
  @Override
  public Object updateContactName(final String uuid, final String comment,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquire and release bracket each use of the shared statement. The release in the outer
        // finally runs even when the update throws, so the next call can acquire the statement
        // again.
        final SupportSQLiteStatement _stmt = updateCommentStatement.acquire();
        int _argIndex = 1;
        if (comment == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, comment);
        }
        _argIndex = 2;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          updateCommentStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Deletes the row whose uuid equals item.getSummary() within one transaction; no other field of
   * item is compared.
   */
  @Override
  public Object delete(final FavoriteRunner item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          deleteAdapter.handle(item);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }
}
