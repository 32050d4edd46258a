/*
 * Stores and reads jockey statistic rows in the JockeyStatRow table through Room, mapping
 * StatsEntry.StatsRowEntry objects to sixteen columns. The constructor builds three adapters once,
 * holding the insert, delete and update SQL and binding entity getters to their placeholders. Each
 * write method except insertAllIfNew opens a transaction on the shared RoomDatabase, runs one
 * adapter, marks success and ends the transaction. Blocking methods first assert they are not in a
 * suspending transaction, while Continuation-taking methods hand a Callable to
 * CoroutinesRoom.execute. getContenderDetails returns a Flow that re-runs its query whenever Room
 * reports a change to the table.
 */
package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.util.concurrent.Callable;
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

import app.converters.BigDecimalConverter;
import app.model.StatsEntry;
import app.model.StatsType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.flow.Flow;

public final class JockeyStatDaoImpl extends ContenderDetailDao {
    /**
     * Shared database handle: every adapter is created against it, and the write and query methods
     * open their transactions and cursors on it.
     */
    private final RoomDatabase db;

    /**
     * Writes with INSERT OR IGNORE, so an entry whose key already exists is skipped rather than
     * overwritten. Used by lookupIds, insertAllAndGetIds, insert and insertItem.
     */
    private final EntityInsertionAdapter<StatsEntry.StatsRowEntry> insertAdapter;

    /**
     * Deletes by the six key columns jockeyId, brisCode, raceNumber, programNumber, type and
     * category. Used only by delete.
     */
    private final EntityDeletionOrUpdateAdapter<StatsEntry.StatsRowEntry> deleteAdapter;

    /**
     * Rewrites all sixteen columns of the row that matches the six key columns. Used by
     * insertItems, insertAll, updateSuspend and update.
     */
    private final EntityDeletionOrUpdateAdapter<StatsEntry.StatsRowEntry> updateAdapter;

