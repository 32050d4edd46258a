/*
 * Stores, updates, deletes and reads FavoritePerson rows through Room, using one prepared adapter
 * each for insert, update-by-uuid and delete-by-uuid, plus a shared statement that rewrites only
 * the comment column. Every write opens its own transaction and commits only when the statement
 * returns normally; the blocking variants run on the caller's thread, and the Continuation
 * variants go through CoroutinesRoom.execute. Reads return Flows that run their query again
 * whenever a watched table changes. On the way in, the role enum is written as text and the nested
 * record is flattened into five columns; the read paths rebuild both. observeByRole also joins
 * FavoriteItemRace rows and groups them under each person.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.AmbiguousColumnResolver;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.favorites.FavoriteItemRace;
import app.favorites.FavoritePerson;
import app.favorites.FavoritePersonRecord;
import app.favorites.StableAlertType;
import app.race.RaceMtpData;

import com.zalrolin.android.data.enums.TrackRaceStatus;
import com.zalrolin.android.data.enums.TrackType;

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
 * The three adapters and the comment statement are built once in the constructor and shared by
 * every call on this instance.
 */
public final class FavoritePersonDao extends PersonDao {
  /**
   * Supplies transactions, the query helpers and the invalidation tracking that the read Flows
   * use.
   */
  private final RoomDatabase database;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped instead of
   * failing the call.
   */
  private final EntityInsertionAdapter<FavoritePerson> insertionAdapter;

  /**
   * Deletes by the uuid column, which is bound from getSummary().
   */
  private final EntityDeletionOrUpdateAdapter<FavoritePerson> deletionAdapter;

  /**
   * Rewrites all thirteen columns of the row whose uuid matches the entity's getSummary().
   */
  private final EntityDeletionOrUpdateAdapter<FavoritePerson> updateAdapter;

  /**
   * Changes only the comment column. It is acquired and released around each use in
   * updatePersonName.
   */
  private final SharedSQLiteStatement commentUpdateStatement;

