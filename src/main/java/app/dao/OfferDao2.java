/*
 * Stores and reads Offer rows in a Room SQLite database, and for observers it attaches each
 * offer's OfferClaim rows. The constructor builds three entity adapters (insert, delete, update)
 * and three shared delete statements, all bound to the one database handle that every method uses.
 * Writes spread an Offer over 24 columns through static converters for dates, decimals, enums and
 * integer lists, and reads reverse those conversions column by column. Blocking methods open their
 * own transaction on the caller's thread, suspending ones hand a Callable to CoroutinesRoom, and
 * three parent defaults run inside withTransaction. observeOffers reads the matching offers first,
 * then fills their claims through loadClaimsForOffers in the same transaction.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.BigDecimalConverter;
import app.converters.DateConverter;
import app.converters.IntListConverter;
import app.model.status.Offer;
import app.model.status.OfferClaim;
import app.model.status.OfferPlaythrough;
import app.model.status.OfferWithOfferClaims;

import com.zalrolin.android.data.enums.offers.OfferPlaythroughTypes;
import com.zalrolin.android.data.enums.offers.OfferStatus;
import com.zalrolin.android.data.enums.offers.OfferTemplates;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The unchecked warning is suppressed for the casts in the wrapper methods below, which pass a
 * List<? extends Offer> to parent methods that take a List<Offer>.
 */
@SuppressWarnings("unchecked")
public final class OfferDao2 extends OfferDao {
  /**
   * The one database handle shared by every adapter, statement and query here. A transaction begun
   * on it covers every statement run through it on that thread until endTransaction is called.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Offer with INSERT OR IGNORE. A row that would break a uniqueness or other
   * conflict constraint is dropped without an error, so callers see no exception and the table
   * keeps its existing row.
   */
  private final EntityInsertionAdapter<Offer> __insertionAdapterOfOffer;

  /**
   * Deletes one Offer by its offerId. None of the entity's other fields take part in the match.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __deletionAdapterOfOffer;

  /**
   * Rewrites all 24 columns of the row whose offerId equals the entity's offerId. It uses the
   * ABORT conflict rule, so a constraint failure raises an error.
   */
  private final EntityDeletionOrUpdateAdapter<Offer> __updateAdapterOfOffer;