    public JockeyStatDaoImpl(@NonNull final RoomDatabase __db) {
        this.db = __db;
        this.insertAdapter = new EntityInsertionAdapter<StatsEntry.StatsRowEntry>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR IGNORE INTO `JockeyStatRow` (`jockeyId`,`trainerId`,`sireDamId`,`brisCode`,`raceNumber`,`programNumber`,`type`,`category`,`starts`,`winPercent`,`roi`,`wins`,`places`,`shows`,`earnings`,`sortOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder n takes the n-th column of the list in createQuery, so the two must stay
            // in step. Getter names differ from column names: getRaceId() fills jockeyId,
            // getEntryId() fills trainerId, getHorseId() fills sireDamId, getPostPosition() fills
            // raceNumber and getRank() fills sortOrder. The delete, update and read code all rely
            // on this same pairing.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final StatsEntry.StatsRowEntry entity) {
                statement.bindLong(1, entity.getRaceId());
                statement.bindLong(2, entity.getEntryId());
                statement.bindLong(3, entity.getHorseId());
                // Each nullable value takes the bindNull branch instead, storing SQL NULL.
                // Unboxing a null Integer for bindLong would throw, and bindString is only ever
                // handed non-null text.
                if (entity.getBrisCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBrisCode());
                }
                statement.bindLong(5, entity.getPostPosition());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProgramNumber());
                }
                // type is stored as the text from StatsType.nameOf and read back through
                // StatsType.fromName. Those two conversions must agree for a row to come back with
                // the type it was written with.
                final String _tmp = StatsType.nameOf(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCategory());
                }
                statement.bindLong(9, entity.getStarts());
                if (entity.getWinPercent() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getWinPercent());
                }
                // roi is stored as text produced by BigDecimalConverter.format, not as a REAL, and
                // the read path rebuilds it with BigDecimalConverter.parse.
                final String _tmp_1 = BigDecimalConverter.format(entity.getRoi());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.getWins() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getWins());
                }
                if (entity.getPlaces() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getPlaces());
                }
                if (entity.getShows() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getShows());
                }
                if (entity.getEarnings() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEarnings());
                }
                if (entity.getRank() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getRank());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StatsEntry.StatsRowEntry>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The key is bound from the same getters the insert uses, so for a given entity
                // this matches the row insertAdapter wrote.
                return "DELETE FROM `JockeyStatRow` WHERE `jockeyId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final StatsEntry.StatsRowEntry entity) {
                statement.bindLong(1, entity.getRaceId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBrisCode());
                }
                statement.bindLong(3, entity.getPostPosition());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getProgramNumber());
                }
                final String _tmp = StatsType.nameOf(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategory());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StatsEntry.StatsRowEntry>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Placeholders 1 to 16 carry the new values and 17 to 22 repeat the key, all from
                // the same entity. The key columns are therefore rewritten with the values they
                // were matched on, and an entity whose key is not stored updates nothing. OR ABORT
                // makes a constraint violation throw, which skips setTransactionSuccessful, so
                // endTransaction rolls back.
                return "UPDATE OR ABORT `JockeyStatRow` SET `jockeyId` = ?,`trainerId` = ?,`sireDamId` = ?,`brisCode` = ?,`raceNumber` = ?,`programNumber` = ?,`type` = ?,`category` = ?,`starts` = ?,`winPercent` = ?,`roi` = ?,`wins` = ?,`places` = ?,`shows` = ?,`earnings` = ?,`sortOrder` = ? WHERE `jockeyId` = ? AND `brisCode` = ? AND `raceNumber` = ? AND `programNumber` = ? AND `type` = ? AND `category` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final StatsEntry.StatsRowEntry entity) {
                statement.bindLong(1, entity.getRaceId());
                statement.bindLong(2, entity.getEntryId());
                statement.bindLong(3, entity.getHorseId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBrisCode());
                }
                statement.bindLong(5, entity.getPostPosition());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getProgramNumber());
                }
                final String _tmp = StatsType.nameOf(entity.getType());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCategory());
                }
                statement.bindLong(9, entity.getStarts());
                if (entity.getWinPercent() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getWinPercent());
                }
                final String _tmp_1 = BigDecimalConverter.format(entity.getRoi());
                if (_tmp_1 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_1);
                }
                if (entity.getWins() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, entity.getWins());
                }
                if (entity.getPlaces() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getPlaces());
                }
                if (entity.getShows() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, entity.getShows());
                }
                if (entity.getEarnings() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getEarnings());
                }
                if (entity.getRank() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.getRank());
                }
                // Second binding pass for the WHERE clause. Placeholders 17 onward must follow its
                // column order: jockeyId, brisCode, raceNumber, programNumber, type, category.
                statement.bindLong(17, entity.getRaceId());
                if (entity.getBrisCode() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getBrisCode());
                }
                statement.bindLong(19, entity.getPostPosition());
                if (entity.getProgramNumber() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getProgramNumber());
                }
                final String _tmp_2 = StatsType.nameOf(entity.getType());
                if (_tmp_2 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, _tmp_2);
                }
                if (entity.getCategory() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getCategory());
                }
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No converter classes are declared; the StatsType and BigDecimalConverter conversions are
        // called directly in this class.
        return Collections.emptyList();
    }

    // Delegates to the superclass implementation; called inside a database transaction.
    private Object insertAllInTransaction(final List<? extends StatsEntry.StatsRowEntry> entries,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return super.insertAllIfNew(entries, $completion);
    }

    @Override
    public List<Long> lookupIds(final List<? extends StatsEntry.StatsRowEntry> entries) {
        // Room checks here that this blocking call is not made from a coroutine context carried
        // over from a suspending transaction, and throws IllegalStateException if it is.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Despite the method's name, this writes rather than reads. Each entry is inserted in
            // turn, and the ids come back in input order. When OR IGNORE skips an entry whose key
            // is already stored, -1 is returned at its position; an empty input gives an empty
            // list.
            final java.util.List<Long> _result = this.insertAdapter.insertAndReturnIdsList(entries);
            // setTransactionSuccessful() sits after the write and before the return, so it is reached only when the
            // write did not throw. endTransaction() in the finally block runs on every path. The other write
            // methods keep the same order.
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Object insertAllAndGetIds(final List<? extends StatsEntry.StatsRowEntry> entries,
            final kotlin.coroutines.Continuation<? super java.util.List<Long>> $completion) {
        // The true argument makes Room run the callable inside a transaction and suspend the
        // caller until it finishes. The callable still brackets the write with beginTransaction(), setTransactionSuccessful() and endTransaction().
        return androidx.room.CoroutinesRoom.execute(this.db, true, new java.util.concurrent.Callable<java.util.List<Long>>() {
            @Override
            @NonNull
            public java.util.List<Long> call() throws Exception {
                JockeyStatDaoImpl.this.db.beginTransaction();
                try {
                    // Same insert as lookupIds, but run on Room's transaction executor, and the
                    // caller resumes with the id list. Skipped duplicates still show up as -1.
                    final java.util.List<Long> _result = JockeyStatDaoImpl.this.insertAdapter.insertAndReturnIdsList(entries);
                    JockeyStatDaoImpl.this.db.setTransactionSuccessful();
                    return _result;
                } finally {
                    JockeyStatDaoImpl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertItems(final List<? extends StatsEntry.StatsRowEntry> entries,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                JockeyStatDaoImpl.this.db.beginTransaction();
                try {
                    // Runs the UPDATE statement for each entry, not the INSERT. An entry with no
                    // stored row stays unwritten, and the count of changed rows from
                    // handleMultiple is discarded. If any entry throws, the whole batch rolls
                    // back.
                    JockeyStatDaoImpl.this.updateAdapter.handleMultiple(entries);
                    JockeyStatDaoImpl.this.db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    JockeyStatDaoImpl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAllIfNew(final List<? extends StatsEntry.StatsRowEntry> entries,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        // withTransaction opens a suspending transaction and runs insertAllInTransaction inside
        // it. Whatever the superclass's insertAllIfNew writes then commits or rolls back as one
        // unit.
        return RoomDatabaseKt.withTransaction(this.db, (__cont) -> insertAllInTransaction(entries, __cont),
                $completion);
    }

    @Override
    public void insertAll(final List<? extends StatsEntry.StatsRowEntry> entries) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Blocking counterpart of insertItems, with the same UPDATE-only behaviour. An
            // exception on any entry leaves the transaction unmarked, so updates already applied
            // in this call are rolled back.
            this.updateAdapter.handleMultiple(entries);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Flow<java.util.List<StatsEntry.StatsRowEntry>> getContenderDetails(final long jockeyId,
            final String brisCode, final int raceNumber, final String programNumber,
            final StatsType type) {
        // Filters on five of the six key columns and leaves category open, so one call yields
        // every category row for that key. Rows are ordered by sortOrder, and SQLite places rows
        // with NULL sortOrder before any number.
        final String _sql = "SELECT * From JockeyStatRow WHERE jockeyId=? AND brisCode=? AND raceNumber=? AND programNumber=? AND type=? ORDER BY sortOrder ASC";
        final int _argCount = 5;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        _statement.bindLong(1, jockeyId);
        if (brisCode == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, brisCode);
        }
        _statement.bindLong(3, raceNumber);
        if (programNumber == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, programNumber);
        }
        // Uses the same StatsType.nameOf conversion as the writes, so the filter text matches what
        // was stored.
        final String _tmp = StatsType.nameOf(type);
        if (_tmp == null) {
            _statement.bindNull(5);
        } else {
            _statement.bindString(5, _tmp);
        }
        // The callable runs once when the Flow is collected and again each time Room's
        // invalidation tracker sees a write to JockeyStatRow, emitting a fresh list each time.
        // false means the read is not wrapped in a transaction.
        return androidx.room.CoroutinesRoom.createFlow(this.db, false, new String[] {"JockeyStatRow"}, new java.util.concurrent.Callable<java.util.List<StatsEntry.StatsRowEntry>>() {
            @Override
            @NonNull
            public java.util.List<StatsEntry.StatsRowEntry> call() throws Exception {
                // The cursor is closed in the finally block, whether mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(JockeyStatDaoImpl.this.db, _statement, false, null);
                try {
                    // Column positions are resolved once per run rather than per row.
                    // getColumnIndexOrThrow throws IllegalArgumentException if a named column is
                    // absent.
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
                    // Pre-sized to the row count. A query with no matches still emits an empty
                    // list.
                    final java.util.List<StatsEntry.StatsRowEntry> _result = new ArrayList<StatsEntry.StatsRowEntry>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final int _tmpRaceId;
                        // The raceNumber column goes into _tmpRaceId. On write, that column was
                        // filled from getPostPosition().
                        _tmpRaceId = _cursor.getInt(_cursorIndexOfRaceNumber);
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
                        // fromName is called on every row, and receives null when the type column
                        // is NULL.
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
                        // parse is called on every row as well, including with null for a NULL roi
                        // column.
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
                        final Integer _tmpRank;
                        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                            _tmpRank = null;
                        } else {
                            _tmpRank = _cursor.getInt(_cursorIndexOfSortOrder);
                        }
                        // The constructor takes jockeyId first and the trainerId and sireDamId
                        // values last, after the sortOrder value, unlike the table's column order.
                        // A change to the constructor's parameter order must be mirrored in this
                        // call. wins, places and shows are passed as int via intValue().
                        _result.add(new StatsEntry.StatsRowEntry(_tmpJockeyId, _tmpBrisCode,
                                _tmpRaceId, _tmpProgramNumber, _tmpType, _tmpCategory,
                                _tmpStarts, _tmpWinPercent, _tmpRoi, _tmpWins.intValue(), _tmpPlaces.intValue(),
                                _tmpShows.intValue(), _tmpEarnings, _tmpRank, _tmpTrainerId, _tmpSireDamId));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled RoomSQLiteQuery goes back to Room only when this callable is
                // finalized, because the Flow may re-run the same bound statement until then.
                _statement.release();
            }
        });
    }

    @Override
    public long insert(final StatsEntry.StatsRowEntry user) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Single-entity form of lookupIds. It returns the new row id, or -1 when OR IGNORE
            // skipped a duplicate key.
            final long _result = this.insertAdapter.insertAndReturnId(user);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Object updateSuspend(final StatsEntry.StatsRowEntry t,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion) {
        return androidx.room.CoroutinesRoom.execute(this.db, true, new java.util.concurrent.Callable<kotlin.Unit>() {
            @Override
            @NonNull
            public kotlin.Unit call() throws Exception {
                JockeyStatDaoImpl.this.db.beginTransaction();
                try {
                    // handle runs the UPDATE for one entity. If no row has its key, nothing
                    // changes and no error is raised.
                    JockeyStatDaoImpl.this.updateAdapter.handle(t);
                    JockeyStatDaoImpl.this.db.setTransactionSuccessful();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    JockeyStatDaoImpl.this.db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void update(final StatsEntry.StatsRowEntry obj) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Same UPDATE as updateSuspend, but on the calling thread. An OR ABORT failure
            // propagates to the caller after endTransaction has rolled back.
            this.updateAdapter.handle(obj);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

  @Override
  public Object delete(final StatsEntry.StatsRowEntry item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // Removes the row whose six key columns equal the entity's values. handle's count of
          // deleted rows is dropped, so a missing row goes unreported.
          deleteAdapter.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertItem(final StatsEntry.StatsRowEntry item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Suspending form of insert. The id is boxed as Long to fit Callable, and is -1 when a
          // duplicate key was skipped.
          final Long _result = insertAdapter.insertAndReturnId(item);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }
}
