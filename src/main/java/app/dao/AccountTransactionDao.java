/*
 * Stores AccountTransaction objects in a Room-managed SQLite table and reads them back as
 * entities, paging sources and observable flows. The constructor prepares an INSERT OR IGNORE
 * adapter, an update adapter and a delete adapter, the last two keyed on transactionId, plus three
 * reusable DELETE statements. Every write wraps its adapter or statement call in begin,
 * setTransactionSuccessful and end, so an exception leaves the transaction unmarked and it is
 * rolled back. Blocking writes refuse the main thread, while most suspending writes hand a
 * Callable and the caller's Continuation to CoroutinesRoom.execute. Every read maps the same 41
 * columns onto the AccountTransaction constructor, turning money text into BigDecimal, codes into
 * enums and 0/1 integers into booleans. The flows query again whenever the AccountTransaction
 * table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import account.models.AccountTransaction;
import app.converters.BetTypeConverter;
import app.converters.BigDecimalConverter;
import app.converters.TrackTypeConverter;

import com.zalrolin.android.data.enums.BetTypes;
import com.zalrolin.android.data.enums.TrackType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps AccountTransaction objects to and from the AccountTransaction table by implementing
 * ProgramDao's abstract operations. All fields are final and set once in the constructor, so the
 * object keeps no state that changes between calls beyond what the adapters and shared statements
 * do internally when they acquire and release their compiled statements.
 */
public final class AccountTransactionDao extends ProgramDao {

  /**
   * Database that every adapter, shared statement and query below is bound to. Write methods call
   * its beginTransaction, setTransactionSuccessful and endTransaction directly, and read methods
   * pass it to DBUtil, CoroutinesRoom or the paging source so that changes to the table can be
   * tracked.
   */
  private final RoomDatabase db;

  /**
   * Used by insert, lookupIds, insertAllAndGetIds and insertItem. Its statement is INSERT OR
   * IGNORE, so an entity that would break a uniqueness or primary-key constraint is skipped
   * instead of replacing the stored row or throwing, and the caller sees this only through the
   * returned row id.
   */
  private final EntityInsertionAdapter<AccountTransaction> insertAdapter;

  /**
   * Used only by delete. It picks the row by transactionId and ignores every other field of the
   * entity passed in, so an out-of-date copy of an object still deletes the stored row with the
   * same id.
   */
  private final EntityDeletionOrUpdateAdapter<AccountTransaction> deleteAdapter;

  /**
   * Used by updateSuspend, update, insertItems and insertAll. Each handle call rewrites all 41
   * columns of the row whose transactionId matches, so a field left null on the entity overwrites
   * the stored value with NULL.
   */
  private final EntityDeletionOrUpdateAdapter<AccountTransaction> updateAdapter;

  /**
   * Statement for deleteAll, kept as a field so that the compiled DELETE can be reused across
   * calls through acquire and release instead of being prepared on every call.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Statement with one placeholder, compared against transactionDate; deleteForRace binds its
   * argument into it before each use.
   */
  private final SharedSQLiteStatement deleteBeforeStatement;

  /**
   * Statement without parameters, used by clearAll; its filter is written into the SQL text, so
   * every run removes the same kind of rows.
   */
  private final SharedSQLiteStatement deleteTodaysStatement;

