package database

import app.config.DatabaseConfig
import app.database2.AdwDatabase
import app.database2.DatabaseFactory

class AdwDatabaseHolder(
    private val config: DatabaseConfig
) {
    /**
     * The driver and database are built once, on the first read of database. Kotlin's default lazy
     * is synchronized, so concurrent first reads share one instance.
     */
    private val lazyDatabase: Lazy<AdwDatabase> = lazy {
        val builder = config.databaseBuilder
        val driver = builder.create(DatabaseFactory.schema(), "AdwDatabase.db")
        AdwDatabase(driver)
    }
    val database: AdwDatabase
        get() = lazyDatabase.value
}
