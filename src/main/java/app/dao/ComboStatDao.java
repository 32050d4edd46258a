/*
 * Maps TrainerJockeyEntry objects to rows of the ComboStatRow table and back through Room. The
 * constructor builds three statement adapters against the shared RoomDatabase: insert-or-ignore,
 * delete by a seven-column key, and update-or-abort by that same key. Every write method picks one
 * adapter, or the inherited insertAllIfNew, and wraps it in a transaction that commits only if no
 * exception is thrown. Blocking methods check that they are off the main thread, while
 * suspend-style methods pass the same work to CoroutinesRoom.execute and return through the
 * continuation. Two readers select rows by six key columns, ordered by sortOrder: one as a Flow
 * that re-runs when the table changes, and one as a single suspending query.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.BigDecimalConverter;
import app.model.StatsEntry.TrainerJockeyEntry;
import app.model.StatsType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Data access for TrainerJockeyEntry. Every write here runs inside its own transaction, so a call that
 * throws partway leaves the table as it was before the call. All SQL parameters are bound by
 * 1-based position, so the column order in each SQL string and the order of the bind calls must
 * always change together.
 */
public final class ComboStatDao extends SortedEntryDao {
  /**
   * Shared database handle. Every adapter and query in this class runs against it, so transactions
   * begun here also cover the adapters' statements.
   */
  private final RoomDatabase db;

  /**
   * Used by insert, insertItem, lookupIds and insertAllAndGetIds.
   */
  private final EntityInsertionAdapter<TrainerJockeyEntry> insertionAdapter;

  /**
   * Used only by delete.
   */
  private final EntityDeletionOrUpdateAdapter<TrainerJockeyEntry> deletionAdapter;

  /**
   * Used by update, updateSuspend, insertAll and insertItems; the last two run it once per list
   * element.
   */
  private final EntityDeletionOrUpdateAdapter<TrainerJockeyEntry> updateAdapter;