  /**
   * Reusable compiled statement that empties the Offer table. clearOffers acquires it and releases
   * it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement that deletes every row with one status value. Its single parameter must
   * hold the same text that OfferStatus.toString writes, or nothing matches.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByStatus;

  /**
   * Reusable statement that deletes rows by offer code, compared case-insensitively.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  /**
   * Only stores the database and builds the adapter and statement objects. No SQL is compiled or
   * run until a method first uses one of them.
   */
  public OfferDao2(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's bind method must keep parameter positions in step with the column list
    // in createQuery. Moving a column in one without the other would write values into the wrong
    // columns.
    this.__insertionAdapterOfOffer = new EntityInsertionAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list has 24 entries matched to 24 placeholders. Position 1 is offerId and
        // position 24 is the playthrough's completed value, which is the numbering bind uses
        // below.
        return "INSERT OR IGNORE INTO `Offer` (`offerId`,`offerCode`,`uuid`,`name`,`description`,`howToWin`,`imagePath`,`status`,`startDate`,`expirationDate`,`endedDate`,`completedDate`,`amount`,`amountAwarded`,`requiresDeposit`,`requiresRegistration`,`sortOrder`,`assignmentStatus`,`offerType`,`minAmount`,`fundingIds`,`type`,`required`,`completed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Offer entity) {
        // offerId is bound straight as a long with no null branch, unlike the text fields after
        // it.
        statement.bindLong(1, entity.getOfferId());
        // Each nullable text field follows the same pattern. A null Java value becomes SQL NULL,
        // and the read paths turn NULL back into null. An empty string is stored as an empty
        // string, not as NULL.
        if (entity.getOfferCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOfferCode());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getHowToWin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHowToWin());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        // The status enum is stored as the text OfferStatus.toString returns and read back with
        // OfferStatus.fromString. Those two must map to each other for a status to survive a round
        // trip. A null text result is stored as NULL.
        final String _tmp = OfferStatus.toString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        // The four date columns (9 to 12) hold the Long that DateConverter.toLong gives. A null
        // result becomes NULL, and on reading, DateConverter.toDate receives null for that column.
        final Long _tmp_1 = DateConverter.toLong(entity.getStartDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toLong(entity.getExpirationDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = DateConverter.toLong(entity.getEndedDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toLong(entity.getCompletedDate());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        // Decimal amounts are stored as text from BigDecimalConverter.format and rebuilt with
        // BigDecimalConverter.parse. Columns 13, 14, 20, 23 and 24 all use this pair, so their
        // stored form is whatever text those two agree on.
        final String _tmp_5 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        final String _tmp_6 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero integer as true, so a
        // stored 2 would also read as true.
        final int _tmp_7 = entity.getRequiresDeposit() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        final int _tmp_8 = entity.getRequiresRegistration() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        // sortOrder is bound with no null branch. observeOffers sorts its results by this column.
        statement.bindLong(17, entity.getSortOrder());
        if (entity.getAssignmentStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAssignmentStatus());
        }
        // The offer type is written with OfferTemplates.toString but read back with
        // OfferTemplates.fromId. The text written must be text that fromId accepts, or the type
        // comes back different.
        final String _tmp_9 = OfferTemplates.toString(entity.getOfferType());
        if (_tmp_9 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_9);
        }
        final String _tmp_10 = BigDecimalConverter.format(entity.getMinAmount());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_10);
        }
        // The fundingIds list is packed into one text column by IntListConverter.join and unpacked
        // with IntListConverter.split when read.
        final String _tmp_11 = IntListConverter.join(entity.getFundingIds());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        // The embedded playthrough has no table of its own. Its type, required and completed
        // values go into columns 22, 23 and 24 of the same Offer row.
        final OfferPlaythrough _tmpPlaythrough = entity.getPlaythrough();
        if (_tmpPlaythrough != null) {
          // The playthrough type is written through OfferPlaythroughTypes.toId and read with
          // OfferPlaythroughTypes.fromId.
          final String _tmp_12 = OfferPlaythroughTypes.toId(_tmpPlaythrough.getType());
          if (_tmp_12 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_12);
          }
          final String _tmp_13 = BigDecimalConverter.format(_tmpPlaythrough.getRequired());
          if (_tmp_13 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_13);
          }
          final String _tmp_14 = BigDecimalConverter.format(_tmpPlaythrough.getCompleted());
          if (_tmp_14 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_14);
          }
        } else {
          // A null playthrough writes three NULLs. The readers rebuild a playthrough only when at
          // least one of these columns is non-null. So a playthrough whose type, required and
          // completed all convert to null is also stored as three NULLs, and it reads back as a
          // null playthrough rather than an empty object.
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
      }
    };
    // Only the key is bound, so an Offer holding nothing but the right offerId is enough to delete
    // its row. An offerId with no row deletes nothing and raises no error.
    this.__deletionAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Offer` WHERE `offerId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Offer entity) {
        // The single placeholder in the WHERE clause receives the entity's offerId.
        statement.bindLong(1, entity.getOfferId());
      }
    };
    // The update adapter binds 25 parameters: the 24 column values in the insert adapter's order,
    // then the offerId again for the WHERE clause.
    this.__updateAdapterOfOffer = new EntityDeletionOrUpdateAdapter<Offer>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation throws from the statement. The surrounding methods
        // then skip setTransactionSuccessful, so their transaction is rolled back in
        // endTransaction.
        return "UPDATE OR ABORT `Offer` SET `offerId` = ?,`offerCode` = ?,`uuid` = ?,`name` = ?,`description` = ?,`howToWin` = ?,`imagePath` = ?,`status` = ?,`startDate` = ?,`expirationDate` = ?,`endedDate` = ?,`completedDate` = ?,`amount` = ?,`amountAwarded` = ?,`requiresDeposit` = ?,`requiresRegistration` = ?,`sortOrder` = ?,`assignmentStatus` = ?,`offerType` = ?,`minAmount` = ?,`fundingIds` = ?,`type` = ?,`required` = ?,`completed` = ? WHERE `offerId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Offer entity) {
        // Positions 1 to 24 mirror the insert adapter's bind exactly. A change to one binding has
        // to be made in both adapters, or updates and inserts will store a field differently.
        statement.bindLong(1, entity.getOfferId());
        if (entity.getOfferCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getOfferCode());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUuid());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getHowToWin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHowToWin());
        }
        if (entity.getImagePath() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImagePath());
        }
        final String _tmp = OfferStatus.toString(entity.getStatus());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final Long _tmp_1 = DateConverter.toLong(entity.getStartDate());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toLong(entity.getExpirationDate());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        final Long _tmp_3 = DateConverter.toLong(entity.getEndedDate());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toLong(entity.getCompletedDate());
        if (_tmp_4 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_4);
        }
        final String _tmp_5 = BigDecimalConverter.format(entity.getAmount());
        if (_tmp_5 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_5);
        }
        final String _tmp_6 = BigDecimalConverter.format(entity.getAmountAwarded());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final int _tmp_7 = entity.getRequiresDeposit() ? 1 : 0;
        statement.bindLong(15, _tmp_7);
        final int _tmp_8 = entity.getRequiresRegistration() ? 1 : 0;
        statement.bindLong(16, _tmp_8);
        statement.bindLong(17, entity.getSortOrder());
        if (entity.getAssignmentStatus() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getAssignmentStatus());
        }
        final String _tmp_9 = OfferTemplates.toString(entity.getOfferType());
        if (_tmp_9 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_9);
        }
        final String _tmp_10 = BigDecimalConverter.format(entity.getMinAmount());
        if (_tmp_10 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_10);
        }
        final String _tmp_11 = IntListConverter.join(entity.getFundingIds());
        if (_tmp_11 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_11);
        }
        final OfferPlaythrough _tmpPlaythrough = entity.getPlaythrough();
        if (_tmpPlaythrough != null) {
          final String _tmp_12 = OfferPlaythroughTypes.toId(_tmpPlaythrough.getType());
          if (_tmp_12 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_12);
          }
          final String _tmp_13 = BigDecimalConverter.format(_tmpPlaythrough.getRequired());
          if (_tmp_13 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_13);
          }
          final String _tmp_14 = BigDecimalConverter.format(_tmpPlaythrough.getCompleted());
          if (_tmp_14 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_14);
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // Parameter 25 is the WHERE key. Because position 1 also receives offerId, the row's id is
        // set to the value it already has, and an offer whose id matches no row changes nothing.
        statement.bindLong(25, entity.getOfferId());
      }
    };
    // Shared statements are compiled once, on first acquire, and then reused. Each acquire must be
    // paired with a release, or the next caller compiles a fresh copy.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so every Offer row is removed. This code deletes no OfferClaim rows
        // along with them.
        final String _query = "DELETE FROM Offer";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The status parameter is compared as text with plain equality.
        final String _query = "DELETE FROM Offer WHERE status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // COLLATE NOCASE makes the comparison ignore ASCII letter case, so a stored code "Abc1" is
        // deleted by "ABC1".
        final String _query = "DELETE FROM Offer WHERE offerCode = ? COLLATE NOCASE";
        return _query;
      }
    };
  }

  /**
   * Fills the lists already stored in the map. Each key is an offerId whose value is an empty list
   * created by the caller, and each OfferClaim row whose offerId is a key is appended to that
   * key's list. Nothing is returned, and keys with no claims keep their empty list.
   */
  private void loadClaimsForOffers(@NonNull final LongSparseArray<ArrayList<OfferClaim>> map) {
    // An empty map means there is no query to build, which also keeps an empty IN () clause from
    // being sent.
    if (map.isEmpty()) {
      return;
    }
    // Too many keys for one statement: fetch in chunks.
    if (map.size() > 999) {
      // RelationUtil splits the map into smaller maps and hands each one to the lambda.
      // loadClaimsChunk calls back into this method, so each smaller map takes the
      // single-statement path below and fills the same ArrayList instances.
      final OfferDao2 this_ = this;
      RelationUtil.recursiveFetchLongSparseArray(map, true, (chunk) -> this_.loadClaimsChunk(chunk));
      return;
    }
    // Builds one SELECT with one placeholder per key. For example, three keys give "... WHERE
    // `offerId` IN (?,?,?)" and three arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `offerId`,`endedDate`,`completedDate`,`amountAwarded`,`amount`,`assignmentStatus`,`offerClaimId` FROM `OfferClaim` WHERE `offerId` IN (");
    final int _inputSize = map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 counts fixed parameters; this query has none, so the argument count equals the
    // number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in map order. LongSparseArray keeps its keys sorted, so key 5 at index 0
    // binds to placeholder 1 and key 9 at index 1 binds to placeholder 2.
    for (int i = 0; i < map.size(); i++) {
      final long _item = map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // No cancellation signal is passed, so this read runs to completion once started.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "offerId");
      // If the result has no offerId column, the method returns early and every list stays empty.
      // The cursor is still closed by the finally block.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The indexes are fixed rather than looked up because they follow the column order of the
      // SELECT built above. Reordering that column list means renumbering these.
      final int _cursorIndexOfOfferId = 0;
      final int _cursorIndexOfEndedDate = 1;
      final int _cursorIndexOfCompletedDate = 2;
      final int _cursorIndexOfAmountAwarded = 3;
      final int _cursorIndexOfAmount = 4;
      final int _cursorIndexOfAssignmentStatus = 5;
      final int _cursorIndexOfOfferClaimId = 6;
      while (_cursor.moveToNext()) {
        // The key is read through the looked-up index, even though it is the same column as
        // position 0.
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OfferClaim> _tmpRelation = map.get(_tmpKey);
        // A claim whose offerId is not a key in the map is skipped. In practice the IN clause
        // already limits rows to the map's keys.
        if (_tmpRelation != null) {
          final long _tmpOfferId;
          _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
          final Date _tmpEndedDate;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfEndedDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfEndedDate);
          }
          _tmpEndedDate = DateConverter.toDate(_tmp);
          final Date _tmpCompletedDate;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfCompletedDate);
          }
          _tmpCompletedDate = DateConverter.toDate(_tmp_1);
          final BigDecimal _tmpAmountAwarded;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAmountAwarded);
          }
          // A NULL amount column passes null to BigDecimalConverter.parse, and the claim receives
          // whatever parse returns for null.
          _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_2);
          final BigDecimal _tmpAmount;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfAmount);
          }
          _tmpAmount = BigDecimalConverter.parse(_tmp_3);
          final String _tmpAssignmentStatus;
          if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
            _tmpAssignmentStatus = null;
          } else {
            _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
          }
          final int _tmpOfferClaimId;
          // The claim id is read as an int, unlike the long offerId read above.
          _tmpOfferClaimId = _cursor.getInt(_cursorIndexOfOfferClaimId);
          final OfferClaim _item_1;
          // Constructor arguments follow the OfferClaim constructor's order, which differs from
          // the column order only in where the offerClaimId sits (last in both here).
          _item_1 = new OfferClaim(_tmpOfferId,_tmpEndedDate,_tmpCompletedDate,_tmpAmountAwarded,_tmpAmount,_tmpAssignmentStatus,_tmpOfferClaimId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closing in finally releases the cursor even when a converter throws partway through the
      // rows.
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because every conversion here is a direct static call on the converter
   * classes, so no converter instances have to be supplied to the database.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Adapts loadClaimsForOffers to the Unit-returning function that RelationUtil expects for each
   * chunk. The map it receives holds the same list objects as the original.
   */
  private kotlin.Unit loadClaimsChunk(
      LongSparseArray<ArrayList<OfferClaim>> map) {
    loadClaimsForOffers(map);
    return kotlin.Unit.INSTANCE;
  }

  /**
   * Calls the parent's own setOffersByStatus through super. Calling it through this would reach
   * the override below and wrap it in another withTransaction without end.
   */
  private Object upsertAllDefault(List<? extends Offer> offers,
      Continuation<? super Unit> continuation) {
    return super.setOffersByStatus((List<Offer>) offers, continuation);
  }

  /**
   * Reaches the parent's insertIfNew through super for the same reason, so the parent body runs
   * once inside the transaction opened by the override.
   */
  private Object upsertDefault(Offer offer, Continuation<? super Unit> continuation) {
    return super.insertIfNew(offer, continuation);
  }

  /**
   * Reaches the parent's insertAllIfNew through super, so the parent body runs once inside the
   * caller's transaction.
   */
  private Object upsertAllListDefault(List<? extends Offer> offers,
      Continuation<? super Unit> continuation) {
    return super.insertAllIfNew((List<Offer>) offers, continuation);
  }

  /**
   * Blocking single insert. It returns the id that the insert adapter reports for the new row.
   */
  @Override
  public long insert(final Offer offer) {
    // Room throws here if the current thread is already inside a suspending transaction started
    // with withTransaction, so blocking and suspending transactions are not mixed on one thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With INSERT OR IGNORE, an ignored row reports -1 instead of a row id, following Android's
      // executeInsert contract.
      long _result = __insertionAdapterOfOffer.insertAndReturnId(offer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Ending without setTransactionSuccessful rolls the insert back. That happens whenever the
      // adapter throws before the success flag is set.
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's insertIfNew inside one database transaction. Every statement it issues
   * commits together, or all roll back if it throws.
   */
  @Override
  public Object insertIfNew(final Offer offer, Continuation<? super Unit> continuation) {
    // The lambda receives the continuation withTransaction creates, so the parent's suspending
    // body resumes inside the transaction scope.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertDefault(offer, __cont), continuation);
  }

  /**
   * Runs the parent's insertAllIfNew as one transaction, so a failure partway through a list
   * leaves none of its writes behind.
   */
  @Override
  public Object insertAllIfNew(final List<? extends Offer> offers,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertAllListDefault(offers, __cont), continuation);
  }

  /**
   * Runs the parent's setOffersByStatus as one transaction. The cast in upsertAllDefault is not
   * needed on this path because the parameter is already a List<Offer>.
   */
  @Override
  public Object setOffersByStatus(final List<Offer> offers,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> upsertAllDefault(offers, __cont), continuation);
  }

  /**
   * Suspending delete of every offer. The true flag makes CoroutinesRoom run the Callable in a
   * transaction context.
   */
  @Override
  public Object clearOffers(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally. It goes back even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is returned by executeUpdateDelete but discarded, so
            // callers cannot tell an already-empty table apart.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the compiled statement for reuse. Without it, the next clearOffers
          // would compile a new one.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Suspending update of one offer by its offerId. If no row has that id, nothing changes and no
   * error is raised.
   */
  @Override
  public Object updateSuspend(final Offer offer, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of changed rows from handle is discarded, so callers get Unit either way.
          __updateAdapterOfOffer.handle(offer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart of updateSuspend, run on the caller's thread with the same
   * single-statement transaction.
   */
  @Override
  public void update(final Offer offer) {
    // Refuses to run inside a coroutine transaction on this thread, like the other blocking
    // methods.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOffer.handle(offer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's insertIfMissing body inside a blocking transaction. Unlike the other
   * blocking methods, it does not call assertNotSuspendingTransaction first.
   */
  @Override
  public void insertIfMissing(final Offer offer) {
    __db.beginTransaction();
    try {
      // If the parent throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // what the parent wrote.
      super.insertIfMissing(offer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending batch that runs the update adapter on each offer, matched by offerId. An offer
   * whose id has no row is skipped rather than added, because this path never runs an INSERT.
   */
  @Override
  public Object insertItems(final List<? extends Offer> offers,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per list element in list order, all within the one
          // transaction. An OR ABORT failure on any element rolls back the earlier ones too.
          __updateAdapterOfOffer.handleMultiple(offers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking batch update over the list, with the same per-offer matching by offerId as
   * insertItems.
   */
  @Override
  public void insertAll(final List<? extends Offer> offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no statements and commits an empty transaction.
      __updateAdapterOfOffer.handleMultiple(offers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending batch insert that returns one id per offer, in list order.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends Offer> offers,
      Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element goes through INSERT OR IGNORE separately. For example, inserting [a, b]
          // where b conflicts yields [a's row id, -1].
          List<Long> _result = __insertionAdapterOfOffer.insertAndReturnIdsList(offers);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking batch insert returning ids. Like insertAllAndGetIds, it inserts rows that are not yet
   * present and reports -1 for ignored ones.
   */
  @Override
  public List<Long> lookupIds(final List<? extends Offer> offers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list length always equals the input size, because every element gets an entry.
      List<Long> _result = __insertionAdapterOfOffer.insertAndReturnIdsList(offers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every Offer with the given status whose offerId is not in the given list, which keeps
   * only the listed ids for that status.
   */
  @Override
  public Object updateOfferIds(final OfferStatus status, final List<Long> offerIds,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The SQL is rebuilt on every call because the number of placeholders depends on the list
        // size. For status S and ids [3, 7], the text is "DELETE FROM Offer WHERE status = ? AND
        // offerId NOT IN (?,?)".
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Offer WHERE status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND offerId NOT IN (");
        final int _inputSize = offerIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled per call rather than shared, because each list length produces different SQL
        // text.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // A null status text binds NULL. "status = NULL" is never true in SQL, so nothing is
        // deleted in that case.
        final String _tmp = OfferStatus.toString(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // Placeholder 1 is the status, so ids start at placeholder 2. In the [3, 7] example, 3
        // goes to placeholder 2 and 7 to placeholder 3.
        _argIndex = 2;
        for (Long _item : offerIds) {
          // A null id binds NULL. Under SQL's three-valued logic, NOT IN over a list containing
          // NULL is never true, so one null id stops the whole delete from removing anything. An
          // empty list gives NOT IN (), which SQLite accepts as true, so every row with that
          // status is deleted.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // The transaction covers only the execution. Building and binding happen before it opens.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending lookup of one offer by code, returning null when no row matches.
   */
  @Override
  public Object getOfferByCode(final String offerCode, Continuation<? super Offer> continuation) {
    // NOCASE makes the match ignore ASCII letter case, so "abc" finds a row stored as "ABC".
    final String _sql = "SELECT * FROM Offer WHERE offerCode = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, which equality never matches, so the result is null.
    if (offerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, offerCode);
    }
    // The signal is tied to the coroutine. Cancelling the caller cancels the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction. The statement is released in the
    // Callable's finally block, so it is used exactly once.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index lookup throws if the column is missing from the SELECT * result. A schema
          // lacking any of these 24 columns fails here before any row is read.
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
          final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final Offer _result;
          // Only the first row is turned into an Offer. If several codes match case-insensitively,
          // which row comes first is left to SQLite, since there is no ORDER BY.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpOfferCode;
            if (_cursor.isNull(_cursorIndexOfOfferCode)) {
              _tmpOfferCode = null;
            } else {
              _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHowToWin;
            if (_cursor.isNull(_cursorIndexOfHowToWin)) {
              _tmpHowToWin = null;
            } else {
              _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final OfferStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // An unrecognized or NULL status text is passed as-is to OfferStatus.fromString, and
            // the Offer receives whatever that returns.
            _tmpStatus = OfferStatus.fromString(_tmp);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.toDate(_tmp_1);
            final Date _tmpExpirationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.toDate(_tmp_2);
            final Date _tmpEndedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.toDate(_tmp_3);
            final Date _tmpCompletedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.toDate(_tmp_4);
            final BigDecimal _tmpAmount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_5);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_6);
            final boolean _tmpRequiresDeposit;
            final int _tmp_7;
            // sortOrder and the two flags are read with getInt and have no NULL branch, so a NULL
            // in these columns reads as 0 or false.
            _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
            _tmpRequiresDeposit = _tmp_7 != 0;
            final boolean _tmpRequiresRegistration;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
            _tmpRequiresRegistration = _tmp_8 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final OfferTemplates _tmpOfferType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOfferType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOfferType);
            }
            // The offer type comes back through fromId, the counterpart to the toString used when
            // writing.
            _tmpOfferType = OfferTemplates.fromId(_tmp_9);
            final BigDecimal _tmpMinAmount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMinAmount);
            }
            _tmpMinAmount = BigDecimalConverter.parse(_tmp_10);
            final List<Integer> _tmpFundingIds;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFundingIds)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFundingIds);
            }
            // A NULL fundingIds column hands null to IntListConverter.split, and the Offer gets
            // whatever split returns for null.
            _tmpFundingIds = IntListConverter.split(_tmp_11);
            final OfferPlaythrough _tmpPlaythrough;
            // A playthrough is rebuilt when any one of its three columns is non-null. For example,
            // type NULL with required "5" still produces an OfferPlaythrough, with a null-derived
            // type.
            if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted))) {
              final OfferPlaythroughTypes _tmpType;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = OfferPlaythroughTypes.fromId(_tmp_12);
              final BigDecimal _tmpRequired;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRequired);
              }
              _tmpRequired = BigDecimalConverter.parse(_tmp_13);
              final BigDecimal _tmpCompleted;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCompleted);
              }
              _tmpCompleted = BigDecimalConverter.parse(_tmp_14);
              _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequired,_tmpCompleted);
            } else {
              _tmpPlaythrough = null;
            }
            // The Offer constructor takes the playthrough right after completedDate, ahead of the
            // amounts, which differs from the column order. Arguments are passed by position, so
            // they must follow the constructor's order.
            _result = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
          } else {
            // An empty cursor yields null, which becomes the coroutine's result.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released. RoomSQLiteQuery.release returns
          // the statement to Room's shared pool, so it must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending lookup by offerId that returns the first matching row, or null.
   */
  @Override
  public Object getOfferById(final Long offerId, Continuation<? super Offer> continuation) {
    final String _sql = "SELECT * FROM Offer WHERE offerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "offerId = NULL" matches nothing, so the lookup returns null.
    if (offerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, offerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
          final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final Offer _result;
          // Row mapping here repeats getOfferByCode field for field. A new column must be added to
          // every reader and both write adapters.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpOfferCode;
            if (_cursor.isNull(_cursorIndexOfOfferCode)) {
              _tmpOfferCode = null;
            } else {
              _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHowToWin;
            if (_cursor.isNull(_cursorIndexOfHowToWin)) {
              _tmpHowToWin = null;
            } else {
              _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final OfferStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            // Status, dates, amounts and lists go through the same converters as in the other
            // readers, so any converter change affects all of them at once.
            _tmpStatus = OfferStatus.fromString(_tmp);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.toDate(_tmp_1);
            final Date _tmpExpirationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.toDate(_tmp_2);
            final Date _tmpEndedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.toDate(_tmp_3);
            final Date _tmpCompletedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.toDate(_tmp_4);
            final BigDecimal _tmpAmount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_5);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_6);
            final boolean _tmpRequiresDeposit;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
            _tmpRequiresDeposit = _tmp_7 != 0;
            final boolean _tmpRequiresRegistration;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
            _tmpRequiresRegistration = _tmp_8 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final OfferTemplates _tmpOfferType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOfferType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOfferType);
            }
            // The offer type read here uses the same fromId mapping as the other readers.
            _tmpOfferType = OfferTemplates.fromId(_tmp_9);
            final BigDecimal _tmpMinAmount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMinAmount);
            }
            _tmpMinAmount = BigDecimalConverter.parse(_tmp_10);
            final List<Integer> _tmpFundingIds;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFundingIds)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFundingIds);
            }
            _tmpFundingIds = IntListConverter.split(_tmp_11);
            final OfferPlaythrough _tmpPlaythrough;
            // The same rule as the other readers decides whether an OfferPlaythrough object
            // exists: it is built unless all three embedded columns are NULL.
            if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted))) {
              final OfferPlaythroughTypes _tmpType;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = OfferPlaythroughTypes.fromId(_tmp_12);
              final BigDecimal _tmpRequired;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRequired);
              }
              _tmpRequired = BigDecimalConverter.parse(_tmp_13);
              final BigDecimal _tmpCompleted;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCompleted);
              }
              _tmpCompleted = BigDecimalConverter.parse(_tmp_14);
              _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequired,_tmpCompleted);
            } else {
              _tmpPlaythrough = null;
            }
            // Positional arguments again follow the Offer constructor's order, with the
            // playthrough after completedDate.
            _result = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
          } else {
            // A missing id yields null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up an offer by its uuid column. The parameter is a uuid value, whatever the method name
   * suggests.
   */
  @Override
  public Object getOfferByName(final String uuid, Continuation<? super Offer> continuation) {
    // Plain equality, with no NOCASE, so uuid letter case must match exactly, unlike the lookup by
    // code.
    final String _sql = "SELECT * FROM Offer WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL and finds no row.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Offer>() {
      @Override
      public Offer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
          final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
          final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
          final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
          final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
          final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final Offer _result;
          // Only the first matching row is used. There is no ORDER BY, so if uuids repeat, which
          // one wins is left to SQLite.
          if (_cursor.moveToFirst()) {
            final long _tmpOfferId;
            _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
            final String _tmpOfferCode;
            if (_cursor.isNull(_cursorIndexOfOfferCode)) {
              _tmpOfferCode = null;
            } else {
              _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
            }
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHowToWin;
            if (_cursor.isNull(_cursorIndexOfHowToWin)) {
              _tmpHowToWin = null;
            } else {
              _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final OfferStatus _tmpStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = OfferStatus.fromString(_tmp);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.toDate(_tmp_1);
            final Date _tmpExpirationDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfExpirationDate);
            }
            _tmpExpirationDate = DateConverter.toDate(_tmp_2);
            final Date _tmpEndedDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfEndedDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfEndedDate);
            }
            _tmpEndedDate = DateConverter.toDate(_tmp_3);
            final Date _tmpCompletedDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfCompletedDate);
            }
            _tmpCompletedDate = DateConverter.toDate(_tmp_4);
            final BigDecimal _tmpAmount;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp_5);
            final BigDecimal _tmpAmountAwarded;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAmountAwarded);
            }
            _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_6);
            final boolean _tmpRequiresDeposit;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
            _tmpRequiresDeposit = _tmp_7 != 0;
            final boolean _tmpRequiresRegistration;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
            _tmpRequiresRegistration = _tmp_8 != 0;
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final String _tmpAssignmentStatus;
            if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
              _tmpAssignmentStatus = null;
            } else {
              _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
            }
            final OfferTemplates _tmpOfferType;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfOfferType)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfOfferType);
            }
            // The offer type is decoded with fromId, as in the other readers.
            _tmpOfferType = OfferTemplates.fromId(_tmp_9);
            final BigDecimal _tmpMinAmount;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMinAmount);
            }
            _tmpMinAmount = BigDecimalConverter.parse(_tmp_10);
            final List<Integer> _tmpFundingIds;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFundingIds)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFundingIds);
            }
            _tmpFundingIds = IntListConverter.split(_tmp_11);
            final OfferPlaythrough _tmpPlaythrough;
            if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted))) {
              final OfferPlaythroughTypes _tmpType;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType);
              }
              _tmpType = OfferPlaythroughTypes.fromId(_tmp_12);
              final BigDecimal _tmpRequired;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfRequired)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfRequired);
              }
              _tmpRequired = BigDecimalConverter.parse(_tmp_13);
              final BigDecimal _tmpCompleted;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfCompleted)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfCompleted);
              }
              _tmpCompleted = BigDecimalConverter.parse(_tmp_14);
              _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequired,_tmpCompleted);
            } else {
              _tmpPlaythrough = null;
            }
            // The built Offer is returned without claims. Only observeOffers attaches OfferClaim
            // rows.
            _result = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a Flow that emits offers whose status is in the given list, sorted by sortOrder, each
   * paired with its claims. It re-queries whenever the Offer or OfferClaim table changes.
   */
  @Override
  public Flow<List<OfferWithOfferClaims>> observeOffers(final List<? extends OfferStatus> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For statuses [A, B], the SQL becomes "SELECT * FROM Offer WHERE status IN (?,?) ORDER BY
    // sortOrder".
    _stringBuilder.append("SELECT * FROM Offer WHERE status IN (");
    // An empty status list produces IN (), which matches nothing in SQLite, so each emission is an
    // empty list.
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sortOrder");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The statement is acquired once and reused for every re-query the Flow runs, so it cannot be
    // released after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each status is converted with OfferStatus.toString. A null result binds NULL, and such a
    // placeholder matches no row.
    for (OfferStatus _item : status) {
      final String _tmp = OfferStatus.toString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // Both table names are watched so that a change to claims alone still triggers a new emission.
    // The true flag runs each query in a transaction context.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"OfferClaim","Offer"}, new Callable<List<OfferWithOfferClaims>>() {
      @Override
      @NonNull
      public List<OfferWithOfferClaims> call() throws Exception {
        // Reading offers and their claims in one transaction keeps both from the same database
        // state, so a claim written between the two reads cannot appear half-applied.
        __db.beginTransaction();
        try {
          // DBUtil.query receives true here, unlike the other reads in this class.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId");
            final int _cursorIndexOfOfferCode = CursorUtil.getColumnIndexOrThrow(_cursor, "offerCode");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfHowToWin = CursorUtil.getColumnIndexOrThrow(_cursor, "howToWin");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
            final int _cursorIndexOfEndedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endedDate");
            final int _cursorIndexOfCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completedDate");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfAmountAwarded = CursorUtil.getColumnIndexOrThrow(_cursor, "amountAwarded");
            final int _cursorIndexOfRequiresDeposit = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresDeposit");
            final int _cursorIndexOfRequiresRegistration = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresRegistration");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final int _cursorIndexOfAssignmentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentStatus");
            final int _cursorIndexOfOfferType = CursorUtil.getColumnIndexOrThrow(_cursor, "offerType");
            final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
            final int _cursorIndexOfFundingIds = CursorUtil.getColumnIndexOrThrow(_cursor, "fundingIds");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "required");
            final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
            // Keyed by offerId. Each key gets an empty list before the claims query runs, so
            // loadClaimsForOffers only appends.
            final LongSparseArray<ArrayList<OfferClaim>> _collectionOfferClaims = new LongSparseArray<ArrayList<OfferClaim>>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfOfferId);
              // A repeated offerId keeps its first list, so two result rows with the same id would
              // share one claims list.
              if (!_collectionOfferClaims.containsKey(_tmpKey)) {
                _collectionOfferClaims.put(_tmpKey, new ArrayList<OfferClaim>());
              }
            }
            // Rewinds to before the first row, so the second loop's moveToNext starts again at row
            // 0 after the key-collection pass.
            _cursor.moveToPosition(-1);
            // Runs while the transaction is still open. With more than 999 keys it splits into
            // several queries, all inside the same transaction.
            loadClaimsForOffers(_collectionOfferClaims);
            // The list is sized to the row count, since each offer row produces one entry.
            final List<OfferWithOfferClaims> _result = new ArrayList<OfferWithOfferClaims>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final OfferWithOfferClaims _item_1;
              final Offer _tmpOffer;
              final long _tmpOfferId;
              // From here the offer row is mapped exactly as in the single-offer readers, but
              // within the loop so each row produces one Offer.
              _tmpOfferId = _cursor.getLong(_cursorIndexOfOfferId);
              final String _tmpOfferCode;
              if (_cursor.isNull(_cursorIndexOfOfferCode)) {
                _tmpOfferCode = null;
              } else {
                _tmpOfferCode = _cursor.getString(_cursorIndexOfOfferCode);
              }
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpHowToWin;
              if (_cursor.isNull(_cursorIndexOfHowToWin)) {
                _tmpHowToWin = null;
              } else {
                _tmpHowToWin = _cursor.getString(_cursorIndexOfHowToWin);
              }
              final String _tmpImagePath;
              if (_cursor.isNull(_cursorIndexOfImagePath)) {
                _tmpImagePath = null;
              } else {
                _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              }
              final OfferStatus _tmpStatus;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
              }
              _tmpStatus = OfferStatus.fromString(_tmp_1);
              final Date _tmpStartDate;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStartDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfStartDate);
              }
              _tmpStartDate = DateConverter.toDate(_tmp_2);
              final Date _tmpExpirationDate;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfExpirationDate);
              }
              _tmpExpirationDate = DateConverter.toDate(_tmp_3);
              final Date _tmpEndedDate;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndedDate)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndedDate);
              }
              _tmpEndedDate = DateConverter.toDate(_tmp_4);
              final Date _tmpCompletedDate;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfCompletedDate)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfCompletedDate);
              }
              _tmpCompletedDate = DateConverter.toDate(_tmp_5);
              final BigDecimal _tmpAmount;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfAmount);
              }
              _tmpAmount = BigDecimalConverter.parse(_tmp_6);
              final BigDecimal _tmpAmountAwarded;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfAmountAwarded)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfAmountAwarded);
              }
              _tmpAmountAwarded = BigDecimalConverter.parse(_tmp_7);
              final boolean _tmpRequiresDeposit;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfRequiresDeposit);
              _tmpRequiresDeposit = _tmp_8 != 0;
              final boolean _tmpRequiresRegistration;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfRequiresRegistration);
              _tmpRequiresRegistration = _tmp_9 != 0;
              final int _tmpSortOrder;
              _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
              final String _tmpAssignmentStatus;
              if (_cursor.isNull(_cursorIndexOfAssignmentStatus)) {
                _tmpAssignmentStatus = null;
              } else {
                _tmpAssignmentStatus = _cursor.getString(_cursorIndexOfAssignmentStatus);
              }
              final OfferTemplates _tmpOfferType;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfOfferType)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfOfferType);
              }
              _tmpOfferType = OfferTemplates.fromId(_tmp_10);
              final BigDecimal _tmpMinAmount;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfMinAmount);
              }
              _tmpMinAmount = BigDecimalConverter.parse(_tmp_11);
              final List<Integer> _tmpFundingIds;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfFundingIds)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfFundingIds);
              }
              _tmpFundingIds = IntListConverter.split(_tmp_12);
              final OfferPlaythrough _tmpPlaythrough;
              if (!(_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfRequired) && _cursor.isNull(_cursorIndexOfCompleted))) {
                final OfferPlaythroughTypes _tmpType;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfType);
                }
                _tmpType = OfferPlaythroughTypes.fromId(_tmp_13);
                final BigDecimal _tmpRequired;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfRequired)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfRequired);
                }
                _tmpRequired = BigDecimalConverter.parse(_tmp_14);
                final BigDecimal _tmpCompleted;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfCompleted)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfCompleted);
                }
                _tmpCompleted = BigDecimalConverter.parse(_tmp_15);
                _tmpPlaythrough = new OfferPlaythrough(_tmpType,_tmpRequired,_tmpCompleted);
              } else {
                _tmpPlaythrough = null;
              }
              // Positional arguments follow the Offer constructor's order, with the playthrough
              // placed after completedDate.
              _tmpOffer = new Offer(_tmpOfferId,_tmpOfferCode,_tmpUuid,_tmpName,_tmpDescription,_tmpHowToWin,_tmpImagePath,_tmpStatus,_tmpStartDate,_tmpExpirationDate,_tmpEndedDate,_tmpCompletedDate,_tmpPlaythrough,_tmpAmount,_tmpAmountAwarded,_tmpRequiresDeposit,_tmpRequiresRegistration,_tmpSortOrder,_tmpAssignmentStatus,_tmpOfferType,_tmpMinAmount,_tmpFundingIds);
              final ArrayList<OfferClaim> _tmpOfferClaimsCollection;
              final long _tmpKey_1;
              // The key is read again for the current row. Its list is never null, because the
              // first pass put an entry for every offerId in the cursor.
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfOfferId);
              _tmpOfferClaimsCollection = _collectionOfferClaims.get(_tmpKey_1);
              // The pair shares the ArrayList from the map, so an offer with no claims gets an
              // empty list rather than null.
              _item_1 = new OfferWithOfferClaims(_tmpOffer,_tmpOfferClaimsCollection);
              _result.add(_item_1);
            }
            // The transaction is marked successful only after every row is mapped. A converter
            // that throws leaves it unmarked, and endTransaction rolls it back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          // Ending the read transaction in the outer finally runs after the cursor is closed, even
          // when an exception escapes.
          __db.endTransaction();
        }
      }

      // The statement is released when the Callable is garbage-collected rather than after each
      // call, because the Flow keeps calling it for as long as it is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending delete of one offer matched by offerId. Claim rows are not touched by this code.
   */
  @Override
  public Object delete(final Offer item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A missing offerId changes nothing, and handle's count of deleted rows is discarded.
          __deletionAdapterOfOffer.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending single insert that returns the id reported by INSERT OR IGNORE.
   */
  @Override
  public Object insertItem(final Offer item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // For a conflicting offer the returned id is -1 rather than an exception, so callers
          // must check the value to know whether a row was added.
          final Long _result = __insertionAdapterOfOffer.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
