package app.util

import b4.s_2
import h4.g_2

class DatabaseMigrations {

  companion object {

    private fun dropTables(db: g_2) {
      TableDrop.values().forEach { tableDrop ->
        db.E(tableDrop.sql)
      }
    }

    // Statements that remove obsolete tables.
    @Suppress("EnumEntryName")
    private enum class TableDrop(
      val sql: String
    ) {
      /**
       * IF EXISTS lets the drop run again without failing.
       */
      DROP_FAVORITE_RUNNER_RACE("DROP TABLE IF EXISTS FavoriteRunnerRace")
    }

    /**
     * Calls the base behavior before dropping every table listed in TableDrop.
     */
    val callback = object : s_2.b_2() {
      override fun b(db: g_2) {
        super.b(db)
        dropTables(db)
      }
    }
  }
}