  public ComboStatDao(@NonNull RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TrainerJockeyEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row whose insert hits a constraint conflict instead of throwing, and
        // the insert then reports -1 as that row's id.
        return "INSERT OR IGNORE INTO `ComboStatRow` (`runnerId`,`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, TrainerJockeyEntry entity) {
        // Getter names differ from the columns they fill: getSequence fills runnerId, getRaceId
        // fills jockeyId, getEntryId fills trainerId, getHorseId fills sireDamId, getPostPosition
        // fills raceNumber and getRank fills sortOrder. The deletion and update adapters use the
        // same pairing, so a change here must be mirrored there.
        statement.bindLong(1, entity.getSequence());
        statement.bindLong(2, entity.getRaceId());
        statement.bindLong(3, entity.getEntryId());
        statement.bindLong(4, entity.getHorseId());
        // A nullable text value binds NULL explicitly, because passing null to bindString throws.
        if (entity.getBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBrisCode());
        }
        statement.bindLong(6, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProgramNumber());
        }
        // The type enum is stored as the text StatsType.nameOf returns, and a null result stores
        // NULL; the readers turn it back with StatsType.fromName.
        final String _tmp = StatsType.nameOf(entity.getType());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCategory());
        }
        statement.bindLong(10, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWinPercent());
        }
        // ROI is stored as the text BigDecimalConverter.format produces and is read back through
        // BigDecimalConverter.parse.
        final String _tmp_1 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // wins, places, shows and the rank are boxed values, so each gets its own null check;
        // starts is primitive and is always bound as a number.
        if (entity.getWins() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEarnings());
        }
        if (entity.getRank() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRank());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TrainerJockeyEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The seven key columns are matched with =. A comparison with NULL is never true in SQL,
        // so an entity whose brisCode, programNumber, type name or category is null matches no
        // row, and nothing is removed.
        return "DELETE FROM `ComboStatRow` WHERE `jockeyId` = ? AND `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, TrainerJockeyEntry entity) {
        // Positions 1 to 7 follow the WHERE clause order, not the insert column list, so jockeyId
        // comes first here.
        statement.bindLong(1, entity.getRaceId());
        statement.bindLong(2, entity.getEntryId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBrisCode());
        }
        statement.bindLong(4, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProgramNumber());
        }
        final String _tmp = StatsType.nameOf(entity.getType());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TrainerJockeyEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw. Because every caller wraps the update in a
        // transaction, that transaction then ends without being marked successful and rolls back.
        // The key columns are also listed in SET.
        return "UPDATE OR ABORT `ComboStatRow` SET `runnerId` = ?,`jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `jockeyId` = ? AND `trainerId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, TrainerJockeyEntry entity) {
        // Positions 1 to 17 repeat the insert binding, in the same order, for the SET list.
        statement.bindLong(1, entity.getSequence());
        statement.bindLong(2, entity.getRaceId());
        statement.bindLong(3, entity.getEntryId());
        statement.bindLong(4, entity.getHorseId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBrisCode());
        }
        statement.bindLong(6, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getProgramNumber());
        }
        final String _tmp = StatsType.nameOf(entity.getType());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCategory());
        }
        statement.bindLong(10, entity.getStarts());
        if (entity.getWinPercent() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getWinPercent());
        }
        final String _tmp_1 = BigDecimalConverter.format(entity.getRoi());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        if (entity.getWins() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getWins());
        }
        if (entity.getPlaces() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPlaces());
        }
        if (entity.getShows() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getShows());
        }
        if (entity.getEarnings() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getEarnings());
        }
        if (entity.getRank() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getRank());
        }
        // Positions 18 to 24 bind the key again for the WHERE clause, in the same order as the
        // deletion adapter's 1 to 7. Both halves read the same getters, so the key written always
        // equals the key matched, and an update never moves a row to a different key.
        statement.bindLong(18, entity.getRaceId());
        statement.bindLong(19, entity.getEntryId());
        if (entity.getBrisCode() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getBrisCode());
        }
        statement.bindLong(21, entity.getPostPosition());
        if (entity.getProgramNumber() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getProgramNumber());
        }
        final String _tmp_2 = StatsType.nameOf(entity.getType());
        if (_tmp_2 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_2);
        }
        if (entity.getCategory() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getCategory());
        }
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list; the converter uses in this class are all static method calls.
    return Collections.emptyList();
  }

  @Override
  public void update(TrainerJockeyEntry btEntryItem) {
    // Unless the database allows main-thread queries, this throws on the main thread before any
    // transaction is opened.
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // If no row has the entity's key values, handle changes nothing and the call still commits.
      this.updateAdapter.handle(btEntryItem);
      // Reached only if handle did not throw. endTransaction in finally commits when this flag is
      // set and rolls back otherwise.
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public List<Long> lookupIds(List<? extends TrainerJockeyEntry> list) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Inserts every element and returns one row id per element in input order, with -1 wherever
      // OR IGNORE skipped the row. An empty list writes nothing and returns an empty list.
      List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(list);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Object insertAllAndGetIds(List<? extends TrainerJockeyEntry> items,
                                   Continuation<? super List<Long>> continuation) {
    // With true, CoroutinesRoom runs the callable on the database's transaction dispatcher. The
    // begin, success and end calls inside still bracket the whole batch, so one failure undoes all
    // earlier inserts in the list.
    return CoroutinesRoom.execute(this.db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        ComboStatDao.this.db.beginTransaction();
        try {
          List<Long> _result = ComboStatDao.this.insertionAdapter.insertAndReturnIdsList(items);
          ComboStatDao.this.db.setTransactionSuccessful();
          return _result;
        } finally {
          ComboStatDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertItems(List<? extends TrainerJockeyEntry> items, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ComboStatDao.this.db.beginTransaction();
        try {
          // Runs the UPDATE OR ABORT statement once per element. Only rows already present under
          // each element's key change, and no row is inserted. A throw on any element rolls back
          // the updates already made for earlier elements.
          ComboStatDao.this.updateAdapter.handleMultiple(items);
          ComboStatDao.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          ComboStatDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  private Object insertSuspendBody(List<? extends TrainerJockeyEntry> items,
                                   Continuation<? super Unit> continuation) {
    // Calls the inherited insertAllIfNew with whatever continuation it receives. The override
    // below passes the transaction's continuation here; calling the override from inside its own
    // lambda would re-enter withTransaction without end.
    return super.insertAllIfNew(items, continuation);
  }

  // Runs the inherited implementation inside a database transaction.
  @Override
  public Object insertAllIfNew(List<? extends TrainerJockeyEntry> items,
                               Continuation<? super Unit> continuation) {
    // withTransaction keeps one transaction open across the whole suspend body, including its
    // suspension points, and rolls it back if the body throws.
    return RoomDatabaseKt.withTransaction(db,
        (transactionContinuation) -> insertSuspendBody(items, transactionContinuation), continuation);
  }

  @Override
  public Flow<List<TrainerJockeyEntry>> getEntriesFiltered(long jockeyId,
                                                     long trainerId, String brisCode,
                                                     int raceNumber, String programNumber,
                                                     StatsType type) {
    // The statement is taken from Room's pool with six parameters and is bound only here, so every
    // emission of the Flow re-runs the query with these same filter values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * From ComboStatRow WHERE jockeyId = ? AND trainerId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND type = ? ORDER BY sortOrder", 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jockeyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, trainerId);
    _argIndex = 3;
    // A null brisCode or programNumber binds NULL. Because = NULL is never true, the query then
    // returns no rows, and the same holds when nameOf yields null below.
    if (brisCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brisCode);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, raceNumber);
    _argIndex = 5;
    if (programNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programNumber);
    }
    _argIndex = 6;
    final String _tmp = StatsType.nameOf(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // false runs the query without a transaction. The table-name array makes Room re-run the
    // callable and emit a fresh list after any write that invalidates ComboStatRow.
    return CoroutinesRoom.createFlow(this.db, false,
        new String[]{"ComboStatRow"}, new Callable<List<TrainerJockeyEntry>>() {
          @Override
          @NonNull
          public List<TrainerJockeyEntry> call() throws Exception {
            // Each run opens a new cursor on the same bound statement and closes it in finally,
            // while the statement itself stays acquired.
            final Cursor _cursor = DBUtil.query(db, _statement, false, null);
            try {
              // Columns are looked up by name because SELECT * fixes no order; if a column is
              // missing from the result, this throws.
              final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
              final int _cursorIndexOfJockeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "jockeyId");
              final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
              final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
              final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
              final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
              final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
              final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
              final int _cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
              final int _cursorIndexOfWinPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "winPercent");
              final int _cursorIndexOfRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "roi");
              final int _cursorIndexOfWins = CursorUtil.getColumnIndexOrThrow(_cursor, "wins");
              final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
              final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
              final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
              final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
              // The list is sized by the row count, so an empty result gives an empty list rather
              // than null.
              final List<TrainerJockeyEntry> _result = new ArrayList<TrainerJockeyEntry>(_cursor.getCount());
              while (_cursor.moveToNext()) {
                final TrainerJockeyEntry _item;
                final long _tmpRunnerId;
                _tmpRunnerId = _cursor.getLong(_cursorIndexOfRunnerId);
                final long _tmpJockeyId;
                _tmpJockeyId = _cursor.getLong(_cursorIndexOfJockeyId);
                final long _tmpTrainerId;
                _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
                final long _tmpSireDamId;
                _tmpSireDamId = _cursor.getLong(_cursorIndexOfSireDamId);
                final String _tmpBrisCode;
                // Text and boxed columns check isNull first so that a NULL stays null; the long
                // and int columns are read directly.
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
                final StatsType _tmpType;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfType);
                }
                // fromName turns the stored text back into a StatsType and receives null when the
                // column is NULL.
                _tmpType = StatsType.fromName(_tmp_1);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                  _tmpCategory = null;
                } else {
                  _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                final int _tmpStarts;
                _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
                final String _tmpWinPercent;
                if (_cursor.isNull(_cursorIndexOfWinPercent)) {
                  _tmpWinPercent = null;
                } else {
                  _tmpWinPercent = _cursor.getString(_cursorIndexOfWinPercent);
                }
                final java.math.BigDecimal _tmpRoi;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRoi)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfRoi);
                }
                _tmpRoi = BigDecimalConverter.parse(_tmp_2);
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
                final String _tmpEarnings;
                if (_cursor.isNull(_cursorIndexOfEarnings)) {
                  _tmpEarnings = null;
                } else {
                  _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
                }
                final Integer _tmpSortOrder;
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                  _tmpSortOrder = null;
                } else {
                  _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                }
                // The constructor's argument order differs from the column order: sireDamId is
                // passed last, after sortOrder.
                _item = new TrainerJockeyEntry(_tmpRunnerId,_tmpJockeyId,_tmpTrainerId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpSortOrder,_tmpSireDamId);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
            }
          }

          @Override
          protected void finalize() {
            // The statement returns to Room's pool only when this callable is finalized. It cannot
            // be released after a single run, because the Flow may run the callable many times.
            _statement.release();
          }
        });
  }

  @Override
  public Object loadEntriesFiltered(long jockeyId, long trainerId, String brisCode,
                                    int raceNumber, String programNumber, StatsType type,
                                    Continuation<? super List<TrainerJockeyEntry>> continuation) {
    // Uses the same filter and ordering as getEntriesFiltered, but runs once and returns a list
    // instead of a stream.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * From ComboStatRow WHERE jockeyId = ? AND trainerId = ? AND brisCode = ? AND raceNumber = ? AND programNumber = ? AND type = ? ORDER BY sortOrder", 6);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, jockeyId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, trainerId);
    _argIndex = 3;
    if (brisCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brisCode);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, raceNumber);
    _argIndex = 5;
    if (programNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programNumber);
    }
    _argIndex = 6;
    final String _tmp = StatsType.nameOf(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The signal is passed to CoroutinesRoom.execute together with the read, which ties it to
    // cancellation of the calling coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(this.db, false, _cancellationSignal, new Callable<List<TrainerJockeyEntry>>() {
      @Override
      @NonNull
      public List<TrainerJockeyEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfRunnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "runnerId");
          final int _cursorIndexOfJockeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "jockeyId");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfSireDamId = CursorUtil.getColumnIndexOrThrow(_cursor, "sireDamId");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfProgramNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "programNumber");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "starts");
          final int _cursorIndexOfWinPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "winPercent");
          final int _cursorIndexOfRoi = CursorUtil.getColumnIndexOrThrow(_cursor, "roi");
          final int _cursorIndexOfWins = CursorUtil.getColumnIndexOrThrow(_cursor, "wins");
          final int _cursorIndexOfPlaces = CursorUtil.getColumnIndexOrThrow(_cursor, "places");
          final int _cursorIndexOfShows = CursorUtil.getColumnIndexOrThrow(_cursor, "shows");
          final int _cursorIndexOfEarnings = CursorUtil.getColumnIndexOrThrow(_cursor, "earnings");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final List<TrainerJockeyEntry> _result = new ArrayList<TrainerJockeyEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TrainerJockeyEntry _item;
            final long _tmpRunnerId;
            _tmpRunnerId = _cursor.getLong(_cursorIndexOfRunnerId);
            final long _tmpJockeyId;
            _tmpJockeyId = _cursor.getLong(_cursorIndexOfJockeyId);
            final long _tmpTrainerId;
            _tmpTrainerId = _cursor.getLong(_cursorIndexOfTrainerId);
            final long _tmpSireDamId;
            _tmpSireDamId = _cursor.getLong(_cursorIndexOfSireDamId);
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
            final StatsType _tmpType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = StatsType.fromName(_tmp_1);
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final int _tmpStarts;
            _tmpStarts = _cursor.getInt(_cursorIndexOfStarts);
            final String _tmpWinPercent;
            if (_cursor.isNull(_cursorIndexOfWinPercent)) {
              _tmpWinPercent = null;
            } else {
              _tmpWinPercent = _cursor.getString(_cursorIndexOfWinPercent);
            }
            final java.math.BigDecimal _tmpRoi;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRoi)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRoi);
            }
            _tmpRoi = BigDecimalConverter.parse(_tmp_2);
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
            final String _tmpEarnings;
            if (_cursor.isNull(_cursorIndexOfEarnings)) {
              _tmpEarnings = null;
            } else {
              _tmpEarnings = _cursor.getString(_cursorIndexOfEarnings);
            }
            final Integer _tmpSortOrder;
            if (_cursor.isNull(_cursorIndexOfSortOrder)) {
              _tmpSortOrder = null;
            } else {
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            }
            _item = new TrainerJockeyEntry(_tmpRunnerId,_tmpJockeyId,_tmpTrainerId,_tmpBrisCode,_tmpRaceNumber,_tmpProgramNumber,_tmpType,_tmpCategory,_tmpStarts,_tmpWinPercent,_tmpRoi,_tmpWins,_tmpPlaces,_tmpShows,_tmpEarnings,_tmpSortOrder,_tmpSireDamId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released in finally because this statement serves exactly one run, unlike the Flow
          // version, which keeps its statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public long insert(TrainerJockeyEntry row) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = this.insertionAdapter.insertAndReturnId(row);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<? extends TrainerJockeyEntry> list) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // Runs UPDATE OR ABORT for each element in one transaction. Elements with no matching row
      // change nothing and are not inserted, and a throw on any element undoes the whole list.
      this.updateAdapter.handleMultiple(list);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Object updateSuspend(TrainerJockeyEntry row, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        ComboStatDao.this.db.beginTransaction();
        try {
          // Same statement and transaction as update, but run on the transaction dispatcher
          // instead of checking the calling thread.
          ComboStatDao.this.updateAdapter.handle(row);
          ComboStatDao.this.db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          ComboStatDao.this.db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final TrainerJockeyEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Removes only rows whose seven key columns equal the entity's values. The number of
          // rows deleted is not returned to the caller.
          deletionAdapter.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final TrainerJockeyEntry item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // The id is boxed to Long for the callable; -1 again marks a row that OR IGNORE skipped.
          final Long _result = insertionAdapter.insertAndReturnId(item);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }
}
