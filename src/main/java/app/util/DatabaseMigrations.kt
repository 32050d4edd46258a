/*
 * Drops obsolete tables whenever the Room database opens. Each TableDrop entry holds one SQL
 * statement, and the callback runs them in declaration order.
 */
package app.util

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigrations {

  companion object {

    private fun dropTables(db: SupportSQLiteDatabase) {
      TableDrop.values().forEach { tableDrop ->
        db.execSQL(tableDrop.sql)
      }
    }

    // Statements that remove obsolete tables.
    @Suppress("EnumEntryName")
    private enum class TableDrop(
      val sql: String
    ) {
      DROP_FAVORITE_RUNNER_RACE("DROP TABLE IF EXISTS FavoriteRunnerRace")
    }

    /**
     * Pass this to Room's database builder. onOpen fires on every open, not only after an upgrade.
     * IF EXISTS makes the later runs harmless no-ops.
     */
    val callback = object : RoomDatabase.Callback() {
      override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        dropTables(db)
      }
    }
  }
}