  /**
   * Creates the three entity adapters and the three shared statements. None of them touches the
   * database here: each SQL string comes from createQuery when its statement is first needed, so
   * building the object only allocates the adapter instances.
   */
  public AccountTransactionDao(@NonNull final RoomDatabase db) {
    this.db = db;
    // Insertion adapter. createQuery supplies the SQL, and bind copies one entity's fields into
    // the compiled statement each time a row is inserted.
    this.insertAdapter = new EntityInsertionAdapter<AccountTransaction>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Forty-one named columns and forty-one placeholders; the position of each column here is
        // the index bind uses, so transactionId is 1, amount is 9, transactionDate is 14 and
        // betShareNumberOfShares is 41. Adding or reordering a column needs the same change in
        // this list, in both bind methods and in the update SQL, or values land in the wrong
        // columns.
        return "INSERT OR IGNORE INTO `AccountTransaction` (`transactionId`,`transactionType`,`serverTransactionType`,`serverTransactionId`,`atabCode`,`raceNumber`,`title`,`subTitle`,`amount`,`wagerAmount`,`status`,`pending`,`isTodaysTransactions`,`transactionDate`,`eventDate`,`dateFetched`,`runners`,`displayRunners`,`betType`,`brisCode`,`trackType`,`trackName`,`wagerTotal`,`refundAmount`,`payout`,`frozenWager`,`nextPage`,`futureWager`,`payoutTrackBrisCode`,`payoutRaceDate`,`payoutRaceNumber`,`payoutTrackAtabCode`,`cancelAllowed`,`isBetShare`,`betShareId`,`isCaptain`,`participantCost`,`pricePerShare`,`betShareCost`,`participantShares`,`betShareNumberOfShares`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 41 in column order. Nullable references go through bindNull,
      // because bindString would otherwise receive null and bindLong would fail while unboxing;
      // primitive fields are bound with no check.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final AccountTransaction entity) {
        // transactionId goes to placeholder 1. The delete and update statements match rows on this
        // column, so a row inserted with a null id cannot be reached by them later, because column
        // = NULL is never true in SQL.
        if (entity.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTransactionId());
        }
        // transactionType is stored as given. The delete for today's rows and the getAllList and
        // getPending flows compare it with the literal wager, so the exact text written here
        // decides whether those statements see the row.
        if (entity.getTransactionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTransactionType());
        }
        if (entity.getServerTransactionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getServerTransactionType());
        }
        if (entity.getServerTransactionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getServerTransactionId());
        }
        if (entity.getAtabCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAtabCode());
        }
        // raceNumber is a boxed Integer, so the null test must come before bindLong; that call
        // unboxes the value and would throw a NullPointerException on null.
        if (entity.getRaceNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getRaceNumber());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getSubTitle());
        }
        // Money values are turned into strings by BigDecimalConverter.format and stored as TEXT;
        // when the converter yields null the column is set to NULL. The same pattern covers
        // wagerAmount, wagerTotal, refundAmount, payout, participantCost, pricePerShare and
        // betShareCost.
        final String _tmp = BigDecimalConverter.format(entity.getAmount());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = BigDecimalConverter.format(entity.getWagerAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        // status is kept as free text; none of the statements or queries in this class filter on
        // it.
        if (entity.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getStatus());
        }
        // Primitive booleans are stored as 1 or 0 and are never NULL. Readers turn them back with
        // a non-zero test, and the queries filter on these exact values, for example pending = 1.
        final int _tmp_2 = entity.getPending() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        // isTodaysTransactions at placeholder 13 is one of the flags that clearAll, getAllList and
        // getPending require to be 1, and a sort key of both paging sources.
        final int _tmp_3 = entity.isTodaysTransactions() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        // transactionDate is a primitive long bound without a null branch. deleteForRace,
        // pagedByRace and pagedByRaceRange compare against this column, so the unit stored here
        // must match the unit those callers pass.
        stmt.bindLong(14, entity.getTransactionDate());
        // eventDate is a string, unlike transactionDate; none of the deletes or range queries here
        // compare against it.
        if (entity.getEventDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getEventDate());
        }
        // dateFetched is also primitive and always stored.
        stmt.bindLong(16, entity.getDateFetched());
        if (entity.getRunners() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getRunners());
        }
        if (entity.getDisplayRunners() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getDisplayRunners());
        }
        // The bet type enum becomes a string code through BetTypeConverter.toCode; a null code
        // stores NULL, and readers pass the stored code back through BetTypeConverter.fromCode.
        final String _tmp_4 = BetTypeConverter.toCode(entity.getBetType());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        if (entity.getBrisCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getBrisCode());
        }
        // TrackTypeConverter.toValue returns a primitive int, so trackType is always written as a
        // number and has no NULL branch; the readers call getInt on it without an isNull check.
        final int _tmp_5 = TrackTypeConverter.toValue(entity.getTrackType());
        stmt.bindLong(21, _tmp_5);
        if (entity.getTrackName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getTrackName());
        }
        final String _tmp_6 = BigDecimalConverter.format(entity.getWagerTotal());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7 = BigDecimalConverter.format(entity.getRefundAmount());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8 = BigDecimalConverter.format(entity.getPayout());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        // frozenWager is the only flag getAllPaged filters on; storing 1 here makes the row
        // eligible for that flow.
        final int _tmp_9 = entity.getFrozenWager() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        // nextPage is a boxed Integer; null is stored as SQL NULL and read back as null, kept
        // apart from page 0.
        if (entity.getNextPage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getNextPage());
        }
        // futureWager uses the same 1/0 encoding as the other primitive flags.
        final int _tmp_10 = entity.getFutureWager() ? 1 : 0;
        stmt.bindLong(28, _tmp_10);
        if (entity.getPayoutTrackBrisCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getPayoutTrackBrisCode());
        }
        // The payout fields at placeholders 29 to 32 mix strings and a boxed Integer, each with
        // its own null branch.
        if (entity.getPayoutRaceDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getPayoutRaceDate());
        }
        if (entity.getPayoutRaceNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, entity.getPayoutRaceNumber());
        }
        if (entity.getPayoutTrackAtabCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getPayoutTrackAtabCode());
        }
        // cancelAllowed is a nullable Boolean with three states: null stays NULL, true becomes 1
        // and false becomes 0. The boxed Integer keeps the unknown case apart from false, which a
        // ternary applied straight to the Boolean could not do without unboxing null.
        final Integer _tmp_11;
        if (entity.getCancelAllowed() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.getCancelAllowed() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_11);
        }
        // isBetShare and isCaptain, at placeholders 34 and 36, follow the 1/0 rule for primitive
        // booleans.
        final int _tmp_12 = entity.isBetShare() ? 1 : 0;
        stmt.bindLong(34, _tmp_12);
        if (entity.getBetShareId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getBetShareId());
        }
        final int _tmp_13 = entity.isCaptain() ? 1 : 0;
        stmt.bindLong(36, _tmp_13);
        // The three bet-share amounts at placeholders 37 to 39 use the same BigDecimalConverter
        // text encoding as the other money columns.
        final String _tmp_14 = BigDecimalConverter.format(entity.getParticipantCost());
        if (_tmp_14 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_14);
        }
        final String _tmp_15 = BigDecimalConverter.format(entity.getPricePerShare());
        if (_tmp_15 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_15);
        }
        final String _tmp_16 = BigDecimalConverter.format(entity.getBetShareCost());
        if (_tmp_16 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_16);
        }
        // participantShares and betShareNumberOfShares are stored as the strings the entity holds;
        // no numeric conversion happens here.
        if (entity.getParticipantShares() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, entity.getParticipantShares());
        }
        if (entity.getBetShareNumberOfShares() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getBetShareNumberOfShares());
        }
      }
    };
    // Delete adapter. handle binds one entity, runs the DELETE and reports how many rows matched,
    // a count that delete discards.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AccountTransaction>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only transactionId decides which row goes. With a null id the binding is NULL, the
        // comparison is never true and nothing is deleted.
        return "DELETE FROM `AccountTransaction` WHERE `transactionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final AccountTransaction entity) {
        // The only binding this adapter needs; no other field reaches the statement.
        if (entity.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTransactionId());
        }
      }
    };
    // Update adapter. Its bind fills 42 placeholders: the 41 column values followed by the key for
    // the WHERE clause.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AccountTransaction>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation throws and undoes this statement. Every caller
        // wraps handle in a transaction and marks it successful only afterwards, so the exception
        // also rolls back earlier statements of the same batch, as in insertAll.
        return "UPDATE OR ABORT `AccountTransaction` SET `transactionId` = ?,`transactionType` = ?,`serverTransactionType` = ?,`serverTransactionId` = ?,`atabCode` = ?,`raceNumber` = ?,`title` = ?,`subTitle` = ?,`amount` = ?,`wagerAmount` = ?,`status` = ?,`pending` = ?,`isTodaysTransactions` = ?,`transactionDate` = ?,`eventDate` = ?,`dateFetched` = ?,`runners` = ?,`displayRunners` = ?,`betType` = ?,`brisCode` = ?,`trackType` = ?,`trackName` = ?,`wagerTotal` = ?,`refundAmount` = ?,`payout` = ?,`frozenWager` = ?,`nextPage` = ?,`futureWager` = ?,`payoutTrackBrisCode` = ?,`payoutRaceDate` = ?,`payoutRaceNumber` = ?,`payoutTrackAtabCode` = ?,`cancelAllowed` = ?,`isBetShare` = ?,`betShareId` = ?,`isCaptain` = ?,`participantCost` = ?,`pricePerShare` = ?,`betShareCost` = ?,`participantShares` = ?,`betShareNumberOfShares` = ? WHERE `transactionId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final AccountTransaction entity) {
        // Placeholders 1 to 41 are bound exactly as in the insert adapter, so a field converted
        // one way there must be converted the same way here, or an update would store a different
        // encoding than an insert.
        if (entity.getTransactionId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getTransactionId());
        }
        if (entity.getTransactionType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTransactionType());
        }
        if (entity.getServerTransactionType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getServerTransactionType());
        }
        if (entity.getServerTransactionId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, entity.getServerTransactionId());
        }
        if (entity.getAtabCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getAtabCode());
        }
        if (entity.getRaceNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, entity.getRaceNumber());
        }
        if (entity.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getTitle());
        }
        if (entity.getSubTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getSubTitle());
        }
        final String _tmp = BigDecimalConverter.format(entity.getAmount());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        final String _tmp_1 = BigDecimalConverter.format(entity.getWagerAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (entity.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getStatus());
        }
        // From here to placeholder 41 the bindings repeat the insert adapter's encoding: booleans
        // as 1 or 0, money as converter text, enums through their converters.
        final int _tmp_2 = entity.getPending() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        final int _tmp_3 = entity.isTodaysTransactions() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        stmt.bindLong(14, entity.getTransactionDate());
        if (entity.getEventDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, entity.getEventDate());
        }
        stmt.bindLong(16, entity.getDateFetched());
        if (entity.getRunners() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, entity.getRunners());
        }
        if (entity.getDisplayRunners() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, entity.getDisplayRunners());
        }
        final String _tmp_4 = BetTypeConverter.toCode(entity.getBetType());
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        if (entity.getBrisCode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, entity.getBrisCode());
        }
        final int _tmp_5 = TrackTypeConverter.toValue(entity.getTrackType());
        stmt.bindLong(21, _tmp_5);
        if (entity.getTrackName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, entity.getTrackName());
        }
        final String _tmp_6 = BigDecimalConverter.format(entity.getWagerTotal());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_6);
        }
        final String _tmp_7 = BigDecimalConverter.format(entity.getRefundAmount());
        if (_tmp_7 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_7);
        }
        final String _tmp_8 = BigDecimalConverter.format(entity.getPayout());
        if (_tmp_8 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_8);
        }
        final int _tmp_9 = entity.getFrozenWager() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        if (entity.getNextPage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, entity.getNextPage());
        }
        final int _tmp_10 = entity.getFutureWager() ? 1 : 0;
        stmt.bindLong(28, _tmp_10);
        if (entity.getPayoutTrackBrisCode() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, entity.getPayoutTrackBrisCode());
        }
        if (entity.getPayoutRaceDate() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, entity.getPayoutRaceDate());
        }
        if (entity.getPayoutRaceNumber() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, entity.getPayoutRaceNumber());
        }
        if (entity.getPayoutTrackAtabCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, entity.getPayoutTrackAtabCode());
        }
        final Integer _tmp_11;
        // Same three-state encoding of cancelAllowed as on insert: null, 1 or 0.
        if (entity.getCancelAllowed() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = entity.getCancelAllowed() ? 1 : 0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_11);
        }
        final int _tmp_12 = entity.isBetShare() ? 1 : 0;
        stmt.bindLong(34, _tmp_12);
        if (entity.getBetShareId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, entity.getBetShareId());
        }
        final int _tmp_13 = entity.isCaptain() ? 1 : 0;
        stmt.bindLong(36, _tmp_13);
        final String _tmp_14 = BigDecimalConverter.format(entity.getParticipantCost());
        if (_tmp_14 == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, _tmp_14);
        }
        final String _tmp_15 = BigDecimalConverter.format(entity.getPricePerShare());
        if (_tmp_15 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, _tmp_15);
        }
        final String _tmp_16 = BigDecimalConverter.format(entity.getBetShareCost());
        if (_tmp_16 == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp_16);
        }
        if (entity.getParticipantShares() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, entity.getParticipantShares());
        }
        if (entity.getBetShareNumberOfShares() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, entity.getBetShareNumberOfShares());
        }
        // Placeholder 42 repeats the entity's own transactionId for the WHERE clause. Because SET
        // binds the same value, an update can never change a row's id: an entity with id T1 gives
        // SET transactionId = 'T1' ... WHERE transactionId = 'T1'. If no row has that id, zero
        // rows change and no error is raised.
        if (entity.getTransactionId() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, entity.getTransactionId());
        }
      }
    };
    // DELETE with no WHERE clause, so every row of the table is removed.
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AccountTransaction";
        return _query;
      }
    };
    this.deleteBeforeStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Strict less-than: with a bound of 1000, a row at 999 is deleted while rows at exactly
        // 1000 or later stay.
        final String _query = "DELETE FROM AccountTransaction WHERE transactionDate < ?";
        return _query;
      }
    };
    this.deleteTodaysStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both conditions must hold, so rows of other types and wagers whose isTodaysTransactions
        // is 0 survive. SQLite's default binary collation makes the text comparison
        // case-sensitive, so a type stored as Wager would not match.
        final String _query = "DELETE FROM AccountTransaction WHERE transactionType = 'wager' AND isTodaysTransactions = 1";
        return _query;
      }
    };
  }

  /**
   * Lists converter classes that the database must be handed instances of. The converters used
   * here are called through static methods, so the list is empty.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Body run inside insertAllIfNew's transaction. It calls the superclass implementation by name;
   * calling this class's insertAllIfNew instead would open another withTransaction and recurse
   * without end.
   */
  private Object insertInTransactionBody(final List<? extends AccountTransaction> entities,
      final Continuation<? super Unit> continuation) {
    return super.insertAllIfNew(entities, continuation);
  }

  /**
   * Blocking insert of one entity. insertAndReturnId gives the new row id, or -1 when INSERT OR
   * IGNORE skipped the entity because it conflicted with a stored row.
   */
  @Override
  public long insert(final AccountTransaction transaction) {
    // Throws IllegalStateException on the main thread unless the database was built to allow
    // main-thread queries; update, lookupIds and insertAll begin with the same check.
    this.db.assertNotMainThread();
    // If the insert throws, setTransactionSuccessful is never reached and endTransaction in the
    // finally block rolls the work back instead of committing it.
    this.db.beginTransaction();
    try {
      final long _result = this.insertAdapter.insertAndReturnId(transaction);
      // Success is marked only after the insert returned; the id is handed back once
      // endTransaction has committed.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Suspending update of one entity. CoroutinesRoom.execute with inTransaction true runs the
   * Callable on Room's transaction executor and resumes the continuation with Unit when it
   * finishes. The changed-row count is discarded, so updating an id that does not exist completes
   * without any signal.
   */
  @Override
  public Object updateSuspend(final AccountTransaction entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          updateAdapter.handle(entity);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking counterpart of updateSuspend, running the same single-row UPDATE in its own
   * transaction.
   */
  @Override
  public void update(final AccountTransaction transaction) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // handle's changed-row count is dropped, so a match of zero rows is not reported.
      this.updateAdapter.handle(transaction);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Inserts every entity through the INSERT OR IGNORE adapter in one transaction and returns one
   * id per input, in input order. For three entities where the second conflicts with a stored row
   * the result looks like [r1, -1, r3]; an empty input gives an empty list.
   */
  @Override
  public List<Long> lookupIds(final List<? extends AccountTransaction> transactions) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // insertAndReturnIdsList runs the statement once per element. An exception part-way leaves
      // the transaction unmarked, so the earlier inserts of the same call are rolled back too.
      final List<Long> _result = this.insertAdapter.insertAndReturnIdsList(transactions);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Suspending batch insert with the same result as lookupIds: one row id or -1 per entity, in
   * input order, with all rows committed or none.
   */
  @Override
  public Object insertAllAndGetIds(final List<? extends AccountTransaction> entities,
      final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Runs the insert once per element; an exception leaves the transaction unmarked, so the
          // whole batch is undone.
          final List<Long> _result = insertAdapter.insertAndReturnIdsList(entities);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Suspending batch that applies the UPDATE OR ABORT adapter to each entity in one transaction.
   * An entity whose transactionId matches no stored row changes nothing, since an UPDATE statement
   * never adds rows.
   */
  @Override
  public Object insertItems(final List<? extends AccountTransaction> transactions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // handleMultiple loops over the list, executes the bound statement for each element and
          // returns the total changed-row count, which this method discards.
          updateAdapter.handleMultiple(transactions);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Opens a transaction with RoomDatabaseKt.withTransaction, which suspends, runs the block with
   * its own continuation and commits only if the block finishes without throwing; the work inside
   * is the superclass implementation reached through insertInTransactionBody.
   */
  @Override
  public Object insertAllIfNew(final List<? extends AccountTransaction> obj,
      final Continuation<? super Unit> continuation) {
    // The lambda receives the continuation that withTransaction creates for the block; the
    // caller's continuation is passed separately as the last argument.
    return RoomDatabaseKt.withTransaction(db, (__cont) -> insertInTransactionBody(obj, __cont),
        continuation);
  }

  /**
   * Blocking batch that, like insertItems, runs the UPDATE adapter over each entity in one
   * transaction; an entity with no stored row of the same transactionId leaves the table
   * unchanged.
   */
  @Override
  public void insertAll(final List<? extends AccountTransaction> data) {
    this.db.assertNotMainThread();
    this.db.beginTransaction();
    try {
      // An OR ABORT failure on one element propagates out before setTransactionSuccessful, rolling
      // back the updates already applied to earlier elements.
      this.updateAdapter.handleMultiple(data);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Suspending delete of every row in the table, run through the transaction executor.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to deleteAllStatement even when beginTransaction or the DELETE throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of removed rows; it is ignored, so clearing
            // an empty table completes the same way.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Suspending delete that binds raceNumber into deleteBeforeStatement and removes every row whose
   * transactionDate is below that value: with 500, rows at 499 go and rows at 500 remain.
   */
  @Override
  public Object deleteForRace(final long raceNumber, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteBeforeStatement.acquire();
        int _argIndex = 1;
        // Index 1 is the statement's only placeholder; it is bound again on each call before the
        // DELETE runs.
        _stmt.bindLong(_argIndex, raceNumber);
        try {
          db.beginTransaction();
          try {
            // The removed-row count is discarded here too.
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteBeforeStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Suspending delete through deleteTodaysStatement, removing only rows whose transactionType is
   * wager and whose isTodaysTransactions is 1; every other row stays.
   */
  @Override
  public Object clearAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Same acquire and release frame as deleteAll, with the statement returned in the outer
        // finally.
        final SupportSQLiteStatement _stmt = deleteTodaysStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteTodaysStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Paging source over every row whose transactionDate is at or before the given value. The query
   * is acquired and bound once here; LimitOffsetPagingSource runs it with LIMIT and OFFSET for
   * each page load and invalidates itself when the AccountTransaction table changes, after which
   * the pager needs a fresh source from this method.
   */
  @Override
  public PagingSource<Integer, AccountTransaction> pagedByRace(final long date) {
    // Sort keys apply in order: pending rows first, then today's rows, then newest date. A pending
    // row dated 5 comes before a non-pending row dated 9, and among two pending rows flagged today
    // the one dated 9 comes first. The bound is inclusive: a row whose transactionDate equals date
    // is returned.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionDate <= ? ORDER BY pending DESC, isTodaysTransactions DESC, transactionDate DESC";
    // RoomSQLiteQuery.acquire takes a query object from Room's pool, sized for one argument; from
    // here the paging source owns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cut-off stays fixed at index 1 for the life of this source; a different cut-off needs a
    // new call.
    _statement.bindLong(_argIndex, date);
    // The table name given here is the one observed for changes; the integer page key is the row
    // offset into the ordered result.
    return new LimitOffsetPagingSource<AccountTransaction>(_statement, db, "AccountTransaction") {
      @Override
      @NonNull
      protected List<AccountTransaction> convertRows(@NonNull final Cursor cursor) {
        // Column positions are looked up by name once per page, not per row. getColumnIndexOrThrow
        // throws when a column is absent from the result, so a table lacking any of these 41
        // columns fails on the first load.
        final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "transactionType");
        final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionType");
        final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionId");
        final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(cursor, "atabCode");
        final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(cursor, "wagerAmount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
        final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(cursor, "isTodaysTransactions");
        final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
        final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
        final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(cursor, "dateFetched");
        final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(cursor, "runners");
        final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(cursor, "displayRunners");
        final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(cursor, "betType");
        final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
        final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(cursor, "trackType");
        final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(cursor, "trackName");
        final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(cursor, "wagerTotal");
        final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(cursor, "refundAmount");
        final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(cursor, "payout");
        final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(cursor, "frozenWager");
        final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "nextPage");
        final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(cursor, "futureWager");
        final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "payoutTrackBrisCode");
        final int _cursorIndexOfPayoutRaceDate = CursorUtil.getColumnIndexOrThrow(cursor, "payoutRaceDate");
        final int _cursorIndexOfPayoutRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "payoutRaceNumber");
        final int _cursorIndexOfPayoutTrackAtabCode = CursorUtil.getColumnIndexOrThrow(cursor, "payoutTrackAtabCode");
        final int _cursorIndexOfCancelAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "cancelAllowed");
        final int _cursorIndexOfIsBetShare = CursorUtil.getColumnIndexOrThrow(cursor, "isBetShare");
        final int _cursorIndexOfBetShareId = CursorUtil.getColumnIndexOrThrow(cursor, "betShareId");
        final int _cursorIndexOfIsCaptain = CursorUtil.getColumnIndexOrThrow(cursor, "isCaptain");
        final int _cursorIndexOfParticipantCost = CursorUtil.getColumnIndexOrThrow(cursor, "participantCost");
        final int _cursorIndexOfPricePerShare = CursorUtil.getColumnIndexOrThrow(cursor, "pricePerShare");
        final int _cursorIndexOfBetShareCost = CursorUtil.getColumnIndexOrThrow(cursor, "betShareCost");
        final int _cursorIndexOfParticipantShares = CursorUtil.getColumnIndexOrThrow(cursor, "participantShares");
        final int _cursorIndexOfBetShareNumberOfShares = CursorUtil.getColumnIndexOrThrow(cursor, "betShareNumberOfShares");
        // The row count of the page sets the list's initial capacity, so no resize is needed; an
        // empty page gives an empty list.
        final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(cursor.getCount());
        // The cursor starts before its first row; each moveToNext advances one row and returns
        // false after the last.
        while(cursor.moveToNext()) {
          final AccountTransaction _item;
          final String _tmpTransactionId;
          // Text columns are read only after an isNull check, so SQL NULL becomes Java null; every
          // nullable string below follows the same pattern.
          if (cursor.isNull(_cursorIndexOfTransactionId)) {
            _tmpTransactionId = null;
          } else {
            _tmpTransactionId = cursor.getString(_cursorIndexOfTransactionId);
          }
          final String _tmpTransactionType;
          if (cursor.isNull(_cursorIndexOfTransactionType)) {
            _tmpTransactionType = null;
          } else {
            _tmpTransactionType = cursor.getString(_cursorIndexOfTransactionType);
          }
          final String _tmpServerTransactionType;
          if (cursor.isNull(_cursorIndexOfServerTransactionType)) {
            _tmpServerTransactionType = null;
          } else {
            _tmpServerTransactionType = cursor.getString(_cursorIndexOfServerTransactionType);
          }
          final String _tmpServerTransactionId;
          if (cursor.isNull(_cursorIndexOfServerTransactionId)) {
            _tmpServerTransactionId = null;
          } else {
            _tmpServerTransactionId = cursor.getString(_cursorIndexOfServerTransactionId);
          }
          final String _tmpAtabCode;
          if (cursor.isNull(_cursorIndexOfAtabCode)) {
            _tmpAtabCode = null;
          } else {
            _tmpAtabCode = cursor.getString(_cursorIndexOfAtabCode);
          }
          // raceNumber is read with getInt only when the column is not NULL, so a missing race
          // number stays null instead of becoming 0.
          final Integer _tmpRaceNumber;
          if (cursor.isNull(_cursorIndexOfRaceNumber)) {
            _tmpRaceNumber = null;
          } else {
            _tmpRaceNumber = cursor.getInt(_cursorIndexOfRaceNumber);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpSubTitle;
          if (cursor.isNull(_cursorIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = cursor.getString(_cursorIndexOfSubTitle);
          }
          // Money columns are read as raw text first and then parsed; a NULL column hands null to
          // BigDecimalConverter.parse, and that converter decides what the entity gets.
          final BigDecimal _tmpAmount;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAmount);
          }
          _tmpAmount = BigDecimalConverter.parse(_tmp_1);
          final BigDecimal _tmpWagerAmount;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfWagerAmount)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfWagerAmount);
          }
          _tmpWagerAmount = BigDecimalConverter.parse(_tmp_2);
          final String _tmpStatus;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = cursor.getString(_cursorIndexOfStatus);
          }
          // Boolean columns come back through a non-zero test: 1 reads as true and 0 as false, and
          // any other non-zero value would also read as true. pending has no NULL branch because
          // writes always store 1 or 0.
          final boolean _tmpPending;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfPending);
          _tmpPending = _tmp_3 != 0;
          final boolean _tmpIsTodaysTransactions;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsTodaysTransactions);
          _tmpIsTodaysTransactions = _tmp_4 != 0;
          // transactionDate and dateFetched are primitive longs read without a null check,
          // matching the write side, which always binds them.
          final long _tmpTransactionDate;
          _tmpTransactionDate = cursor.getLong(_cursorIndexOfTransactionDate);
          final String _tmpEventDate;
          if (cursor.isNull(_cursorIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = cursor.getString(_cursorIndexOfEventDate);
          }
          final long _tmpDateFetched;
          _tmpDateFetched = cursor.getLong(_cursorIndexOfDateFetched);
          final String _tmpRunners;
          if (cursor.isNull(_cursorIndexOfRunners)) {
            _tmpRunners = null;
          } else {
            _tmpRunners = cursor.getString(_cursorIndexOfRunners);
          }
          final String _tmpDisplayRunners;
          if (cursor.isNull(_cursorIndexOfDisplayRunners)) {
            _tmpDisplayRunners = null;
          } else {
            _tmpDisplayRunners = cursor.getString(_cursorIndexOfDisplayRunners);
          }
          // The stored bet-type code is turned back into a BetTypes value by
          // BetTypeConverter.fromCode, with NULL passed through as null.
          final BetTypes _tmpBetType;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfBetType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfBetType);
          }
          _tmpBetType = BetTypeConverter.fromCode(_tmp_5);
          final String _tmpBrisCode;
          if (cursor.isNull(_cursorIndexOfBrisCode)) {
            _tmpBrisCode = null;
          } else {
            _tmpBrisCode = cursor.getString(_cursorIndexOfBrisCode);
          }
          // trackType is read as a plain int and mapped by TrackTypeConverter.fromValue; there is
          // no isNull test because writes always store a number.
          final TrackType _tmpTrackType;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfTrackType);
          _tmpTrackType = TrackTypeConverter.fromValue(_tmp_6);
          final String _tmpTrackName;
          if (cursor.isNull(_cursorIndexOfTrackName)) {
            _tmpTrackName = null;
          } else {
            _tmpTrackName = cursor.getString(_cursorIndexOfTrackName);
          }
          final BigDecimal _tmpWagerTotal;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfWagerTotal)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfWagerTotal);
          }
          _tmpWagerTotal = BigDecimalConverter.parse(_tmp_7);
          final BigDecimal _tmpRefundAmount;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfRefundAmount)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfRefundAmount);
          }
          _tmpRefundAmount = BigDecimalConverter.parse(_tmp_8);
          final BigDecimal _tmpPayout;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfPayout)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfPayout);
          }
          _tmpPayout = BigDecimalConverter.parse(_tmp_9);
          final boolean _tmpFrozenWager;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfFrozenWager);
          _tmpFrozenWager = _tmp_10 != 0;
          final Integer _tmpNextPage;
          if (cursor.isNull(_cursorIndexOfNextPage)) {
            _tmpNextPage = null;
          } else {
            _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
          }
          final boolean _tmpFutureWager;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfFutureWager);
          _tmpFutureWager = _tmp_11 != 0;
          final String _tmpPayoutTrackBrisCode;
          if (cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
            _tmpPayoutTrackBrisCode = null;
          } else {
            _tmpPayoutTrackBrisCode = cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
          }
          final String _tmpPayoutRaceDate;
          if (cursor.isNull(_cursorIndexOfPayoutRaceDate)) {
            _tmpPayoutRaceDate = null;
          } else {
            _tmpPayoutRaceDate = cursor.getString(_cursorIndexOfPayoutRaceDate);
          }
          final Integer _tmpPayoutRaceNumber;
          if (cursor.isNull(_cursorIndexOfPayoutRaceNumber)) {
            _tmpPayoutRaceNumber = null;
          } else {
            _tmpPayoutRaceNumber = cursor.getInt(_cursorIndexOfPayoutRaceNumber);
          }
          final String _tmpPayoutTrackAtabCode;
          if (cursor.isNull(_cursorIndexOfPayoutTrackAtabCode)) {
            _tmpPayoutTrackAtabCode = null;
          } else {
            _tmpPayoutTrackAtabCode = cursor.getString(_cursorIndexOfPayoutTrackAtabCode);
          }
          // Reverses the three-state encoding of cancelAllowed: NULL gives null, 0 gives false and
          // any other integer gives true. Reading through a boxed Integer first keeps NULL from
          // collapsing to false.
          final Boolean _tmpCancelAllowed;
          final Integer _tmp_12;
          if (cursor.isNull(_cursorIndexOfCancelAllowed)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getInt(_cursorIndexOfCancelAllowed);
          }
          if (_tmp_12 == null) {
            _tmpCancelAllowed = null;
          } else {
            _tmpCancelAllowed = _tmp_12 != 0;
          }
          final boolean _tmpIsBetShare;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(_cursorIndexOfIsBetShare);
          _tmpIsBetShare = _tmp_13 != 0;
          final String _tmpBetShareId;
          if (cursor.isNull(_cursorIndexOfBetShareId)) {
            _tmpBetShareId = null;
          } else {
            _tmpBetShareId = cursor.getString(_cursorIndexOfBetShareId);
          }
          final boolean _tmpIsCaptain;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfIsCaptain);
          _tmpIsCaptain = _tmp_14 != 0;
          final BigDecimal _tmpParticipantCost;
          final String _tmp_15;
          if (cursor.isNull(_cursorIndexOfParticipantCost)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getString(_cursorIndexOfParticipantCost);
          }
          _tmpParticipantCost = BigDecimalConverter.parse(_tmp_15);
          final BigDecimal _tmpPricePerShare;
          final String _tmp_16;
          if (cursor.isNull(_cursorIndexOfPricePerShare)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = cursor.getString(_cursorIndexOfPricePerShare);
          }
          _tmpPricePerShare = BigDecimalConverter.parse(_tmp_16);
          final BigDecimal _tmpBetShareCost;
          final String _tmp_17;
          if (cursor.isNull(_cursorIndexOfBetShareCost)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getString(_cursorIndexOfBetShareCost);
          }
          _tmpBetShareCost = BigDecimalConverter.parse(_tmp_17);
          final String _tmpParticipantShares;
          if (cursor.isNull(_cursorIndexOfParticipantShares)) {
            _tmpParticipantShares = null;
          } else {
            _tmpParticipantShares = cursor.getString(_cursorIndexOfParticipantShares);
          }
          final String _tmpBetShareNumberOfShares;
          if (cursor.isNull(_cursorIndexOfBetShareNumberOfShares)) {
            _tmpBetShareNumberOfShares = null;
          } else {
            _tmpBetShareNumberOfShares = cursor.getString(_cursorIndexOfBetShareNumberOfShares);
          }
          // Arguments follow the constructor's parameter order, which matches the insert's column
          // order; swapping two arguments of the same type, such as title and subTitle, would
          // still compile and mix up the fields.
          _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode,_tmpPayoutRaceDate,_tmpPayoutRaceNumber,_tmpPayoutTrackAtabCode,_tmpCancelAllowed,_tmpIsBetShare,_tmpBetShareId,_tmpIsCaptain,_tmpParticipantCost,_tmpPricePerShare,_tmpBetShareCost,_tmpParticipantShares,_tmpBetShareNumberOfShares);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Paging source over rows whose transactionDate lies from start, inclusive, to end, exclusive.
   * With start 100 and end 200 a row at 100 is returned and one at 200 is not, so adjacent ranges
   * such as 100 to 200 and 200 to 300 never share a row.
   */
  @Override
  public PagingSource<Integer, AccountTransaction> pagedByRaceRange(final long start,
      final long end) {
    // The first two sort keys are swapped relative to pagedByRace: today's rows come first, then
    // pending ones, then newest date. A non-pending row flagged today therefore comes before a
    // pending row not flagged today.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionDate >= ? AND transactionDate < ? ORDER BY isTodaysTransactions DESC, pending DESC, transactionDate DESC";
    // Sized for two arguments, with start at index 1 and end at index 2. When start is not below
    // end, no transactionDate can satisfy both comparisons and every page is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    // Same invalidation as pagedByRace: any write to the table invalidates this source, and the
    // pager must request a new one.
    return new LimitOffsetPagingSource<AccountTransaction>(_statement, db, "AccountTransaction") {
      @Override
      @NonNull
      protected List<AccountTransaction> convertRows(@NonNull final Cursor cursor) {
        // Column indices are resolved on each page load; a result lacking any listed column throws
        // IllegalArgumentException before any row is read.
        final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
        final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "transactionType");
        final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionType");
        final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(cursor, "serverTransactionId");
        final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(cursor, "atabCode");
        final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "raceNumber");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(cursor, "subTitle");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(cursor, "wagerAmount");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(cursor, "pending");
        final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(cursor, "isTodaysTransactions");
        final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
        final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(cursor, "eventDate");
        final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(cursor, "dateFetched");
        final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(cursor, "runners");
        final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(cursor, "displayRunners");
        final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(cursor, "betType");
        final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "brisCode");
        final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(cursor, "trackType");
        final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(cursor, "trackName");
        final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(cursor, "wagerTotal");
        final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(cursor, "refundAmount");
        final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(cursor, "payout");
        final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(cursor, "frozenWager");
        final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(cursor, "nextPage");
        final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(cursor, "futureWager");
        final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(cursor, "payoutTrackBrisCode");
        final int _cursorIndexOfPayoutRaceDate = CursorUtil.getColumnIndexOrThrow(cursor, "payoutRaceDate");
        final int _cursorIndexOfPayoutRaceNumber = CursorUtil.getColumnIndexOrThrow(cursor, "payoutRaceNumber");
        final int _cursorIndexOfPayoutTrackAtabCode = CursorUtil.getColumnIndexOrThrow(cursor, "payoutTrackAtabCode");
        final int _cursorIndexOfCancelAllowed = CursorUtil.getColumnIndexOrThrow(cursor, "cancelAllowed");
        final int _cursorIndexOfIsBetShare = CursorUtil.getColumnIndexOrThrow(cursor, "isBetShare");
        final int _cursorIndexOfBetShareId = CursorUtil.getColumnIndexOrThrow(cursor, "betShareId");
        final int _cursorIndexOfIsCaptain = CursorUtil.getColumnIndexOrThrow(cursor, "isCaptain");
        final int _cursorIndexOfParticipantCost = CursorUtil.getColumnIndexOrThrow(cursor, "participantCost");
        final int _cursorIndexOfPricePerShare = CursorUtil.getColumnIndexOrThrow(cursor, "pricePerShare");
        final int _cursorIndexOfBetShareCost = CursorUtil.getColumnIndexOrThrow(cursor, "betShareCost");
        final int _cursorIndexOfParticipantShares = CursorUtil.getColumnIndexOrThrow(cursor, "participantShares");
        final int _cursorIndexOfBetShareNumberOfShares = CursorUtil.getColumnIndexOrThrow(cursor, "betShareNumberOfShares");
        // An offset past the last row gives an empty cursor and so an empty list.
        final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(cursor.getCount());
        while(cursor.moveToNext()) {
          final AccountTransaction _item;
          final String _tmpTransactionId;
          if (cursor.isNull(_cursorIndexOfTransactionId)) {
            _tmpTransactionId = null;
          } else {
            _tmpTransactionId = cursor.getString(_cursorIndexOfTransactionId);
          }
          final String _tmpTransactionType;
          if (cursor.isNull(_cursorIndexOfTransactionType)) {
            _tmpTransactionType = null;
          } else {
            _tmpTransactionType = cursor.getString(_cursorIndexOfTransactionType);
          }
          final String _tmpServerTransactionType;
          if (cursor.isNull(_cursorIndexOfServerTransactionType)) {
            _tmpServerTransactionType = null;
          } else {
            _tmpServerTransactionType = cursor.getString(_cursorIndexOfServerTransactionType);
          }
          final String _tmpServerTransactionId;
          if (cursor.isNull(_cursorIndexOfServerTransactionId)) {
            _tmpServerTransactionId = null;
          } else {
            _tmpServerTransactionId = cursor.getString(_cursorIndexOfServerTransactionId);
          }
          final String _tmpAtabCode;
          if (cursor.isNull(_cursorIndexOfAtabCode)) {
            _tmpAtabCode = null;
          } else {
            _tmpAtabCode = cursor.getString(_cursorIndexOfAtabCode);
          }
          // Boxed race numbers keep NULL apart from 0; payoutRaceNumber and nextPage below follow
          // the same rule.
          final Integer _tmpRaceNumber;
          if (cursor.isNull(_cursorIndexOfRaceNumber)) {
            _tmpRaceNumber = null;
          } else {
            _tmpRaceNumber = cursor.getInt(_cursorIndexOfRaceNumber);
          }
          final String _tmpTitle;
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpSubTitle;
          if (cursor.isNull(_cursorIndexOfSubTitle)) {
            _tmpSubTitle = null;
          } else {
            _tmpSubTitle = cursor.getString(_cursorIndexOfSubTitle);
          }
          // amount and wagerAmount go through a temporary string so that the isNull check happens
          // before parsing; BigDecimalConverter.parse receives either the stored text or null.
          final BigDecimal _tmpAmount;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfAmount);
          }
          _tmpAmount = BigDecimalConverter.parse(_tmp_1);
          final BigDecimal _tmpWagerAmount;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfWagerAmount)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfWagerAmount);
          }
          _tmpWagerAmount = BigDecimalConverter.parse(_tmp_2);
          final String _tmpStatus;
          if (cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = cursor.getString(_cursorIndexOfStatus);
          }
          // pending and isTodaysTransactions are the flags this query sorts on; they are mapped
          // back with a non-zero test, so 1 reads as true.
          final boolean _tmpPending;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfPending);
          _tmpPending = _tmp_3 != 0;
          final boolean _tmpIsTodaysTransactions;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfIsTodaysTransactions);
          _tmpIsTodaysTransactions = _tmp_4 != 0;
          final long _tmpTransactionDate;
          _tmpTransactionDate = cursor.getLong(_cursorIndexOfTransactionDate);
          final String _tmpEventDate;
          if (cursor.isNull(_cursorIndexOfEventDate)) {
            _tmpEventDate = null;
          } else {
            _tmpEventDate = cursor.getString(_cursorIndexOfEventDate);
          }
          final long _tmpDateFetched;
          _tmpDateFetched = cursor.getLong(_cursorIndexOfDateFetched);
          final String _tmpRunners;
          if (cursor.isNull(_cursorIndexOfRunners)) {
            _tmpRunners = null;
          } else {
            _tmpRunners = cursor.getString(_cursorIndexOfRunners);
          }
          final String _tmpDisplayRunners;
          if (cursor.isNull(_cursorIndexOfDisplayRunners)) {
            _tmpDisplayRunners = null;
          } else {
            _tmpDisplayRunners = cursor.getString(_cursorIndexOfDisplayRunners);
          }
          final BetTypes _tmpBetType;
          final String _tmp_5;
          if (cursor.isNull(_cursorIndexOfBetType)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getString(_cursorIndexOfBetType);
          }
          _tmpBetType = BetTypeConverter.fromCode(_tmp_5);
          final String _tmpBrisCode;
          if (cursor.isNull(_cursorIndexOfBrisCode)) {
            _tmpBrisCode = null;
          } else {
            _tmpBrisCode = cursor.getString(_cursorIndexOfBrisCode);
          }
          // trackType is read as an int and mapped through TrackTypeConverter.fromValue, the
          // reverse of the toValue call made on write.
          final TrackType _tmpTrackType;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(_cursorIndexOfTrackType);
          _tmpTrackType = TrackTypeConverter.fromValue(_tmp_6);
          final String _tmpTrackName;
          if (cursor.isNull(_cursorIndexOfTrackName)) {
            _tmpTrackName = null;
          } else {
            _tmpTrackName = cursor.getString(_cursorIndexOfTrackName);
          }
          final BigDecimal _tmpWagerTotal;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfWagerTotal)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfWagerTotal);
          }
          _tmpWagerTotal = BigDecimalConverter.parse(_tmp_7);
          final BigDecimal _tmpRefundAmount;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfRefundAmount)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfRefundAmount);
          }
          _tmpRefundAmount = BigDecimalConverter.parse(_tmp_8);
          final BigDecimal _tmpPayout;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfPayout)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfPayout);
          }
          _tmpPayout = BigDecimalConverter.parse(_tmp_9);
          final boolean _tmpFrozenWager;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(_cursorIndexOfFrozenWager);
          _tmpFrozenWager = _tmp_10 != 0;
          final Integer _tmpNextPage;
          if (cursor.isNull(_cursorIndexOfNextPage)) {
            _tmpNextPage = null;
          } else {
            _tmpNextPage = cursor.getInt(_cursorIndexOfNextPage);
          }
          final boolean _tmpFutureWager;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(_cursorIndexOfFutureWager);
          _tmpFutureWager = _tmp_11 != 0;
          final String _tmpPayoutTrackBrisCode;
          if (cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
            _tmpPayoutTrackBrisCode = null;
          } else {
            _tmpPayoutTrackBrisCode = cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
          }
          final String _tmpPayoutRaceDate;
          if (cursor.isNull(_cursorIndexOfPayoutRaceDate)) {
            _tmpPayoutRaceDate = null;
          } else {
            _tmpPayoutRaceDate = cursor.getString(_cursorIndexOfPayoutRaceDate);
          }
          final Integer _tmpPayoutRaceNumber;
          if (cursor.isNull(_cursorIndexOfPayoutRaceNumber)) {
            _tmpPayoutRaceNumber = null;
          } else {
            _tmpPayoutRaceNumber = cursor.getInt(_cursorIndexOfPayoutRaceNumber);
          }
          final String _tmpPayoutTrackAtabCode;
          if (cursor.isNull(_cursorIndexOfPayoutTrackAtabCode)) {
            _tmpPayoutTrackAtabCode = null;
          } else {
            _tmpPayoutTrackAtabCode = cursor.getString(_cursorIndexOfPayoutTrackAtabCode);
          }
          // cancelAllowed is read into a nullable Integer before becoming a Boolean, so NULL, 0
          // and 1 map to null, false and true.
          final Boolean _tmpCancelAllowed;
          final Integer _tmp_12;
          if (cursor.isNull(_cursorIndexOfCancelAllowed)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = cursor.getInt(_cursorIndexOfCancelAllowed);
          }
          if (_tmp_12 == null) {
            _tmpCancelAllowed = null;
          } else {
            _tmpCancelAllowed = _tmp_12 != 0;
          }
          final boolean _tmpIsBetShare;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(_cursorIndexOfIsBetShare);
          _tmpIsBetShare = _tmp_13 != 0;
          final String _tmpBetShareId;
          if (cursor.isNull(_cursorIndexOfBetShareId)) {
            _tmpBetShareId = null;
          } else {
            _tmpBetShareId = cursor.getString(_cursorIndexOfBetShareId);
          }
          final boolean _tmpIsCaptain;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(_cursorIndexOfIsCaptain);
          _tmpIsCaptain = _tmp_14 != 0;
          final BigDecimal _tmpParticipantCost;
          final String _tmp_15;
          if (cursor.isNull(_cursorIndexOfParticipantCost)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = cursor.getString(_cursorIndexOfParticipantCost);
          }
          _tmpParticipantCost = BigDecimalConverter.parse(_tmp_15);
          final BigDecimal _tmpPricePerShare;
          final String _tmp_16;
          if (cursor.isNull(_cursorIndexOfPricePerShare)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = cursor.getString(_cursorIndexOfPricePerShare);
          }
          _tmpPricePerShare = BigDecimalConverter.parse(_tmp_16);
          final BigDecimal _tmpBetShareCost;
          final String _tmp_17;
          if (cursor.isNull(_cursorIndexOfBetShareCost)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = cursor.getString(_cursorIndexOfBetShareCost);
          }
          _tmpBetShareCost = BigDecimalConverter.parse(_tmp_17);
          final String _tmpParticipantShares;
          if (cursor.isNull(_cursorIndexOfParticipantShares)) {
            _tmpParticipantShares = null;
          } else {
            _tmpParticipantShares = cursor.getString(_cursorIndexOfParticipantShares);
          }
          final String _tmpBetShareNumberOfShares;
          if (cursor.isNull(_cursorIndexOfBetShareNumberOfShares)) {
            _tmpBetShareNumberOfShares = null;
          } else {
            _tmpBetShareNumberOfShares = cursor.getString(_cursorIndexOfBetShareNumberOfShares);
          }
          // One object is built per row and appended in cursor order, so the page keeps the
          // query's ORDER BY.
          _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode,_tmpPayoutRaceDate,_tmpPayoutRaceNumber,_tmpPayoutTrackAtabCode,_tmpCancelAllowed,_tmpIsBetShare,_tmpBetShareId,_tmpIsCaptain,_tmpParticipantCost,_tmpPricePerShare,_tmpBetShareCost,_tmpParticipantShares,_tmpBetShareNumberOfShares);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Observable read of a single row: the newest row with frozenWager = 1, or null when there is
   * none. The Flow emits on collection and again after each write to the AccountTransaction table,
   * even one that touched no frozen rows, so collectors may receive the same value more than once.
   */
  @Override
  public Flow<AccountTransaction> getAllPaged() {
    // Only frozenWager = 1 rows qualify, newest transactionDate first. Rows sharing the newest
    // date come back in an order SQLite does not fix, so which of them is chosen is not
    // determined.
    final String _sql = "SELECT * FROM AccountTransaction WHERE frozenWager = 1 ORDER BY transactionDate DESC";
    // No placeholders, so the pooled query is acquired with zero arguments and reused unchanged
    // for every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow with inTransaction false runs the Callable outside a transaction each time; the
    // table array lists the tables whose changes trigger a new query.
    return CoroutinesRoom.createFlow(db, false, new String[]{"AccountTransaction"}, new Callable<AccountTransaction>() {
      @Override
      public AccountTransaction call() throws Exception {
        // DBUtil.query with maybeCopy false and no cancellation signal returns the cursor
        // directly; it is closed in the finally block below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          final int _cursorIndexOfPayoutRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRaceDate");
          final int _cursorIndexOfPayoutRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRaceNumber");
          final int _cursorIndexOfPayoutTrackAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackAtabCode");
          final int _cursorIndexOfCancelAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAllowed");
          final int _cursorIndexOfIsBetShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetShare");
          final int _cursorIndexOfBetShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareId");
          final int _cursorIndexOfIsCaptain = CursorUtil.getColumnIndexOrThrow(_cursor, "isCaptain");
          final int _cursorIndexOfParticipantCost = CursorUtil.getColumnIndexOrThrow(_cursor, "participantCost");
          final int _cursorIndexOfPricePerShare = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerShare");
          final int _cursorIndexOfBetShareCost = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareCost");
          final int _cursorIndexOfParticipantShares = CursorUtil.getColumnIndexOrThrow(_cursor, "participantShares");
          final int _cursorIndexOfBetShareNumberOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareNumberOfShares");
          final AccountTransaction _result;
          // Only the first row is mapped; moveToFirst returns false on an empty result, which
          // leads to the null branch.
          if (_cursor.moveToFirst()) {
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // pending and isTodaysTransactions are filled in for the entity even though this query
            // neither filters nor sorts on them.
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            final String _tmpPayoutRaceDate;
            if (_cursor.isNull(_cursorIndexOfPayoutRaceDate)) {
              _tmpPayoutRaceDate = null;
            } else {
              _tmpPayoutRaceDate = _cursor.getString(_cursorIndexOfPayoutRaceDate);
            }
            final Integer _tmpPayoutRaceNumber;
            if (_cursor.isNull(_cursorIndexOfPayoutRaceNumber)) {
              _tmpPayoutRaceNumber = null;
            } else {
              _tmpPayoutRaceNumber = _cursor.getInt(_cursorIndexOfPayoutRaceNumber);
            }
            final String _tmpPayoutTrackAtabCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackAtabCode)) {
              _tmpPayoutTrackAtabCode = null;
            } else {
              _tmpPayoutTrackAtabCode = _cursor.getString(_cursorIndexOfPayoutTrackAtabCode);
            }
            // Same three-state mapping of cancelAllowed as in the paging readers: NULL, 0 and
            // non-zero give null, false and true.
            final Boolean _tmpCancelAllowed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCancelAllowed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCancelAllowed);
            }
            if (_tmp_11 == null) {
              _tmpCancelAllowed = null;
            } else {
              _tmpCancelAllowed = _tmp_11 != 0;
            }
            final boolean _tmpIsBetShare;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsBetShare);
            _tmpIsBetShare = _tmp_12 != 0;
            final String _tmpBetShareId;
            if (_cursor.isNull(_cursorIndexOfBetShareId)) {
              _tmpBetShareId = null;
            } else {
              _tmpBetShareId = _cursor.getString(_cursorIndexOfBetShareId);
            }
            final boolean _tmpIsCaptain;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsCaptain);
            _tmpIsCaptain = _tmp_13 != 0;
            final BigDecimal _tmpParticipantCost;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfParticipantCost)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfParticipantCost);
            }
            _tmpParticipantCost = BigDecimalConverter.parse(_tmp_14);
            final BigDecimal _tmpPricePerShare;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPricePerShare)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPricePerShare);
            }
            _tmpPricePerShare = BigDecimalConverter.parse(_tmp_15);
            final BigDecimal _tmpBetShareCost;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfBetShareCost)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfBetShareCost);
            }
            _tmpBetShareCost = BigDecimalConverter.parse(_tmp_16);
            final String _tmpParticipantShares;
            if (_cursor.isNull(_cursorIndexOfParticipantShares)) {
              _tmpParticipantShares = null;
            } else {
              _tmpParticipantShares = _cursor.getString(_cursorIndexOfParticipantShares);
            }
            final String _tmpBetShareNumberOfShares;
            if (_cursor.isNull(_cursorIndexOfBetShareNumberOfShares)) {
              _tmpBetShareNumberOfShares = null;
            } else {
              _tmpBetShareNumberOfShares = _cursor.getString(_cursorIndexOfBetShareNumberOfShares);
            }
            _result = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode,_tmpPayoutRaceDate,_tmpPayoutRaceNumber,_tmpPayoutTrackAtabCode,_tmpCancelAllowed,_tmpIsBetShare,_tmpBetShareId,_tmpIsCaptain,_tmpParticipantCost,_tmpPricePerShare,_tmpBetShareCost,_tmpParticipantShares,_tmpBetShareNumberOfShares);
          } else {
            // With no frozen rows the Callable returns null, so the Flow emits null instead of
            // skipping the emission.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a converter or getColumnIndexOrThrow
          // throws.
          _cursor.close();
        }
      }

      // Every run of this Callable reuses the same query object, so it cannot be released after
      // one call; it goes back to the pool only when the Callable is garbage-collected and
      // finalize runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of wager rows with pending = 1 and isTodaysTransactions = 1, newest first; it
   * runs again after every write to the table and emits an empty list when nothing matches.
   */
  @Override
  public Flow<List<AccountTransaction>> getAllList() {
    // All three filters must hold: a wager with pending 1 but isTodaysTransactions 0 is excluded,
    // as is any row whose transactionType differs from the exact text wager.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionType = 'wager' AND pending = 1 AND isTodaysTransactions = 1 ORDER BY transactionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(db, false, new String[]{"AccountTransaction"}, new Callable<List<AccountTransaction>>() {
      @Override
      @NonNull
      public List<AccountTransaction> call() throws Exception {
        // A new cursor is opened for each emission and closed in the finally block.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          final int _cursorIndexOfPayoutRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRaceDate");
          final int _cursorIndexOfPayoutRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRaceNumber");
          final int _cursorIndexOfPayoutTrackAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackAtabCode");
          final int _cursorIndexOfCancelAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAllowed");
          final int _cursorIndexOfIsBetShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetShare");
          final int _cursorIndexOfBetShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareId");
          final int _cursorIndexOfIsCaptain = CursorUtil.getColumnIndexOrThrow(_cursor, "isCaptain");
          final int _cursorIndexOfParticipantCost = CursorUtil.getColumnIndexOrThrow(_cursor, "participantCost");
          final int _cursorIndexOfPricePerShare = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerShare");
          final int _cursorIndexOfBetShareCost = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareCost");
          final int _cursorIndexOfParticipantShares = CursorUtil.getColumnIndexOrThrow(_cursor, "participantShares");
          final int _cursorIndexOfBetShareNumberOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareNumberOfShares");
          // The row count of the current result sizes the list; an empty result gives an empty
          // list, never null.
          final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountTransaction _item;
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            final String _tmpPayoutRaceDate;
            if (_cursor.isNull(_cursorIndexOfPayoutRaceDate)) {
              _tmpPayoutRaceDate = null;
            } else {
              _tmpPayoutRaceDate = _cursor.getString(_cursorIndexOfPayoutRaceDate);
            }
            final Integer _tmpPayoutRaceNumber;
            if (_cursor.isNull(_cursorIndexOfPayoutRaceNumber)) {
              _tmpPayoutRaceNumber = null;
            } else {
              _tmpPayoutRaceNumber = _cursor.getInt(_cursorIndexOfPayoutRaceNumber);
            }
            final String _tmpPayoutTrackAtabCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackAtabCode)) {
              _tmpPayoutTrackAtabCode = null;
            } else {
              _tmpPayoutTrackAtabCode = _cursor.getString(_cursorIndexOfPayoutTrackAtabCode);
            }
            final Boolean _tmpCancelAllowed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCancelAllowed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCancelAllowed);
            }
            if (_tmp_11 == null) {
              _tmpCancelAllowed = null;
            } else {
              _tmpCancelAllowed = _tmp_11 != 0;
            }
            final boolean _tmpIsBetShare;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsBetShare);
            _tmpIsBetShare = _tmp_12 != 0;
            final String _tmpBetShareId;
            if (_cursor.isNull(_cursorIndexOfBetShareId)) {
              _tmpBetShareId = null;
            } else {
              _tmpBetShareId = _cursor.getString(_cursorIndexOfBetShareId);
            }
            final boolean _tmpIsCaptain;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsCaptain);
            _tmpIsCaptain = _tmp_13 != 0;
            final BigDecimal _tmpParticipantCost;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfParticipantCost)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfParticipantCost);
            }
            _tmpParticipantCost = BigDecimalConverter.parse(_tmp_14);
            final BigDecimal _tmpPricePerShare;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPricePerShare)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPricePerShare);
            }
            _tmpPricePerShare = BigDecimalConverter.parse(_tmp_15);
            final BigDecimal _tmpBetShareCost;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfBetShareCost)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfBetShareCost);
            }
            _tmpBetShareCost = BigDecimalConverter.parse(_tmp_16);
            final String _tmpParticipantShares;
            if (_cursor.isNull(_cursorIndexOfParticipantShares)) {
              _tmpParticipantShares = null;
            } else {
              _tmpParticipantShares = _cursor.getString(_cursorIndexOfParticipantShares);
            }
            final String _tmpBetShareNumberOfShares;
            if (_cursor.isNull(_cursorIndexOfBetShareNumberOfShares)) {
              _tmpBetShareNumberOfShares = null;
            } else {
              _tmpBetShareNumberOfShares = _cursor.getString(_cursorIndexOfBetShareNumberOfShares);
            }
            // Each mapped row is added in cursor order, keeping the newest-first ordering.
            _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode,_tmpPayoutRaceDate,_tmpPayoutRaceNumber,_tmpPayoutTrackAtabCode,_tmpCancelAllowed,_tmpIsBetShare,_tmpBetShareId,_tmpIsCaptain,_tmpParticipantCost,_tmpPricePerShare,_tmpBetShareCost,_tmpParticipantShares,_tmpBetShareNumberOfShares);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query is released only when the Callable is finalized, because every new query
      // run reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of wager rows flagged today whose pending column is 0, newest first. Together
   * with getAllList it splits today's wagers by the pending flag, and a row moves from one result
   * to the other when an update changes that flag.
   */
  @Override
  public Flow<List<AccountTransaction>> getPending() {
    // Differs from getAllList only in pending = 0: a wager flagged today with pending 0 appears
    // here and not there.
    final String _sql = "SELECT * FROM AccountTransaction WHERE transactionType = 'wager' AND pending = 0 AND isTodaysTransactions = 1 ORDER BY transactionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As with the other flows, a write to any row of AccountTransaction triggers a new query,
    // including writes to rows this filter excludes.
    return CoroutinesRoom.createFlow(db, false, new String[]{"AccountTransaction"}, new Callable<List<AccountTransaction>>() {
      @Override
      @NonNull
      public List<AccountTransaction> call() throws Exception {
        // Opened once per emission with maybeCopy false and closed in the finally below.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionId");
          final int _cursorIndexOfTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionType");
          final int _cursorIndexOfServerTransactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionType");
          final int _cursorIndexOfServerTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTransactionId");
          final int _cursorIndexOfAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "atabCode");
          final int _cursorIndexOfRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "raceNumber");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfWagerAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerAmount");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfPending = CursorUtil.getColumnIndexOrThrow(_cursor, "pending");
          final int _cursorIndexOfIsTodaysTransactions = CursorUtil.getColumnIndexOrThrow(_cursor, "isTodaysTransactions");
          final int _cursorIndexOfTransactionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionDate");
          final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
          final int _cursorIndexOfDateFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "dateFetched");
          final int _cursorIndexOfRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "runners");
          final int _cursorIndexOfDisplayRunners = CursorUtil.getColumnIndexOrThrow(_cursor, "displayRunners");
          final int _cursorIndexOfBetType = CursorUtil.getColumnIndexOrThrow(_cursor, "betType");
          final int _cursorIndexOfBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "brisCode");
          final int _cursorIndexOfTrackType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackType");
          final int _cursorIndexOfTrackName = CursorUtil.getColumnIndexOrThrow(_cursor, "trackName");
          final int _cursorIndexOfWagerTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "wagerTotal");
          final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "refundAmount");
          final int _cursorIndexOfPayout = CursorUtil.getColumnIndexOrThrow(_cursor, "payout");
          final int _cursorIndexOfFrozenWager = CursorUtil.getColumnIndexOrThrow(_cursor, "frozenWager");
          final int _cursorIndexOfNextPage = CursorUtil.getColumnIndexOrThrow(_cursor, "nextPage");
          final int _cursorIndexOfFutureWager = CursorUtil.getColumnIndexOrThrow(_cursor, "futureWager");
          final int _cursorIndexOfPayoutTrackBrisCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackBrisCode");
          final int _cursorIndexOfPayoutRaceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRaceDate");
          final int _cursorIndexOfPayoutRaceNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutRaceNumber");
          final int _cursorIndexOfPayoutTrackAtabCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payoutTrackAtabCode");
          final int _cursorIndexOfCancelAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAllowed");
          final int _cursorIndexOfIsBetShare = CursorUtil.getColumnIndexOrThrow(_cursor, "isBetShare");
          final int _cursorIndexOfBetShareId = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareId");
          final int _cursorIndexOfIsCaptain = CursorUtil.getColumnIndexOrThrow(_cursor, "isCaptain");
          final int _cursorIndexOfParticipantCost = CursorUtil.getColumnIndexOrThrow(_cursor, "participantCost");
          final int _cursorIndexOfPricePerShare = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePerShare");
          final int _cursorIndexOfBetShareCost = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareCost");
          final int _cursorIndexOfParticipantShares = CursorUtil.getColumnIndexOrThrow(_cursor, "participantShares");
          final int _cursorIndexOfBetShareNumberOfShares = CursorUtil.getColumnIndexOrThrow(_cursor, "betShareNumberOfShares");
          // An empty result gives an empty list.
          final List<AccountTransaction> _result = new ArrayList<AccountTransaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AccountTransaction _item;
            final String _tmpTransactionId;
            if (_cursor.isNull(_cursorIndexOfTransactionId)) {
              _tmpTransactionId = null;
            } else {
              _tmpTransactionId = _cursor.getString(_cursorIndexOfTransactionId);
            }
            final String _tmpTransactionType;
            if (_cursor.isNull(_cursorIndexOfTransactionType)) {
              _tmpTransactionType = null;
            } else {
              _tmpTransactionType = _cursor.getString(_cursorIndexOfTransactionType);
            }
            final String _tmpServerTransactionType;
            if (_cursor.isNull(_cursorIndexOfServerTransactionType)) {
              _tmpServerTransactionType = null;
            } else {
              _tmpServerTransactionType = _cursor.getString(_cursorIndexOfServerTransactionType);
            }
            final String _tmpServerTransactionId;
            if (_cursor.isNull(_cursorIndexOfServerTransactionId)) {
              _tmpServerTransactionId = null;
            } else {
              _tmpServerTransactionId = _cursor.getString(_cursorIndexOfServerTransactionId);
            }
            final String _tmpAtabCode;
            if (_cursor.isNull(_cursorIndexOfAtabCode)) {
              _tmpAtabCode = null;
            } else {
              _tmpAtabCode = _cursor.getString(_cursorIndexOfAtabCode);
            }
            final Integer _tmpRaceNumber;
            if (_cursor.isNull(_cursorIndexOfRaceNumber)) {
              _tmpRaceNumber = null;
            } else {
              _tmpRaceNumber = _cursor.getInt(_cursorIndexOfRaceNumber);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubTitle;
            if (_cursor.isNull(_cursorIndexOfSubTitle)) {
              _tmpSubTitle = null;
            } else {
              _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            }
            final BigDecimal _tmpAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            _tmpAmount = BigDecimalConverter.parse(_tmp);
            final BigDecimal _tmpWagerAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfWagerAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWagerAmount);
            }
            _tmpWagerAmount = BigDecimalConverter.parse(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Every row here reads as false, because the query keeps only pending = 0.
            final boolean _tmpPending;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPending);
            _tmpPending = _tmp_2 != 0;
            final boolean _tmpIsTodaysTransactions;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsTodaysTransactions);
            _tmpIsTodaysTransactions = _tmp_3 != 0;
            final long _tmpTransactionDate;
            _tmpTransactionDate = _cursor.getLong(_cursorIndexOfTransactionDate);
            final String _tmpEventDate;
            if (_cursor.isNull(_cursorIndexOfEventDate)) {
              _tmpEventDate = null;
            } else {
              _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
            }
            final long _tmpDateFetched;
            _tmpDateFetched = _cursor.getLong(_cursorIndexOfDateFetched);
            final String _tmpRunners;
            if (_cursor.isNull(_cursorIndexOfRunners)) {
              _tmpRunners = null;
            } else {
              _tmpRunners = _cursor.getString(_cursorIndexOfRunners);
            }
            final String _tmpDisplayRunners;
            if (_cursor.isNull(_cursorIndexOfDisplayRunners)) {
              _tmpDisplayRunners = null;
            } else {
              _tmpDisplayRunners = _cursor.getString(_cursorIndexOfDisplayRunners);
            }
            final BetTypes _tmpBetType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfBetType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfBetType);
            }
            _tmpBetType = BetTypeConverter.fromCode(_tmp_4);
            final String _tmpBrisCode;
            if (_cursor.isNull(_cursorIndexOfBrisCode)) {
              _tmpBrisCode = null;
            } else {
              _tmpBrisCode = _cursor.getString(_cursorIndexOfBrisCode);
            }
            final TrackType _tmpTrackType;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfTrackType);
            _tmpTrackType = TrackTypeConverter.fromValue(_tmp_5);
            final String _tmpTrackName;
            if (_cursor.isNull(_cursorIndexOfTrackName)) {
              _tmpTrackName = null;
            } else {
              _tmpTrackName = _cursor.getString(_cursorIndexOfTrackName);
            }
            final BigDecimal _tmpWagerTotal;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWagerTotal)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWagerTotal);
            }
            _tmpWagerTotal = BigDecimalConverter.parse(_tmp_6);
            final BigDecimal _tmpRefundAmount;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfRefundAmount)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfRefundAmount);
            }
            _tmpRefundAmount = BigDecimalConverter.parse(_tmp_7);
            final BigDecimal _tmpPayout;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPayout)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfPayout);
            }
            _tmpPayout = BigDecimalConverter.parse(_tmp_8);
            final boolean _tmpFrozenWager;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfFrozenWager);
            _tmpFrozenWager = _tmp_9 != 0;
            final Integer _tmpNextPage;
            if (_cursor.isNull(_cursorIndexOfNextPage)) {
              _tmpNextPage = null;
            } else {
              _tmpNextPage = _cursor.getInt(_cursorIndexOfNextPage);
            }
            final boolean _tmpFutureWager;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfFutureWager);
            _tmpFutureWager = _tmp_10 != 0;
            final String _tmpPayoutTrackBrisCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackBrisCode)) {
              _tmpPayoutTrackBrisCode = null;
            } else {
              _tmpPayoutTrackBrisCode = _cursor.getString(_cursorIndexOfPayoutTrackBrisCode);
            }
            final String _tmpPayoutRaceDate;
            if (_cursor.isNull(_cursorIndexOfPayoutRaceDate)) {
              _tmpPayoutRaceDate = null;
            } else {
              _tmpPayoutRaceDate = _cursor.getString(_cursorIndexOfPayoutRaceDate);
            }
            final Integer _tmpPayoutRaceNumber;
            if (_cursor.isNull(_cursorIndexOfPayoutRaceNumber)) {
              _tmpPayoutRaceNumber = null;
            } else {
              _tmpPayoutRaceNumber = _cursor.getInt(_cursorIndexOfPayoutRaceNumber);
            }
            final String _tmpPayoutTrackAtabCode;
            if (_cursor.isNull(_cursorIndexOfPayoutTrackAtabCode)) {
              _tmpPayoutTrackAtabCode = null;
            } else {
              _tmpPayoutTrackAtabCode = _cursor.getString(_cursorIndexOfPayoutTrackAtabCode);
            }
            final Boolean _tmpCancelAllowed;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCancelAllowed)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfCancelAllowed);
            }
            if (_tmp_11 == null) {
              _tmpCancelAllowed = null;
            } else {
              _tmpCancelAllowed = _tmp_11 != 0;
            }
            final boolean _tmpIsBetShare;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsBetShare);
            _tmpIsBetShare = _tmp_12 != 0;
            final String _tmpBetShareId;
            if (_cursor.isNull(_cursorIndexOfBetShareId)) {
              _tmpBetShareId = null;
            } else {
              _tmpBetShareId = _cursor.getString(_cursorIndexOfBetShareId);
            }
            final boolean _tmpIsCaptain;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsCaptain);
            _tmpIsCaptain = _tmp_13 != 0;
            final BigDecimal _tmpParticipantCost;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfParticipantCost)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfParticipantCost);
            }
            _tmpParticipantCost = BigDecimalConverter.parse(_tmp_14);
            final BigDecimal _tmpPricePerShare;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPricePerShare)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPricePerShare);
            }
            _tmpPricePerShare = BigDecimalConverter.parse(_tmp_15);
            final BigDecimal _tmpBetShareCost;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfBetShareCost)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfBetShareCost);
            }
            _tmpBetShareCost = BigDecimalConverter.parse(_tmp_16);
            final String _tmpParticipantShares;
            if (_cursor.isNull(_cursorIndexOfParticipantShares)) {
              _tmpParticipantShares = null;
            } else {
              _tmpParticipantShares = _cursor.getString(_cursorIndexOfParticipantShares);
            }
            final String _tmpBetShareNumberOfShares;
            if (_cursor.isNull(_cursorIndexOfBetShareNumberOfShares)) {
              _tmpBetShareNumberOfShares = null;
            } else {
              _tmpBetShareNumberOfShares = _cursor.getString(_cursorIndexOfBetShareNumberOfShares);
            }
            _item = new AccountTransaction(_tmpTransactionId,_tmpTransactionType,_tmpServerTransactionType,_tmpServerTransactionId,_tmpAtabCode,_tmpRaceNumber,_tmpTitle,_tmpSubTitle,_tmpAmount,_tmpWagerAmount,_tmpStatus,_tmpPending,_tmpIsTodaysTransactions,_tmpTransactionDate,_tmpEventDate,_tmpDateFetched,_tmpRunners,_tmpDisplayRunners,_tmpBetType,_tmpBrisCode,_tmpTrackType,_tmpTrackName,_tmpWagerTotal,_tmpRefundAmount,_tmpPayout,_tmpFrozenWager,_tmpNextPage,_tmpFutureWager,_tmpPayoutTrackBrisCode,_tmpPayoutRaceDate,_tmpPayoutRaceNumber,_tmpPayoutTrackAtabCode,_tmpCancelAllowed,_tmpIsBetShare,_tmpBetShareId,_tmpIsCaptain,_tmpParticipantCost,_tmpPricePerShare,_tmpBetShareCost,_tmpParticipantShares,_tmpBetShareNumberOfShares);
            _result.add(_item);
          }
          // The returned list reflects the table at the moment of this query; a later write
          // produces a new list and leaves this one as it was.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query back to the pool when the Callable is garbage-collected, not
      // after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending delete of one entity, matched on transactionId inside a transaction. An entity
   * whose id matches no row completes without error, because the deleted-row count is discarded.
   */
  @Override
  public Object delete(final AccountTransaction item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          deleteAdapter.handle(item);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending insert of one entity that resumes with the new row id, or -1 when INSERT OR IGNORE
   * skipped the entity because of a conflict; the id is boxed into a Long for the continuation.
   */
  @Override
  public Object insertItem(final AccountTransaction item, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        db.beginTransaction();
        try {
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