  /**
   * Each adapter compiles its SQL lazily from createQuery(). The bind() overrides must keep the
   * placeholder order of their own query.
   */
  public FavoritePersonDao(@NonNull RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<FavoritePerson>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // Thirteen placeholders in the same order as the columns. type stores the role name as
        // text, and isInStable stores 1 or 0.
        return "INSERT OR IGNORE INTO `FavoritePerson` (`uuid`,`id`,`firstName`,`middleName`,`lastName`,`type`,`comment`,`isInStable`,`starts`,`wins`,`places`,`shows`,`yearRange`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FavoritePerson entity) {
        // Parameters 1 to 13 follow the column list in createQuery() one to one. uuid comes from
        // getSummary(), comment from getSourceKey() and isInStable from isFavorite(). Reorder both
        // together, and keep the update adapter in step.
        if (entity.getSummary() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSummary());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getMiddleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMiddleName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastName());
        }
        // Role is bound without a null check, so getItemType() must return one of the constants
        // roleToString handles, or the insert throws before anything runs.
        final String _tmp = roleToString(entity.getItemType());
        statement.bindString(6, _tmp);
        if (entity.getSourceKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSourceKey());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // A null record writes NULL into all five stat columns, exactly as a record whose fields
        // are all null would. The read paths then return both cases as a null record.
        final FavoritePersonRecord _tmpRecord = entity.getRecord();
        if (_tmpRecord != null) {
          if (_tmpRecord.getStarts() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpRecord.getStarts());
          }
          if (_tmpRecord.getWins() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpRecord.getWins());
          }
          if (_tmpRecord.getPlaces() == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmpRecord.getPlaces());
          }
          if (_tmpRecord.getShows() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpRecord.getShows());
          }
          if (_tmpRecord.getYearRange() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpRecord.getYearRange());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
      }
    };
    // Only placeholder 1 is bound. A person whose getSummary() is null binds NULL, and "uuid =
    // NULL" matches no row, so nothing is deleted.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FavoritePerson>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FavoritePerson` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FavoritePerson entity) {
        if (entity.getSummary() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSummary());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FavoritePerson>(database) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT makes a constraint violation fail the statement with an exception. The
        // surrounding transaction is then ended without success and rolled back.
        return "UPDATE OR ABORT `FavoritePerson` SET `uuid` = ?,`id` = ?,`firstName` = ?,`middleName` = ?,`lastName` = ?,`type` = ?,`comment` = ?,`isInStable` = ?,`starts` = ?,`wins` = ?,`places` = ?,`shows` = ?,`yearRange` = ? WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FavoritePerson entity) {
        // Placeholders 1 to 13 repeat the insert adapter's binding order exactly, so any column
        // change has to be made in both bind() methods.
        if (entity.getSummary() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSummary());
        }
        statement.bindLong(2, entity.getId());
        if (entity.getFirstName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFirstName());
        }
        if (entity.getMiddleName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMiddleName());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastName());
        }
        final String _tmp = roleToString(entity.getItemType());
        statement.bindString(6, _tmp);
        if (entity.getSourceKey() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSourceKey());
        }
        final int _tmp_1 = entity.isFavorite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final FavoritePersonRecord _tmpRecord = entity.getRecord();
        if (_tmpRecord != null) {
          if (_tmpRecord.getStarts() == null) {
            statement.bindNull(9);
          } else {
            statement.bindLong(9, _tmpRecord.getStarts());
          }
          if (_tmpRecord.getWins() == null) {
            statement.bindNull(10);
          } else {
            statement.bindLong(10, _tmpRecord.getWins());
          }
          if (_tmpRecord.getPlaces() == null) {
            statement.bindNull(11);
          } else {
            statement.bindLong(11, _tmpRecord.getPlaces());
          }
          if (_tmpRecord.getShows() == null) {
            statement.bindNull(12);
          } else {
            statement.bindLong(12, _tmpRecord.getShows());
          }
          if (_tmpRecord.getYearRange() == null) {
            statement.bindNull(13);
          } else {
            statement.bindString(13, _tmpRecord.getYearRange());
          }
        } else {
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
          statement.bindNull(13);
        }
        // Placeholder 14 is the WHERE key. It is taken from the same getSummary() as placeholder
        // 1, so this update never changes a row's uuid.
        if (entity.getSummary() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getSummary());
        }
      }
    };
    // Placeholder 1 is the new comment value and placeholder 2 is the uuid to match.
    this.commentUpdateStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE FavoritePerson SET comment = ? WHERE uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the enum columns are converted by the private switch methods
   * below, not by registered type converters.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the role as its constant name, for example TRAINER becomes "TRAINER". Both write
   * adapters and the observeByRole filter use it. A constant with no case here throws
   * IllegalArgumentException, so a new constant also needs a case in stringToRole.
   */
  private String roleToString(@NonNull final StableAlertType _value) {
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
   * Inverse of roleToString, used for both the person's type column and the joined race's type
   * column. The match is exact and case-sensitive: "trainer" or an empty string throws, and that
   * makes the whole query emission fail.
   */
  private StableAlertType stringToRole(@NonNull final String _value) {
    switch (_value) {
      case "RUNNER":
        return StableAlertType.RUNNER;


      case "TRAINER":
        return StableAlertType.TRAINER;


      case "JOCKEY":
        return StableAlertType.JOCKEY;


      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Maps the race status text to TrackRaceStatus and accepts only six upper-case names. Any other
   * stored text throws, which fails the observeByRole emission for every person, not just the one
   * row.
   */
  private TrackRaceStatus stringToTrackRaceStatus(@NonNull final String _value) {
    switch (_value) {
      case "OPEN":
        return TrackRaceStatus.OPEN;


      case "CLOSED":
        return TrackRaceStatus.CLOSED;


      case "UNKNOWN":
        return TrackRaceStatus.UNKNOWN;


      case "OFF":
        return TrackRaceStatus.OFF;


      case "CANCELED":
        return TrackRaceStatus.CANCELED;


      case "OFFICIAL":
        return TrackRaceStatus.OFFICIAL;


      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Maps the race's trackType text case-sensitively: "Harness" matches, while "HARNESS" throws
   * IllegalArgumentException.
   */
  private TrackType stringToTrackType(@NonNull final String _value) {
    switch (_value) {
      case "Thoroughbred":
        return TrackType.Thoroughbred;


      case "Harness":
        return TrackType.Harness;


      case "Greyhound":
        return TrackType.Greyhound;


      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Blocking insert that returns the new row id. A row skipped by OR IGNORE gives -1 and leaves
   * the stored row unchanged.
   */
  @Override
  public long insert(final FavoritePerson person) {
    // Throws if called from inside a coroutine-based Room transaction, where blocking here could
    // deadlock the transaction thread.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    // setTransactionSuccessful() is reached only when the insert returns normally, while endTransaction() in the finally block runs
    // on every path, including a thrown exception.
    try {
      final long _result = this.insertionAdapter.insertAndReturnId(person);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Suspending form of insert. CoroutinesRoom.execute with inTransaction true runs the callable on
   * Room's transaction executor and resumes the continuation with the id. That is why the return
   * type is Object.
   */
  @Override
  public Object insertItem(final FavoritePerson person,
      final Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The adapter call is wrapped in its own transaction so it commits as one unit even when
        // the caller holds no transaction.
        database.beginTransaction();
        try {
          final Long _result = insertionAdapter.insertAndReturnId(person);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending update matched on uuid. A person with no matching row changes nothing and still
   * completes normally.
   */
  @Override
  public Object updateSuspend(final FavoritePerson person, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          updateAdapter.handle(person);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking form of updateSuspend. It applies the same OR ABORT rule, so a constraint failure
   * throws out of this method after rollback.
   */
  @Override
  public void update(final FavoritePerson it) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(it);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Inserts every person in one transaction and returns their row ids in list order, with -1 for
   * each row skipped by OR IGNORE. For example, three people where the second conflicts gives
   * [id1, -1, id3]. An empty list gives an empty result.
   */
  @Override
  public List<Long> lookupIds(final List<? extends FavoritePerson> people) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Any exception other than an ignored conflict ends the transaction unsuccessfully, so none
      // of the earlier rows in the batch stay written.
      final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(people);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Suspending form of lookupIds, with the same per-row ids and the same all-or-nothing batch.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends FavoritePerson> itemList,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        database.beginTransaction();
        try {
          final List<Long> _result = insertionAdapter.insertAndReturnIdsList(itemList);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs the uuid-matched UPDATE once for each person in one transaction and inserts no rows.
   * People whose uuid has no stored row are left out without error.
   */
  @Override
  public Object insertItems(final List<? extends FavoritePerson> people,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple returns the total number of changed rows, but that count is discarded
          // here.
          updateAdapter.handleMultiple(people);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking form of insertItems. It only updates existing rows by uuid, all inside one
   * transaction.
   */
  @Override
  public void insertAll(final List<? extends FavoritePerson> people) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(people);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Emits the person whose id column matches, or null when none does. It emits again each time the
   * FavoritePerson table is invalidated.
   */
  @Override
  public Flow<FavoritePerson> getPersonById(final long id) {
    final String _sql = "SELECT * FROM FavoritePerson WHERE id = ?";
    // The query object comes from Room's pool and is bound once here. Each re-run of the Flow
    // reuses this same bound statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return CoroutinesRoom.createFlow(database, false, new String[]{"FavoritePerson"}, new Callable<FavoritePerson>() {
      @Override
      public FavoritePerson call() throws Exception {
        final RoomDatabase db = FavoritePersonDao.this.database;
        final RoomSQLiteQuery sqlQuery = _statement;
        // Runs outside a transaction (inTransaction false above) with no cancellation signal. The
        // cursor is closed in the finally block on every path.
        final Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
        try {
          // Column positions are looked up by name because the query is SELECT *. A column renamed
          // in the table makes this throw IllegalArgumentException instead of reading the wrong
          // column.
          final int cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
          final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "firstName");
          final int cursorIndexOfMiddleName = CursorUtil.getColumnIndexOrThrow(cursor, "middleName");
          final int cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(cursor, "lastName");
          final int cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int cursorIndexOfSourceKey = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
          final int cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "isInStable");
          final int cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(cursor, "starts");
          final int cursorIndexOfWins = CursorUtil.getColumnIndexOrThrow(cursor, "wins");
          final int cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(cursor, "places");
          final int cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(cursor, "shows");
          final int cursorIndexOfYearRange = CursorUtil.getColumnIndexOrThrow(cursor, "yearRange");
          final FavoritePerson _result;
          // Only the first matching row is read. If several rows share the id, the rest are
          // ignored.
          if (cursor.moveToFirst()) {
            final String _tmpSummary;
            if (cursor.isNull(cursorIndexOfUuid)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = cursor.getString(cursorIndexOfUuid);
            }
            final long _tmpId;
            _tmpId = cursor.getLong(cursorIndexOfId);
            final String _tmpFirstName;
            if (cursor.isNull(cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = cursor.getString(cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (cursor.isNull(cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = cursor.getString(cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (cursor.isNull(cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = cursor.getString(cursorIndexOfLastName);
            }
            final StableAlertType _tmpItemType;
            final String _tmp;
            // type is read without a null check, so the stored text must be one of the three role
            // names or stringToRole throws.
            _tmp = cursor.getString(cursorIndexOfItemType);
            _tmpItemType = stringToRole(_tmp);
            final String _tmpSourceKey;
            if (cursor.isNull(cursorIndexOfSourceKey)) {
              _tmpSourceKey = null;
            } else {
              _tmpSourceKey = cursor.getString(cursorIndexOfSourceKey);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(cursorIndexOfIsFavorite);
            // Any non-zero stored value counts as true, so both 1 and 2 read back as favorite.
            _tmpIsFavorite = _tmp_1 != 0;
            final FavoritePersonRecord _tmpRecord;
            // The record is rebuilt only when at least one of its five columns holds a value. For
            // example, starts 12 with everything else NULL gives a record (12, null, null, null,
            // null), while five NULLs give a null record.
            if (!cursor.isNull(cursorIndexOfStarts) || !cursor.isNull(cursorIndexOfWins) || !cursor.isNull(cursorIndexOfPlaces) || !cursor.isNull(cursorIndexOfShows) || !cursor.isNull(cursorIndexOfYearRange)) {
              final Integer _tmpStarts;
              if (cursor.isNull(cursorIndexOfStarts)) {
                _tmpStarts = null;
              } else {
                _tmpStarts = cursor.getInt(cursorIndexOfStarts);
              }
              final Integer _tmpWins;
              if (cursor.isNull(cursorIndexOfWins)) {
                _tmpWins = null;
              } else {
                _tmpWins = cursor.getInt(cursorIndexOfWins);
              }
              final Integer _tmpPlaces;
              if (cursor.isNull(cursorIndexOfPlaces)) {
                _tmpPlaces = null;
              } else {
                _tmpPlaces = cursor.getInt(cursorIndexOfPlaces);
              }
              final Integer _tmpShows;
              if (cursor.isNull(cursorIndexOfShows)) {
                _tmpShows = null;
              } else {
                _tmpShows = cursor.getInt(cursorIndexOfShows);
              }
              final String _tmpYearRange;
              if (cursor.isNull(cursorIndexOfYearRange)) {
                _tmpYearRange = null;
              } else {
                _tmpYearRange = cursor.getString(cursorIndexOfYearRange);
              }
              _tmpRecord = new FavoritePersonRecord(_tmpStarts,_tmpWins,_tmpPlaces,_tmpShows,_tmpYearRange);
            } else {
              _tmpRecord = null;
            }
            // The constructor order differs from the column order: the record comes sixth, before
            // type, comment and isInStable.
            _result = new FavoritePerson(_tmpSummary,_tmpId,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpRecord,_tmpItemType,_tmpSourceKey,_tmpIsFavorite);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // release() is reached only when the callable itself is finalized, not after each query, because
      // every emission reuses the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected Flow<Map<FavoritePerson, List<FavoriteItemRace>>> observeByRole(
      final StableAlertType role) {
    // LEFT OUTER JOIN keeps people that have no races and pairs races on both uuid and type. A
    // person with two races therefore comes back as two rows, and a person with none as one row.
    final String _sql = "SELECT * FROM FavoritePerson fp LEFT OUTER JOIN FavoriteItemRace fs on fs.uuid = fp.uuid AND fs.type = fp.type WHERE fp.type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The role is bound as its stored name so the WHERE clause compares text with text.
    _tmp = roleToString(role);
    _statement.bindString(_argIndex, _tmp);
    // Watches both tables, so a change to either FavoritePerson or FavoriteItemRace makes the
    // grouped map emit again.
    return CoroutinesRoom.createFlow(database, false, new String[]{"FavoritePerson","FavoriteItemRace"}, new Callable<Map<FavoritePerson, List<FavoriteItemRace>>>() {
      @Override
      @NonNull
      public Map<FavoritePerson, List<FavoriteItemRace>> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Both joined tables share column names, so the indices are resolved per table
          final int[][] _cursorIndices = AmbiguousColumnResolver.resolve(_cursor.getColumnNames(), new String[][]{new String[]{"uuid","id","firstName","middleName","lastName","type","comment","isInStable","starts","wins","places","shows","yearRange"},new String[]{"uuid","type","trackKey","raceKey","trackName","brisCode","trackType","raceDate","runnerName","colorDescription","sex","age","raceNumber","raceNumberPrefix","status","mtp","postTimestamp"}});
          final int _cursorIndexOfSummary = _cursorIndices[0][0];
          final int _cursorIndexOfId = _cursorIndices[0][1];
          final int _cursorIndexOfFirstName = _cursorIndices[0][2];
          final int _cursorIndexOfMiddleName = _cursorIndices[0][3];
          final int _cursorIndexOfLastName = _cursorIndices[0][4];
          final int _cursorIndexOfItemType = _cursorIndices[0][5];
          final int _cursorIndexOfSourceKey = _cursorIndices[0][6];
          final int _cursorIndexOfIsFavorite = _cursorIndices[0][7];
          final int _cursorIndexOfStarts = _cursorIndices[0][8];
          final int _cursorIndexOfWins = _cursorIndices[0][9];
          final int _cursorIndexOfPlaces = _cursorIndices[0][10];
          final int _cursorIndexOfShows = _cursorIndices[0][11];
          final int _cursorIndexOfYearRange = _cursorIndices[0][12];
          final int _cursorIndexOfRaceSummary = _cursorIndices[1][0];
          final int _cursorIndexOfItemType_1 = _cursorIndices[1][1];
          final int _cursorIndexOfTrackKey = _cursorIndices[1][2];
          final int _cursorIndexOfRaceKey = _cursorIndices[1][3];
          final int _cursorIndexOfTrackName = _cursorIndices[1][4];
          final int _cursorIndexOfBrisCode = _cursorIndices[1][5];
          final int _cursorIndexOfTrackType = _cursorIndices[1][6];
          final int _cursorIndexOfDate = _cursorIndices[1][7];
          final int _cursorIndexOfRunnerName = _cursorIndices[1][8];
          final int _cursorIndexOfColorDescription = _cursorIndices[1][9];
          final int _cursorIndexOfSex = _cursorIndices[1][10];
          final int _cursorIndexOfAge = _cursorIndices[1][11];
          final int _cursorIndexOfRaceNumber = _cursorIndices[1][12];
          final int _cursorIndexOfRaceNumberPrefix = _cursorIndices[1][13];
          final int _cursorIndexOfStatus = _cursorIndices[1][14];
          final int _cursorIndexOfMinutesToPost = _cursorIndices[1][15];
          final int _cursorIndexOfPostTimestamp = _cursorIndices[1][16];
          // LinkedHashMap keeps people in the order the cursor first returns them. The query has
          // no ORDER BY, so that order is whatever SQLite produces.
          final Map<FavoritePerson, List<FavoriteItemRace>> _collectionMap = new LinkedHashMap<FavoritePerson, List<FavoriteItemRace>>();
          // Each joined row adds its person key and, when present, one race. For example, rows (A,
          // r1), (A, r2), (B, nulls) produce {A: [r1, r2], B: []}.
          while (_cursor.moveToNext()) {
            final FavoritePerson _key;
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpMiddleName;
            if (_cursor.isNull(_cursorIndexOfMiddleName)) {
              _tmpMiddleName = null;
            } else {
              _tmpMiddleName = _cursor.getString(_cursorIndexOfMiddleName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final StableAlertType _tmpItemType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItemType);
            _tmpItemType = stringToRole(_tmp);
            final String _tmpSourceKey;
            if (_cursor.isNull(_cursorIndexOfSourceKey)) {
              _tmpSourceKey = null;
            } else {
              _tmpSourceKey = _cursor.getString(_cursorIndexOfSourceKey);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final FavoritePersonRecord _tmpRecord;
            if (!_cursor.isNull(_cursorIndexOfStarts) || !_cursor.isNull(_cursorIndexOfWins) || !_cursor.isNull(_cursorIndexOfPlaces) || !_cursor.isNull(_cursorIndexOfShows) || !_cursor.isNull(_cursorIndexOfYearRange)) {
              final Integer _tmpStarts;
              if (_cursor.isNull(_cursorIndexOfStarts)) {
                _tmpStarts = null;
              } else {
                _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
              }
              final Integer _tmpWins;
              if (_cursor.isNull(_cursorIndexOfWins)) {
                _tmpWins = null;
              } else {
                _tmpWins = _cursor.getInt(_cursorIndexOfWins);
              }
              final Integer _tmpPlaces;
              if (_cursor.isNull(_cursorIndexOfPlaces)) {
                _tmpPlaces = null;
              } else {
                _tmpPlaces = _cursor.getInt(_cursorIndexOfPlaces);
              }
              final Integer _tmpShows;
              if (_cursor.isNull(_cursorIndexOfShows)) {
                _tmpShows = null;
              } else {
                _tmpShows = _cursor.getInt(_cursorIndexOfShows);
              }
              final String _tmpYearRange;
              if (_cursor.isNull(_cursorIndexOfYearRange)) {
                _tmpYearRange = null;
              } else {
                _tmpYearRange = _cursor.getString(_cursorIndexOfYearRange);
              }
              _tmpRecord = new FavoritePersonRecord(_tmpStarts,_tmpWins,_tmpPlaces,_tmpShows,_tmpYearRange);
            } else {
              _tmpRecord = null;
            }
            _key = new FavoritePerson(_tmpSummary,_tmpId,_tmpFirstName,_tmpMiddleName,_tmpLastName,_tmpRecord,_tmpItemType,_tmpSourceKey,_tmpIsFavorite);
            List<FavoriteItemRace> _value = null;
            // Grouping depends on FavoritePerson equality. Rows for the same person produce equal
            // keys only if equals and hashCode compare these fields, otherwise each row starts its
            // own list.
            if (_collectionMap.containsKey(_key)) {
              _value = _collectionMap.get(_key);
            } else {
              _value = new ArrayList<FavoriteItemRace>();
              _collectionMap.put(_key, _value);
            }
            final FavoriteItemRace _item_1;
            final String _tmpSummary_1;
            // A person without races comes back with only nulls in the race columns
            if (_cursor.isNull(_cursorIndexOfRaceSummary) && _cursor.isNull(_cursorIndexOfItemType_1) && _cursor.isNull(_cursorIndexOfTrackKey) && _cursor.isNull(_cursorIndexOfRaceKey) && _cursor.isNull(_cursorIndexOfTrackName) && _cursor.isNull(_cursorIndexOfBrisCode) && _cursor.isNull(_cursorIndexOfTrackType) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfRunnerName) && _cursor.isNull(_cursorIndexOfColorDescription) && _cursor.isNull(_cursorIndexOfSex) && _cursor.isNull(_cursorIndexOfAge) && _cursor.isNull(_cursorIndexOfRaceNumber) && _cursor.isNull(_cursorIndexOfRaceNumberPrefix) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfMinutesToPost) && _cursor.isNull(_cursorIndexOfPostTimestamp)) {
              _item_1 = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfRaceSummary)) {
                _tmpSummary_1 = null;
              } else {
                _tmpSummary_1 = _cursor.getString(_cursorIndexOfRaceSummary);
              }
              final StableAlertType _tmpItemType_1;
              final String _tmp_2;
              // Once the all-null check has failed, the race type, trackType and status columns
              // are read without null checks and converted strictly, so each must hold a
              // recognised name.
              _tmp_2 = _cursor.getString(_cursorIndexOfItemType_1);
              _tmpItemType_1 = stringToRole(_tmp_2);
              final String _tmpTrackKey;
              if (_cursor.isNull(_cursorIndexOfTrackKey)) {
                _tmpTrackKey = null;
              } else {
                _tmpTrackKey = _cursor.getString(_cursorIndexOfTrackKey);
              }
              final String _tmpRaceKey;
              if (_cursor.isNull(_cursorIndexOfRaceKey)) {
                _tmpRaceKey = null;
              } else {
                _tmpRaceKey = _cursor.getString(_cursorIndexOfRaceKey);
              }
              final String _tmpTrackName;
              if (_cursor.isNull(_cursorIndexOfTrackName)) {
                _tmpTrackName = null;
              } else {
                _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
              }
              final String _tmpBrisCode;
              if (_cursor.isNull(_cursorIndexOfBrisCode)) {
                _tmpBrisCode = null;
              } else {
                _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
              }
              final TrackType _tmpTrackType;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfTrackType);
              _tmpTrackType = stringToTrackType(_tmp_3);
              final String _tmpDate;
              if (_cursor.isNull(_cursorIndexOfDate)) {
                _tmpDate = null;
              } else {
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
              }
              final String _tmpRunnerName;
              if (_cursor.isNull(_cursorIndexOfRunnerName)) {
                _tmpRunnerName = null;
              } else {
                _tmpRunnerName = _cursor.getString(_cursorIndexOfRunnerName);
              }
              final String _tmpColorDescription;
              if (_cursor.isNull(_cursorIndexOfColorDescription)) {
                _tmpColorDescription = null;
              } else {
                _tmpColorDescription = _cursor.getString(_cursorIndexOfColorDescription);
              }
              final String _tmpSex;
              if (_cursor.isNull(_cursorIndexOfSex)) {
                _tmpSex = null;
              } else {
                _tmpSex = _cursor.getString(_cursorIndexOfSex);
              }
              final String _tmpAge;
              if (_cursor.isNull(_cursorIndexOfAge)) {
                _tmpAge = null;
              } else {
                _tmpAge = _cursor.getString(_cursorIndexOfAge);
              }
              // raceNumber, mtp and postTimestamp are read as primitives with no null check.
              final int _tmpRaceNumber;
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
              final String _tmpRaceNumberPrefix;
              if (_cursor.isNull(_cursorIndexOfRaceNumberPrefix)) {
                _tmpRaceNumberPrefix = null;
              } else {
                _tmpRaceNumberPrefix = _cursor.getString(_cursorIndexOfRaceNumberPrefix);
              }
              final TrackRaceStatus _tmpStatus;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
              _tmpStatus = stringToTrackRaceStatus(_tmp_4);
              final int _tmpMinutesToPost;
              _tmpMinutesToPost = _cursor.getInt(_cursorIndexOfMinutesToPost);
              final long _tmpPostTimestamp;
              _tmpPostTimestamp = _cursor.getLong(_cursorIndexOfPostTimestamp);
              final RaceMtpData _tmpMtpData;
              // Five race columns are grouped into the nested RaceMtpData before the race itself
              // is built.
              _tmpMtpData = new RaceMtpData(_tmpRaceNumber,_tmpRaceNumberPrefix,_tmpStatus,_tmpMinutesToPost,_tmpPostTimestamp);
              _item_1 = new FavoriteItemRace(_tmpSummary_1,_tmpItemType_1,_tmpTrackKey,_tmpRaceKey,_tmpTrackName,_tmpBrisCode,_tmpTrackType,_tmpDate,_tmpRunnerName,_tmpColorDescription,_tmpSex,_tmpAge,_tmpMtpData);
            }
            // The null left for a person with no races is never added, so that person keeps an
            // empty list and is not dropped from the map.
            if (_item_1 != null) {
              _value.add(_item_1);
            }
          }
          final Map<FavoritePerson, List<FavoriteItemRace>> _result = _collectionMap;
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same as in getPersonById: the pooled query is returned to the pool only when this
        // callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Writes newName into the comment column of the row whose uuid matches. A null newName stores
   * NULL, and a null uuid binds NULL, which matches no row, so nothing changes.
   */
  @Override
  public Object updatePersonName(final String uuid, final String newName,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // acquire hands out the shared compiled statement when it is free and a fresh one
        // otherwise. Every acquire is paired with the release in the outer finally.
        SupportSQLiteStatement _stmt = commentUpdateStatement.acquire();
        if (newName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, newName);
        }
        if (uuid == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, uuid);
        }
        // The outer finally passes the statement back to release() even when the write throws. The
        // bindings above run before either try block.
        try {
          database.beginTransaction();
          try {
            // The number of changed rows is discarded, so an unmatched uuid completes the same way
            // as a successful update.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            database.endTransaction();
          }
        } finally {
          commentUpdateStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes the row whose uuid equals item.getSummary(), in its own transaction. An item with no
   * matching row changes nothing and completes normally.
   */
  @Override
  public Object delete(final FavoritePerson item, final Continuation<? super Unit> $completion) {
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
}
