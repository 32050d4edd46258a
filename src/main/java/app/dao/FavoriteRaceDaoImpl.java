/*
 * Stores favorite-race records in the FavoriteItemRace table through three statement adapters that
 * the constructor builds once. The insert adapter skips rows that clash with an existing one, the
 * delete adapter matches on uuid, type and raceKey, and the update adapter rewrites every column
 * of the row that matches that same key. Enum fields are stored as their constant names by the
 * private converters, and the nested race data is spread over five columns. Each public method
 * runs one adapter call inside a transaction on the shared database. The blocking methods first
 * assert they are not inside a suspending transaction, while the Continuation-taking methods pass
 * the same work to CoroutinesRoom.execute with its transaction flag set.
 */
package app.dao;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorites.FavoriteItemRace;
import app.favorites.StableAlertType;
import app.race.RaceMtpData;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FavoriteRaceDaoImpl extends RecordDao {
  /**
   * Shared by all three adapters and by every method, which open and close their transactions on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR IGNORE statement, so a row that breaks a uniqueness or key constraint is
   * skipped instead of raising an error.
   */
  private final EntityInsertionAdapter<FavoriteItemRace> __insertionAdapterOfFavoriteItemRace;

  /**
   * Removes rows matched on the three key columns only, so the other fields of the passed record
   * play no part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteItemRace> __deletionAdapterOfFavoriteItemRace;

  /**
   * Overwrites all seventeen columns of the row whose uuid, type and raceKey equal the record's.
   */
  private final EntityDeletionOrUpdateAdapter<FavoriteItemRace> __updateAdapterOfFavoriteItemRace;

  public FavoriteRaceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteItemRace = new EntityInsertionAdapter<FavoriteItemRace>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `FavoriteItemRace` (`uuid`,`type`,`trackKey`,`raceKey`,`trackName`,`brisCode`,`trackType`,`raceDate`,`runnerName`,`colorDescription`,`sex`,`age`,`raceNumber`,`raceNumberPrefix`,`status`,`mtp`,`postTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding order must follow the seventeen placeholders of the column list above. Nullable
      // strings become SQL NULL, and the three enums go through the converters below, where a null
      // enum fails in the switch.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteItemRace entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        statement.bindString(2, __StableAlertType_enumToString(entity.getType()));
        if (entity.getTrackKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrackKey());
        }
        if (entity.getRaceKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRaceKey());
        }
        if (entity.getTrackName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTrackName());
        }
        if (entity.getBrisCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBrisCode());
        }
        statement.bindString(7, __TrackType_enumToString(entity.getTrackType()));
        if (entity.getRaceDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRaceDate());
        }
        if (entity.getRunnerName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRunnerName());
        }
        if (entity.getColorDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getColorDescription());
        }
        if (entity.getSex() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSex());
        }
        if (entity.getAge() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAge());
        }
        // The race object is read without a null check, so every stored record must carry one; its
        // five fields fill columns 13 to 17.
        final RaceMtpData _tmpRace = entity.getRace();
        statement.bindLong(13, _tmpRace.getRaceNumber());
        if (_tmpRace.getRaceNumberPrefix() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmpRace.getRaceNumberPrefix());
        }
        statement.bindString(15, __TrackRaceStatus_enumToString(_tmpRace.getStatus()));
        statement.bindLong(16, _tmpRace.getMtp());
        statement.bindLong(17, _tmpRace.getPostTimestamp());
      }
    };
    this.__deletionAdapterOfFavoriteItemRace = new EntityDeletionOrUpdateAdapter<FavoriteItemRace>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FavoriteItemRace` WHERE `uuid` = ? AND `type` = ? AND `raceKey` = ?";
      }

      // In SQL, `= NULL` is never true, so a record whose uuid or raceKey is null binds NULL here
      // and deletes no row.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteItemRace entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        statement.bindString(2, __StableAlertType_enumToString(entity.getType()));
        if (entity.getRaceKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRaceKey());
        }
      }
    };
    this.__updateAdapterOfFavoriteItemRace = new EntityDeletionOrUpdateAdapter<FavoriteItemRace>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this one statement and raise an error rather
        // than being skipped, which differs from the insert's IGNORE.
        return "UPDATE OR ABORT `FavoriteItemRace` SET `uuid` = ?,`type` = ?,`trackKey` = ?,`raceKey` = ?,`trackName` = ?,`brisCode` = ?,`trackType` = ?,`raceDate` = ?,`runnerName` = ?,`colorDescription` = ?,`sex` = ?,`age` = ?,`raceNumber` = ?,`raceNumberPrefix` = ?,`status` = ?,`mtp` = ?,`postTimestamp` = ? WHERE `uuid` = ? AND `type` = ? AND `raceKey` = ?";
      }

      // Positions 1 to 17 carry the new values and 18 to 20 repeat the key for the WHERE clause.
      // For example, a record whose mtp drops from 5 to 2 matches its row by key and changes only
      // that column's value, with the key columns rewritten to the same text.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FavoriteItemRace entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUuid());
        }
        statement.bindString(2, __StableAlertType_enumToString(entity.getType()));
        if (entity.getTrackKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrackKey());
        }
        if (entity.getRaceKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRaceKey());
        }
        if (entity.getTrackName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTrackName());
        }
        if (entity.getBrisCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBrisCode());
        }
        statement.bindString(7, __TrackType_enumToString(entity.getTrackType()));
        if (entity.getRaceDate() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getRaceDate());
        }
        if (entity.getRunnerName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getRunnerName());
        }
        if (entity.getColorDescription() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getColorDescription());
        }
        if (entity.getSex() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getSex());
        }
        if (entity.getAge() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getAge());
        }
        final RaceMtpData _tmpRace = entity.getRace();
        statement.bindLong(13, _tmpRace.getRaceNumber());
        if (_tmpRace.getRaceNumberPrefix() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmpRace.getRaceNumberPrefix());
        }
        statement.bindString(15, __TrackRaceStatus_enumToString(_tmpRace.getStatus()));
        statement.bindLong(16, _tmpRace.getMtp());
        statement.bindLong(17, _tmpRace.getPostTimestamp());
        // The key is taken from the same entity as the SET values, so the key fields themselves
        // are never changed by an update.
        if (entity.getUuid() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUuid());
        }
        statement.bindString(19, __StableAlertType_enumToString(entity.getType()));
        if (entity.getRaceKey() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getRaceKey());
        }
      }
    };
  }

  /**
   * The text returned here is what lands in the type column and what delete and update compare
   * against, so it must stay the exact constant name. A constant with no case reaches the default
   * and throws IllegalArgumentException, which aborts the write.
   */
  private String __StableAlertType_enumToString(@NonNull final StableAlertType _value) {
    switch (_value) {
      case RUNNER:
      return "RUNNER";
      case TRAINER:
      return "TRAINER";
      case JOCKEY:
      return "JOCKEY";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Produces the text stored in the status column. Any status constant added later needs a case
   * here, or binding a record with it throws.
   */
  private String __TrackRaceStatus_enumToString(@NonNull final TrackRaceStatus _value) {
    switch (_value) {
      case UNKNOWN:
      return "UNKNOWN";
      case OPEN:
      return "OPEN";
      case OFF:
      return "OFF";
      case OFFICIAL:
      return "OFFICIAL";
      case CANCELED:
      return "CANCELED";
      case CLOSED:
      return "CLOSED";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Produces the text stored in the trackType column, with the same rule that a constant with no
   * case makes the write throw.
   */
  private String __TrackType_enumToString(@NonNull final TrackType _value) {
    switch (_value) {
      case Thoroughbred:
      return "Thoroughbred";
      case Harness:
      return "Harness";
      case Greyhound:
      return "Greyhound";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Returns an empty list because every enum column is handled by the private converters above.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * The work runs through CoroutinesRoom.execute, and the returned Object is the coroutine result,
   * completed with Unit once the update commits.
   */
  @Override
  public Object updateSuspend(final FavoriteItemRace favoriteRace,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if handle returns, so an exception leaves the
        // transaction unmarked and endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteItemRace.handle(favoriteRace);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void update(final FavoriteItemRace favoriteRace) {
    // Stops this blocking call from starting a nested transaction while a coroutine transaction is
    // open on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteItemRace.handle(favoriteRace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(List<? extends FavoriteItemRace> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFavoriteItemRace.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All rows go in one transaction, so an exception part way through rolls back the rows already
   * written. The ids come back in the same order as the input list.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends FavoriteItemRace> favoriteRaces,
      final Continuation<? super List<Long>> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfFavoriteItemRace.insertAndReturnIdsList(favoriteRaces);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object insertItems(final List<? extends FavoriteItemRace> favoriteRaces,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFavoriteItemRace.handleMultiple(favoriteRaces);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void insertAll(List<? extends FavoriteItemRace> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfFavoriteItemRace.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the single insert in its own transaction and returns the id that the insert adapter
   * reports for the row.
   */
  @Override
  public long insert(FavoriteItemRace record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavoriteItemRace.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Completes with Unit once the transaction holding the delete has committed. When no row
   * matches, the delete changes nothing and does not raise an error.
   */
  @Override
  public Object delete(final FavoriteItemRace item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfFavoriteItemRace.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The id comes back boxed as a Long because the coroutine result type is an object, in contrast
   * to the primitive long from insert.
   */
  @Override
  public Object insertItem(final FavoriteItemRace item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfFavoriteItemRace.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
