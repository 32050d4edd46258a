/*
 * Persists FavoriteEntity rows, each holding a uuid, an id and a StableAlertType stored by enum
 * name in the role column. They are read back alone or joined to FavoriteItemRace. Writes go
 * through three entity adapters and a shared clear-all statement built in the constructor.
 * Blocking writes open a transaction directly, while the Continuation-taking ones run the same
 * work through CoroutinesRoom.execute. Delete and update match a row on id and role together, two
 * Flow readers re-query whenever Room reports a change to their tables, and the private
 * string-to-enum helpers at the end decode the text columns of the joined read.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.AmbiguousColumnResolver;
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
import app.favorites.FavoriteEntity;
import app.favorites.FavoriteItemRace;
import app.favorites.StableAlertType;
import app.race.RaceMtpData;
import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.String;
import java.lang.StringBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO implementation for RoleDao, written by hand in the shape Room generates: the
 * FavoriteEntity table keeps the stable alert type in its role column.
 */
public final class RoleDao_Impl extends RoleDao {
  /**
   * Single handle shared by the adapters, the clear-all statement and every query method.
   */
  private final RoomDatabase __db;

  /**
   * OR IGNORE skips a row that violates a constraint instead of throwing, so an already stored
   * favourite is left as it was.
   */
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;

  /**
   * Matches on id and role only; uuid plays no part in choosing the row to delete.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;

  /**
   * Rewrites uuid, id and role of the row whose id and role equal the entity's.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __updateAdapterOfFavoriteEntity;

  /**
   * Pooled parameterless statement used only by clearAll; each acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public RoleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `FavoriteEntity` (`uuid`,`id`,`role`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FavoriteEntity entity) {
        // A null uuid binds SQL NULL.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        // Role is stored as Enum.name(), so StableAlertType.TRAINER is written as the text
        // TRAINER, which the readers below map back by exact name.
        statement.bindLong(2, entity.getId());
        final String _tmp_3 = entity.getType().name();
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FavoriteEntity` WHERE `id` = ? AND `role` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FavoriteEntity entity) {
        // Deletion binds id and role only, so two entities that differ only in uuid delete the
        // same row.
        statement.bindLong(1, entity.getId());
        final String _tmp_2 = entity.getType().name();
        if (_tmp_2 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `FavoriteEntity` SET `uuid` = ?,`id` = ?,`role` = ? WHERE `id` = ? AND `role` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final FavoriteEntity entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        statement.bindLong(2, entity.getId());
        final String _tmp_3 = entity.getType().name();
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        // Parameters 4 and 5 repeat id and role for the WHERE clause, so changing an entity's id
        // or role targets a different row rather than renaming the old one.
        statement.bindLong(4, entity.getId());
        final String _tmp_5 = entity.getType().name();
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_5);
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FavoriteEntity";
        return _query;
      }
    };
  }

  /**
   * Returns the new rowid, or -1 on Android's SQLite when OR IGNORE skips the row.
   */
  @Override
  public long insert(final FavoriteEntity item) {
    // Throws if called on a coroutine context inherited from a suspending transaction, where a
    // blocking call could not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavoriteEntity.insertAndReturnId(item);
      // Reached only if the insert did not throw; endTransaction then commits, otherwise it rolls
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts every item in one transaction and returns their rowids in list order; an empty list
   * commits an empty transaction and returns an empty list.
   */
  @Override
  public List<Long> lookupIds(final List<? extends FavoriteEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFavoriteEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspend counterpart of update: Kotlin compiles the suspend signature to the Continuation
   * parameter and Object return, and CoroutinesRoom.execute runs the callable as a transaction.
   */
  @Override
  public Object updateSuspend(final FavoriteEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete, matched on id and role as bound by the deletion adapter.
   */
  @Override
  public Object delete(final FavoriteEntity item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFavoriteEntity.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending form of lookupIds, one rowid per item in list order.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends FavoriteEntity> items, final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfFavoriteEntity.insertAndReturnIdsList(items);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert; the rowid is boxed to Long because the Callable must return an
   * object.
   */
  @Override
  public Object insertItem(final FavoriteEntity item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteEntity.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItems(final List<? extends FavoriteEntity> items, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteEntity.handleMultiple(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking update through the same adapter as updateSuspend; an entity matching no stored row
   * changes nothing and raises no error.
   */
  @Override
  public void update(final FavoriteEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends FavoriteEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the row for id and role, or null when none exists, and emits again after any write to
   * FavoriteEntity.
   */
  @Override
  public Flow<FavoriteEntity> observeByIdAndRole(final long id, final StableAlertType role) {
    final String _sql = "SELECT * FROM FavoriteEntity WHERE id = ? AND role = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    // Role is bound by name, matching how the adapters store it.
    final String _tmp_arg2 = role.name();
    if (_tmp_arg2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_arg2);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"FavoriteEntity"}, new Callable<FavoriteEntity>() {
      @Override
      @Nullable
      public FavoriteEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final FavoriteEntity _result;
          // Only the first row is read; any further matching rows are ignored, and an empty cursor
          // yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final StableAlertType _tmpRole;
            final String _tmp__tmpRole;
            if (_cursor.isNull(_cursorIndexOfRole)) {
              _tmp__tmpRole = null;
            } else {
              _tmp__tmpRole = _cursor.getString(_cursorIndexOfRole);
            }
            // valueOf maps the stored name back to its constant; text that is not one of its names
            // throws IllegalArgumentException out of this run of the query.
            _tmpRole = StableAlertType.valueOf(_tmp__tmpRole);
            _result = new FavoriteEntity(_tmpUuid,_tmpId,_tmpRole);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable is garbage-collected, since the flow
      // can re-run it until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Deletes every favourite whose role is not listed; for [RUNNER, JOCKEY] it builds NOT IN (?,?)
   * with those two names bound, removing only the TRAINER rows.
   */
  @Override
  public Object updateRoles(final List<? extends StableAlertType> updatedRoles, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is built on each call because the number of placeholders follows the list size,
        // so a shared prepared statement cannot serve it.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM FavoriteEntity WHERE role NOT IN (");
        final int _inputSize = updatedRoles.size();
        // With an empty list the clause becomes NOT IN (), which SQLite treats as true for every
        // row, so all favourites are deleted.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled before the transaction opens and executed inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (final StableAlertType _item : updatedRoles) {
          // Arguments are bound by name in list order, one per placeholder, matching the stored
          // role text.
          _stmt.bindString(_argIndex, _item.name());
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The pooled statement is returned in the outer finally, so it goes back to the pool even
        // when the delete or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        int _argIndex = 1;
        try {
          // The nested try lets a failed delete end the transaction without committing before the
          // statement is released.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Groups each FavoriteItemRace under the FavoriteEntity that shares its uuid; favourites with no
   * race row are absent because the JOIN is inner.
   */
  @Override
  public Flow<Map<FavoriteEntity, List<FavoriteItemRace>>> observeRoleCounts() {
    final String _sql = "SELECT * FROM FavoriteEntity JOIN FavoriteItemRace ON FavoriteEntity.uuid = FavoriteItemRace.uuid";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both table names are watched, so a write to either table re-runs the query, and the callable
    // reads both inside one transaction.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"FavoriteEntity","FavoriteItemRace"}, new Callable<Map<FavoriteEntity, List<FavoriteItemRace>>>() {
      @Override
      @NonNull
      public Map<FavoriteEntity, List<FavoriteItemRace>> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Both tables have a uuid column, so names alone are ambiguous; the resolver maps each
            // column list, in the order given, to cursor positions, giving mapping[0] for
            // FavoriteEntity and mapping[1] for the 17 FavoriteItemRace columns, and every index
            // below refers to a slot in these lists.
            final int[][] _stmtIndexMapping = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{{"uuid","id","role"},{"uuid","runnerName","type","trackKey","raceKey","trackName","brisCode","trackType","raceDate","colorDescription","sex","age","raceNumber","raceNumberPrefix","status","mtp","postTimestamp"}});
            // LinkedHashMap keeps keys in the order their first row appears, and a row whose
            // FavoriteEntity equals an existing key adds to that key's list.
            final LinkedHashMap<FavoriteEntity, List<FavoriteItemRace>> _result = new LinkedHashMap<FavoriteEntity, List<FavoriteItemRace>>();
            while (_cursor.moveToNext()) {
              final FavoriteEntity _key;
              final String _tmpEntityUuid;
              if (_cursor.isNull(_stmtIndexMapping[0][0])) {
                _tmpEntityUuid = null;
              } else {
                _tmpEntityUuid = _cursor.getString(_stmtIndexMapping[0][0]);
              }
              final long _tmpEntityId;
              _tmpEntityId = _cursor.getLong(_stmtIndexMapping[0][1]);
              final StableAlertType _tmpEntityRole;
              // Role text is decoded by the helper below, which throws on any name it does not
              // know.
              _tmpEntityRole = __StableAlertType_stringToEnum(_cursor.getString(_stmtIndexMapping[0][2]));
              _key = new FavoriteEntity(_tmpEntityUuid,_tmpEntityId,_tmpEntityRole);
              List<FavoriteItemRace> _valuesCollection = _result.get(_key);
              if (_valuesCollection == null) {
                _valuesCollection = new ArrayList<FavoriteItemRace>();
                _result.put(_key, _valuesCollection);
              }
              // A row whose FavoriteItemRace columns are all NULL registers the key with an empty
              // list but adds no race.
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
                // The race's type column is also a StableAlertType and goes through the same
                // helper.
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
                // Track type text must match a TrackType name exactly; the helper throws
                // otherwise.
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
                // raceNumber, raceNumberPrefix, status, mtp and postTimestamp are gathered into
                // one RaceMtpData below; the int and long reads give 0 for NULL.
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
                // Constructor order differs from column order: runnerName, read from slot 1, is
                // passed ninth, after raceDate, so reordering either list needs care.
                _item_1 = new FavoriteItemRace(_tmpUuid,_tmpType,_tmpTrackKey,_tmpRaceKey,_tmpTrackName,_tmpBrisCode,_tmpTrackType,_tmpRaceDate,_tmpRunnerName_1,_tmpColorDescription,_tmpSex,_tmpAge,_tmpRaceMtpData);
                _valuesCollection.add(_item_1);
              }
            }
            // Commits only after every row converted; an exception ends the transaction without
            // marking it successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the callable is garbage-collected.
        _statement.release();
      }
    });
  }

  /**
   * Case-sensitive match on the stored names; any other text throws IllegalArgumentException,
   * which fails that run of the query.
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
   * Status text must equal a constant name exactly, so OFFICIAL matches while Official throws.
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
   * TrackType names are mixed case, so the stored text must read Thoroughbred, not THOROUGHBRED.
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
   * Room asks for this list of converter classes; it is empty because the enums are converted by
   * name inline and by the helpers above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
